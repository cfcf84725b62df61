/*
 * Connects RateUsDialogFragment to its layout: the constructor takes the rating bar and the
 * "later" and "submit" TextViews from the source view by id and stores them in the fragment.
 * unbind clears all three fields and drops the target, so a second unbind throws.
 */
package com.jaltatia.decosmart.feature.mainTab.me.rateUs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.customRatingBar.CustomRatingBar;

public class RateUsDialogFragment_ViewBinding implements Unbinder {
  private RateUsDialogFragment target;

  public RateUsDialogFragment_ViewBinding(RateUsDialogFragment target, View source) {
    this.target = target;

    // The rating bar must be present and must be a CustomRatingBar, otherwise the lookup fails and
    // names the field ratingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rate_me_rating_bar, "field 'ratingBar'", CustomRatingBar.class);
    target.laterTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_later, "field 'laterTxv'", TextView.class);
    target.submitTxv = Utils.findRequiredViewAsType(source, R.id.rate_us_submit, "field 'submitTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    RateUsDialogFragment target = this.target;
    // The target is cleared before its fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.laterTxv = null;
    target.submitTxv = null;
  }
}
