/*
 * Finds the required reorder RecyclerView in the activity's view and assigns it to
 * deviceRecyclerView, throwing if the id is missing or the view is not a RecyclerView. unbind
 * clears that field and the target, so a second call throws.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class DeviceReorderActivity_ViewBinding implements Unbinder {
  private DeviceReorderActivity target;

  @UiThread
  public DeviceReorderActivity_ViewBinding(DeviceReorderActivity target, View source) {
    this.target = target;

    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_reorder_rv, "field 'deviceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceReorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;
  }
}
