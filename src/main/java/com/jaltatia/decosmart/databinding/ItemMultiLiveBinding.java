/*
 * Declares the views and the ten variables of the multi-live item layout as a base type, leaving
 * each setter to a concrete binding. The variables mix plain values, LiveData, ObservableBoolean,
 * two listener types and a PublishSubject<Integer>. Each getter returns what the last setter
 * stored, or null before that, and the four view references come in through the constructor and
 * stay fixed.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener;
import com.jaltatia.decosmart.newipc.base.OnItemLongClickListener;
import com.jaltatia.decosmart.newipc.widget.multilivelayout.AddDeviceButtonLayout;
import com.jaltatia.decosmart.newipc.widget.multilivelayout.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

public abstract class ItemMultiLiveBinding extends ViewDataBinding {
  /**
   * Two AddDeviceButtonLayout views are held side by side, and the subclass decides which mapped
   * view goes into each.
   */
  public final AddDeviceButtonLayout addDeviceButtonLayout;

  public final AddDeviceButtonLayout addDeviceButtonLayoutSecondary;

  public final FrameLayout frameLayout;

  public final VideoSurfaceViewLayout videoSurfaceViewLayout;

  /**
   * As a plain String and Integer these carry no change notification, so a new value needs a new
   * setter call.
   */
  protected String macAddress;

  protected Integer position;

  /**
   * LiveData and ObservableBoolean variables can notify changes after they are set, so a subclass
   * can observe them as local fields.
   */
  protected MutableLiveData<Integer> curFocusPosition;

  protected ObservableBoolean isMultiVideo;

  protected MutableLiveData<Boolean> rearranging;

  protected ObservableBoolean isHq;

  protected ObservableBoolean fullScreen;

  /**
   * Listener objects for item clicks and long clicks; both stay null until set.
   */
  protected OnRecyclerViewItemClickListener clickListener;

  protected OnItemLongClickListener longClickListener;

  /**
   * A PublishSubject passes on only the values emitted after a subscriber joins.
   */
  protected PublishSubject<Integer> relayEventSubject;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged and sizes the subclass's observed
   * fields.
   */
  protected ItemMultiLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AddDeviceButtonLayout addDeviceButtonLayout,
      AddDeviceButtonLayout addDeviceButtonLayoutSecondary, FrameLayout frameLayout,
      VideoSurfaceViewLayout videoSurfaceViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceButtonLayout = addDeviceButtonLayout;
    this.addDeviceButtonLayoutSecondary = addDeviceButtonLayoutSecondary;
    this.frameLayout = frameLayout;
    this.videoSurfaceViewLayout = videoSurfaceViewLayout;
  }

  /**
   * The setters are abstract; only the getters are implemented here, and they read the protected
   * fields.
   */
  public abstract void setMacAddress(String macAddress);

  public String getMacAddress() {
    return macAddress;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return position;
  }

  public abstract void setCurFocusPosition(MutableLiveData<Integer> curFocusPosition);

  public MutableLiveData<Integer> getCurFocusPosition() {
    return curFocusPosition;
  }

  public abstract void setIsMultiVideo(ObservableBoolean isMultiVideo);

  public ObservableBoolean getIsMultiVideo() {
    return isMultiVideo;
  }

  public abstract void setRearranging(MutableLiveData<Boolean> rearranging);

  public MutableLiveData<Boolean> getRearranging() {
    return rearranging;
  }

  public abstract void setIsHq(ObservableBoolean isHq);

  public ObservableBoolean getIsHq() {
    return isHq;
  }

  public abstract void setFullScreen(ObservableBoolean fullScreen);

  public ObservableBoolean getFullScreen() {
    return fullScreen;
  }

  public abstract void setClickListener(OnRecyclerViewItemClickListener clickListener);

  public OnRecyclerViewItemClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setLongClickListener(OnItemLongClickListener longClickListener);

  public OnItemLongClickListener getLongClickListener() {
    return longClickListener;
  }

  public abstract void setRelayEventSubject(
      PublishSubject<java.lang.Integer> relayEventSubject);

  public PublishSubject<java.lang.Integer> getRelayEventSubject() {
    return relayEventSubject;
  }
}
