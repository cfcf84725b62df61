/*
 * Holds the views of the camera Wi-Fi scan screen (scan button, loading view, search image, a
 * pull-to-refresh frame and the RecyclerView of networks) plus a ScanCameraWifiViewModel and a
 * Presenter. The concrete subclass implements both setters. Each getter returns the last stored
 * value, or null before one is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.ScanCameraWifiViewModel;
import com.jaltatia.widget.loading.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class FragmentScanCameraWifiNewIpcBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final TextView scanBtn;

  public final ImageView searchImageView;

  /**
   * Its scanning, loading and wifiResults observables drive view visibility and list content in
   * the subclass.
   */
  protected ScanCameraWifiViewModel mViewModel;

  /**
   * Read by the subclass click callback when the scan button is clicked.
   */
  protected Presenter mPresenter;

  public final RecyclerView wifiRecyclerView;

  public final PtrFrameLayout wifiPtrFrame;

  protected FragmentScanCameraWifiNewIpcBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView scanBtn, LoadingView loadingView, ImageView searchImageView,
      RecyclerView wifiRecyclerView, PtrFrameLayout wifiPtrFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanBtn = scanBtn;
    this.loadingView = loadingView;
    this.searchImageView = searchImageView;
    this.wifiRecyclerView = wifiRecyclerView;
    this.wifiPtrFrame = wifiPtrFrame;
  }

  public abstract void setViewModel(ScanCameraWifiViewModel viewModel);

  public ScanCameraWifiViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return mPresenter;
  }
}
