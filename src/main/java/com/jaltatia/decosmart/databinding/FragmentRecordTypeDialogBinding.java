/*
 * Holds the views of a record-type dialog: two buttons, a divider, a tips label, and a radio group
 * with two radio buttons. It also holds a click listener and a checked-change listener. The
 * concrete subclass implements the two setters. Each getter returns the stored listener, which is
 * null until a setter stores one.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class FragmentRecordTypeDialogBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final View dividerView;

  public final AppCompatRadioButton itemMotion;

  public final AppCompatRadioButton itemTime;

  public final Button okButton;

  public final TextView tips;

  /**
   * Written only through setCheckedChangeListener in the subclass. getCheckedChangeListener
   * returns it unchanged.
   */
  protected RadioGroup.OnCheckedChangeListener mCheckListener;

  protected View.OnClickListener mClickListener;

  public final RadioGroup radioGroup;

  /**
   * Only stores the views it is given. The subclass resolves them from the inflated layout before
   * calling this.
   */
  protected FragmentRecordTypeDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, View dividerView, AppCompatRadioButton itemMotion,
      AppCompatRadioButton itemTime, Button okButton, TextView tips, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.itemMotion = itemMotion;
    this.itemTime = itemTime;
    this.okButton = okButton;
    this.tips = tips;
    this.radioGroup = radioGroup;
  }

  /**
   * Implementations store the listener and schedule a rebind, which attaches it to both buttons.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkListener);

  public RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
    return mCheckListener;
  }
}
