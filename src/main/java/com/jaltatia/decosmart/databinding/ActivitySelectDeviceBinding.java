/*
 * Declares the select-device screen binding, exposing the selected-count text, the recycler view
 * and the toolbar. It also holds a SelectDeviceViewModel, which the implementing class stores and
 * rebinds in setViewModel. getViewModel returns null until a model is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

public abstract class ActivitySelectDeviceBinding extends ViewDataBinding {
  protected SelectDeviceViewModel mViewModel;
  public final TextView selectedNumText;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  /**
   * _localFieldCount is the number of observable slots the implementation registers, one in
   * ActivitySelectDeviceBindingImpl.
   */
  protected ActivitySelectDeviceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView selectedNumText, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedNumText = selectedNumText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  public abstract void setViewModel(SelectDeviceViewModel viewModel);
  public SelectDeviceViewModel getViewModel() {
    return mViewModel;
  }
}
