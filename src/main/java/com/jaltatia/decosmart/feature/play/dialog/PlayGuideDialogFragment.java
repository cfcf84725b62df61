/*
 * Drives a non-cancelable walkthrough of up to four tip panels, each moved forward by slide
 * gestures on GuideSlidingView widgets. initData places the two lower panels, shows the first
 * panel of whichever guide is needed, and attaches a listener to every slider; after that only the
 * listeners move between panels. The "ptz_guide" steps run panel 1 then panel 2, and the
 * "ruler_guide" steps run panel 3 then panel 4. Panels 2 and 4 end only once both their left and
 * right sliders report a finished slide. Finishing a guide, or pressing skip, records it through
 * GuideUtil.dismissGuide, and the last step closes the dialog 100 ms later through the shared
 * handler.
 */
package com.jaltatia.decosmart.feature.play.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.GuideUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.widget.guideSlidingView.GuideSlidingView;

public class PlayGuideDialogFragment extends TPDialogFragment {

    @BindView(R.id.live_guide_tip1)
    LinearLayout guide1Layout;

    @BindView(R.id.live_guide_tip2)
    RelativeLayout guide2Layout;

    @BindView(R.id.live_guide_tip3)
    LinearLayout guide3Layout;

    @BindView(R.id.live_guide_tip4)
    RelativeLayout guide4Layout;

    @BindView(R.id.live_guide_sliding_view_1)
    GuideSlidingView slidingView1;

    @BindView(R.id.live_guide_sliding_view_2l)
    GuideSlidingView slidingView2L;

    @BindView(R.id.live_guide_sliding_view_2R)
    GuideSlidingView slidingView2R;

    @BindView(R.id.live_guide_sliding_view_3)
    GuideSlidingView slidingView3;

    @BindView(R.id.live_guide_sliding_view_4l)
    GuideSlidingView slidingView4L;

    @BindView(R.id.live_guide_sliding_view_4R)
    GuideSlidingView slidingView4R;

    /**
     * Built with no arguments, so it binds to the Looper of the thread that constructs the
     * fragment; every delayed dismiss() is posted here.
     */
    Handler handler = new Handler();

    /**
     * Both flags are read by initData, the completion checks and skip, so they must hold their
     * values before initData runs; neither is assigned in this class.
     */
    boolean ptzGuideNeeded;

    boolean rulerGuideNeeded;

    /**
     * One flag per panel-2 slider. A slide reported as unfinished clears its flag, so both must be
     * finished at the same time for the step to end.
     */
    boolean ptzLeftDone = false;
    boolean ptzRightDone = false;

