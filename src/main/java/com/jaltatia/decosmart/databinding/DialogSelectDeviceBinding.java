/*
 * Declares the binding for the select-device dialog. It keeps final references to the
 * selected-count text, the device list, the select-all button and the title, plus one variable, a
 * SelectDeviceViewModel. A subclass implements setViewModel and stores the model in mViewModel for
 * the getter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

public abstract class DialogSelectDeviceBinding extends ViewDataBinding {
  public final TextView selectedNumText;

  public final RecyclerView recyclerView;

  public final TextView selectAllBtn;

  protected SelectDeviceViewModel mViewModel;

  public final TextView titleText;

  protected DialogSelectDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView selectedNumText, RecyclerView recyclerView, TextView selectAllBtn,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedNumText = selectedNumText;
    this.recyclerView = recyclerView;
    this.selectAllBtn = selectAllBtn;
    this.titleText = titleText;
  }

  public abstract void setViewModel(SelectDeviceViewModel viewModel);

  public SelectDeviceViewModel getViewModel() {
    return mViewModel;
  }
}
