/*
 * Looks up the dialog's image and four text views in the source view by id and stores them in the
 * fragment's fields. unbind nulls those fields again. The constructor and unbind are each meant to
 * run once, in that order.
 */
package com.jaltatia.decosmart.feature.mainTab.me.rateUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RateUsResultDialogFragment_ViewBinding implements Unbinder {
  private RateUsResultDialogFragment target;

  public RateUsResultDialogFragment_ViewBinding(RateUsResultDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rate_us_result_imv, "field 'imageView'", ImageView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.rate_us_result_txv1, "field 'txv1'", TextView.class);
    target.txv2 = Utils.findRequiredViewAsType(source, R.id.rate_us_result_txv2, "field 'txv2'", TextView.class);
    target.leftTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_result_left_btn_txv, "field 'leftTxv'", TextView.class);
    target.rightTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_result_right_btn_txv, "field 'rightTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    RateUsResultDialogFragment target = this.target;
    // Clearing target below makes a second unbind reach this throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txv1 = null;
    target.txv2 = null;
    target.leftTxv = null;
    target.rightTxv = null;
  }
}