    /**
     * Same left/right pairing as the ptz flags, for the two sliders on panel 4.
     */
    boolean rulerLeftDone = false;
    boolean rulerRightDone = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_live, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        // Back presses and outside touches cannot close the dialog, so only the slide steps or the
        // skip button end it.
        this.setCancelable(false);
        //动态设置位置
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) guide4Layout.getLayoutParams();
        // The top margin is the screen width divided by 1.78, truncated to an int, plus 75 dp. For
        // a 1080 px wide screen that is 606 px plus dp2px(75).
        params4.setMargins(0, (int)(SystemTools.getScreenWidth(getContext()) / 1.78) + SystemTools.dp2px(getContext(), 75.0F), 0, 0);
        guide4Layout.setLayoutParams(params4);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) guide3Layout.getLayoutParams();
        // Panel 3 gets the identical offset, so it and panel 4 sit at the same height when one
        // replaces the other.
        params3.setMargins(0, (int)(SystemTools.getScreenWidth(getContext()) / 1.78) + SystemTools.dp2px(getContext(), 75.0F), 0, 0);
        guide3Layout.setLayoutParams(params3);

        // ptz takes priority: with both flags set only panel 1 shows, and the ruler panels are
        // reached later through checkPtzGuideDone. With neither flag set, no branch runs and every
        // panel keeps its layout visibility.
        if (ptzGuideNeeded) {
            guide1Layout.setVisibility(View.VISIBLE);
            guide2Layout.setVisibility(View.GONE);
            guide3Layout.setVisibility(View.GONE);
            guide4Layout.setVisibility(View.GONE);
        } else if (rulerGuideNeeded) {
            guide1Layout.setVisibility(View.GONE);
            guide2Layout.setVisibility(View.GONE);
            guide3Layout.setVisibility(View.VISIBLE);
            guide4Layout.setVisibility(View.GONE);
        }
        // Listeners are attached for every panel regardless of the flags; which ones can fire
        // depends on which panel is currently visible.
        setupSlidingView1Listener();
        setupSlidingView2Listeners();
        setupSlidingView3Listener();
        setupSlidingView4Listeners();
    }

    private void setupSlidingView1Listener() {
        slidingView1.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                // An unfinished slide leaves panel 1 in place; a finished one swaps straight to
                // panel 2.
                if (isFinished) {
                    guide1Layout.setVisibility(View.GONE);
                    guide2Layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupSlidingView2Listeners() {
        slidingView2L.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                // The pair is checked only on a finished slide, since an unfinished one can never
                // complete it.
                if (isFinished) {
                    ptzLeftDone = true;
                    checkPtzGuideDone();
                } else {
                    ptzLeftDone = false;
                }
            }
        });
        slidingView2R.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                if (isFinished) {
                    ptzRightDone = true;
                    checkPtzGuideDone();
                } else {
                    ptzRightDone = false;
                }
            }
        });
    }

    /**
     * Called after either panel-2 slider finishes. It acts only when the other slider is already
     * finished too, then records "ptz_guide" and either hands over to panel 3 or closes the
     * dialog.
     */
    private void checkPtzGuideDone() {
        if (ptzLeftDone && ptzRightDone) {
            GuideUtil.dismissGuide(getContext(), "ptz_guide");
            // Panel 3 starts the ruler guide, so the walkthrough continues there instead of
            // closing.
            if (rulerGuideNeeded) {
                guide2Layout.setVisibility(View.GONE);
                guide3Layout.setVisibility(View.VISIBLE);
            } else {
                // Hides the step at once; dismiss() follows 100 ms later.
                guide2Layout.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
            }
        }
    }

    private void setupSlidingView3Listener() {
        slidingView3.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                // Panel 3 has a single slider, so one finished slide moves on to panel 4.
                if (isFinished) {
                    guide3Layout.setVisibility(View.GONE);
                    guide4Layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same left/right pairing as setupSlidingView2Listeners, with the pair checked by
     * checkRulerGuideDone.
     */
    private void setupSlidingView4Listeners() {
        slidingView4L.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                if (isFinished) {
                    rulerLeftDone = true;
                    checkRulerGuideDone();
                } else {
                    rulerLeftDone = false;
                }
            }
        });
        slidingView4R.setListener(new GuideSlidingView.SlidingViewListener() {
            @Override
            public void onSlideFinished(boolean isFinished) {
                if (isFinished) {
                    rulerRightDone = true;
                    checkRulerGuideDone();
                } else {
                    rulerRightDone = false;
                }
            }
        });
    }

    /**
     * The ruler step is always last, so completing it always ends with dismiss().
     */
    private void checkRulerGuideDone() {
        if (rulerLeftDone && rulerRightDone) {
            GuideUtil.dismissGuide(getContext(), "ruler_guide");
            // INVISIBLE hides panel 4 but keeps its space in the layout until dismiss() runs 100
            // ms later.
            guide4Layout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before DialogFragment builds its Dialog, so the dialog is
        // created with TranslucentNoTitle.
        this.setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @OnClick({ R.id.live_guide_sliding_view_skip})
    void skipOnClick() {
        // Only the guides this dialog was opened for are marked dismissed. dismiss() is still scheduled
        // when neither flag is set.
        if (ptzGuideNeeded && rulerGuideNeeded) {
            GuideUtil.dismissGuide(getContext(), "ptz_guide");
            GuideUtil.dismissGuide(getContext(), "ruler_guide");
        } else if (rulerGuideNeeded) {
            GuideUtil.dismissGuide(getContext(), "ruler_guide");
        } else if (ptzGuideNeeded) {
            GuideUtil.dismissGuide(getContext(), "ptz_guide");
        }
        // Uses the same 100 ms delay as the completion paths.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }
}
