/*
 * Binds the dialog's later text view to its field and wires both buttons to the dialog's click
 * methods through debouncing listeners. It keeps the two views so that unbind can detach their
 * listeners and drop every reference. unbind may run once; a second call throws because the target
 * is already cleared.
 */
package com.jaltatia.decosmart.feature.mainTab.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class UpdateFwDialogFragment_ViewBinding implements Unbinder {
  private UpdateFwDialogFragment target;

  private View laterView;
  private View updateView;

  @UiThread
  public UpdateFwDialogFragment_ViewBinding(final UpdateFwDialogFragment target, View source) {
    this.target = target;

    View view;
    // One view serves both as the laterTv field and as the click source for doUpdateLater, so a
    // single lookup covers both, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.update_fw_later, "field 'laterTv' and method 'doUpdateLater'");
    target.laterTv = Utils.castView(view, R.id.update_fw_later, "field 'laterTv'", TextView.class);
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdateLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_fw_update, "method 'doUpdate'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFwDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laterTv = null;

    laterView.setOnClickListener(null);
    laterView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
