/*
 * ButterKnife binding for MeFragment. The constructor fills eight view fields and gives nine rows
 * a click listener, each calling the matching fragment method. The row views are kept in fields so
 * that unbind can remove those listeners. unbind also nulls the fragment's view fields, and it can
 * run only once.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * This field and the eight below it hold the clickable rows. Their listeners capture target, so
   * unbind must remove them, or the old views would keep the fragment reachable.
   */
  private View logoutView;

  private View versionView;

  private View assistantView;

  private View preferenceView;

  private View faqView;

  private View feedBackView;

  private View rateUsView;

  private View profileView;

  private View aboutView;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or names the wrong view
    // type, so dropping one of these ids from the layout fails at bind time.
    target.nameTxv = Utils.findRequiredViewAsType(source, R.id.me_name_txv, "field 'nameTxv'", TextView.class);
    target.emailTxv = Utils.findRequiredViewAsType(source, R.id.me_email_txv, "field 'emailTxv'", TextView.class);
    target.regTime = Utils.findRequiredViewAsType(source, R.id.me_reg_time_txv, "field 'regTime'", TextView.class);
    target.logoutTxv = Utils.findRequiredViewAsType(source, R.id.logout_txv, "field 'logoutTxv'", TextView.class);
    target.versionStateTxv = Utils.findRequiredViewAsType(source, R.id.version_state_txv, "field 'versionStateTxv'", TextView.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.me_profile_photo, "field 'profilePhoto'", ImageView.class);
    target.versionCodeTxv = Utils.findRequiredViewAsType(source, R.id.me_version_number, "field 'versionCodeTxv'", TextView.class);
    target.profileArrow = Utils.findRequiredViewAsType(source, R.id.me_profile_arrow, "field 'profileArrow'", ImageView.class);
    // One local is reused for each clickable row; the field assignment right after each lookup is
    // what unbind later relies on.
    View view;
    view = Utils.findRequiredView(source, R.id.logout_ll, "method 'logOutOrLogInClick'");
    logoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls the fragment method once. Its enabled flag is shared, so a tap on one row
    // also blocks the other rows until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOutOrLogInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_version_rll, "method 'versionClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.versionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_assistant_rll, "method 'assistantClick'");
    assistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.assistantClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_preference_rll, "method 'preferenceClick'");
    preferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preferenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_faq_rll, "method 'faqClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.faqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_feed_back_rll, "method 'feedBackClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rate_us_rll, "method 'rateUsClick'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_personal_profile, "method 'editProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_about_rll, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that touches them after
    // unbind would fail.
    target.nameTxv = null;
    target.emailTxv = null;
    target.regTime = null;
    target.logoutTxv = null;
    target.versionStateTxv = null;
    target.profilePhoto = null;
    target.versionCodeTxv = null;
    target.profileArrow = null;

    // Each listener is removed before its reference is dropped, so the row views no longer point
    // back to the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    assistantView.setOnClickListener(null);
    assistantView = null;
    preferenceView.setOnClickListener(null);
    preferenceView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
