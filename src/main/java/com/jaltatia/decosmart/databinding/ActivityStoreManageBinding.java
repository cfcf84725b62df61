/*
 * Declares the storage-management screen binding: final references to the title, select-all
 * checkbox, progress bar, delete text and toolbar, plus two bindable variables. The variables are
 * a StoreManageViewModel and a click listener. The setters are abstract so an implementing class
 * can store each value and schedule a rebind. The getters return the stored fields, null until
 * set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.StoreManageViewModel;
import com.jaltatia.widget.simpleProcessBar.SimpleProcessBarNewIpc;

public abstract class ActivityStoreManageBinding extends ViewDataBinding {
  protected StoreManageViewModel mViewmodel;
  protected View.OnClickListener mCallback;
  public final TextView titleText;
  public final CheckBox selectAllCheckBox;
  public final SimpleProcessBarNewIpc processBar;
  public final TextView deleteText;
  public final Toolbar toolbar;
  /**
   * The views come from the implementing class's bindings array and stay fixed for the binding's
   * lifetime.
   */
  protected ActivityStoreManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, CheckBox selectAllCheckBox,
      SimpleProcessBarNewIpc processBar, TextView deleteText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.selectAllCheckBox = selectAllCheckBox;
    this.processBar = processBar;
    this.deleteText = deleteText;
    this.toolbar = toolbar;
  }
  public abstract void setViewmodel(StoreManageViewModel viewmodel);
  public StoreManageViewModel getViewmodel() {
    return mViewmodel;
  }
  public abstract void setCallback(View.OnClickListener callback);
  public View.OnClickListener getCallback() {
    return mCallback;
  }
}
