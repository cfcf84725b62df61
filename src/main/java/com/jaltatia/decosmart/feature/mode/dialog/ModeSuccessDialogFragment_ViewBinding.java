/*
 * Wires the dialog's layout to the fragment. It looks up the hint text view and the button in the
 * given source view, failing if either is absent, and routes debounced button clicks to
 * onModeSuccessBtnClick. unbind clears those references and the click listener; it may run once,
 * and a second call throws.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ModeSuccessDialogFragment_ViewBinding implements Unbinder {
  private ModeSuccessDialogFragment target;

  private View modeSuccessBtn;

  public ModeSuccessDialogFragment_ViewBinding(final ModeSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.mode_success_hint_tv, "field 'hintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mode_success_btn, "method 'onModeSuccessBtnClick'");
    modeSuccessBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeSuccessBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModeSuccessDialogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTv = null;

    modeSuccessBtn.setOnClickListener(null);
    modeSuccessBtn = null;
  }
}
