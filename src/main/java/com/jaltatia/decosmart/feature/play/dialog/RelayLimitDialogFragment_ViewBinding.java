/*
 * Attaches debounced click listeners on the cancel and continue views to doCancel and doContinue,
 * failing at construction if either view is missing. unbind detaches both listeners and clears the
 * references, and it throws if called a second time.
 */
package com.jaltatia.decosmart.feature.play.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RelayLimitDialogFragment_ViewBinding implements Unbinder {
  private RelayLimitDialogFragment target;

  /**
   * Both views are held so unbind can detach their listeners.
   */
  private View cancelView;

  private View continueView;

  public RelayLimitDialogFragment_ViewBinding(final RelayLimitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'doCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'doContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doContinue();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
