/*
 * Connects GotoStoreDialogFragment to its layout: the constructor takes one ImageView and four
 * TextViews from the source view by id and stores them in the fragment. unbind clears all five
 * fields and drops the target, and a second unbind throws. Only leftTxv and rightTxv are used by
 * the fragment's own code.
 */
package com.jaltatia.decosmart.feature.mainTab.me.rateUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class GotoStoreDialogFragment_ViewBinding implements Unbinder {
  private GotoStoreDialogFragment target;

  public GotoStoreDialogFragment_ViewBinding(GotoStoreDialogFragment target, View source) {
    this.target = target;

    // Each lookup requires its id to exist with the stated type. The quoted field name appears in
    // the failure message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rate_us_result_imv, "field 'imageView'", ImageView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.rate_us_result_txv1, "field 'txv1'", TextView.class);
    target.txv2 = Utils.findRequiredViewAsType(source, R.id.rate_us_result_txv2, "field 'txv2'", TextView.class);
    target.leftTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_result_left_btn_txv, "field 'leftTxv'", TextView.class);
    target.rightTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_result_right_btn_txv, "field 'rightTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    GotoStoreDialogFragment target = this.target;
    // The target is cleared before its fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txv1 = null;
    target.txv2 = null;
    target.leftTxv = null;
    target.rightTxv = null;
  }
}
