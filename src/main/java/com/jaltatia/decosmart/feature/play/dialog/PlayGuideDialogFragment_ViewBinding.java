/*
 * Connects PlayGuideDialogFragment's annotated fields and skip handler to views found under the
 * given root. The constructor looks up each required view by id and type, failing if one is absent
 * or of the wrong class. It routes clicks on the skip view to skipOnClick through a debouncing
 * listener. unbind may run only once: it nulls every bound field, detaches the skip listener, and
 * throws if the bindings were already cleared.
 */
package com.jaltatia.decosmart.feature.play.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.guideSlidingView.GuideSlidingView;

public class PlayGuideDialogFragment_ViewBinding implements Unbinder {
  private PlayGuideDialogFragment target;

  /**
   * Kept so unbind can remove the click listener the constructor set.
   */
  private View skipView;

  public PlayGuideDialogFragment_ViewBinding(final PlayGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each string names the field or method in the error raised when that lookup fails.
    target.slidingView1 = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_1, "field 'slidingView1'", GuideSlidingView.class);
    target.guide1Layout = Utils.findRequiredViewAsType(source, R.id.live_guide_tip1, "field 'guide1Layout'", LinearLayout.class);
    target.slidingView2L = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_2l, "field 'slidingView2L'", GuideSlidingView.class);
    target.slidingView2R = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_2R, "field 'slidingView2R'", GuideSlidingView.class);
    target.guide2Layout = Utils.findRequiredViewAsType(source, R.id.live_guide_tip2, "field 'guide2Layout'", RelativeLayout.class);
    target.guide3Layout = Utils.findRequiredViewAsType(source, R.id.live_guide_tip3, "field 'guide3Layout'", LinearLayout.class);
    target.slidingView3 = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_3, "field 'slidingView3'", GuideSlidingView.class);
    target.slidingView4L = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_4l, "field 'slidingView4L'", GuideSlidingView.class);
    target.slidingView4R = Utils.findRequiredViewAsType(source, R.id.live_guide_sliding_view_4R, "field 'slidingView4R'", GuideSlidingView.class);
    target.guide4Layout = Utils.findRequiredViewAsType(source, R.id.live_guide_tip4, "field 'guide4Layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_guide_sliding_view_skip, "method 'skipOnClick'");
    skipView = view;
    // The debouncing listener filters rapid repeated clicks before calling skipOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the view fields can still be nulled
    // through it.
    PlayGuideDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingView1 = null;
    target.guide1Layout = null;
    target.slidingView2L = null;
    target.slidingView2R = null;
    target.guide2Layout = null;
    target.guide3Layout = null;
    target.slidingView3 = null;
    target.slidingView4L = null;
    target.slidingView4R = null;
    target.guide4Layout = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
