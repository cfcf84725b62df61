/*
 * Star-rating dialog. The window setup matches the store dialog: no title bar, dismissal by
 * tapping outside, the rateUsdialogAnim animation and a 298 by 400 dp size. Choosing a rating
 * enables the submit button at full opacity. "Later" records a cancel through RateUsUtil and
 * closes. Submit closes, logs an "EvaluateApp" event with the score to Answers, records the app as
 * rated, and hands the score to the optional RateUsDialogListener.
 */
package com.jaltatia.decosmart.feature.mainTab.me.rateUs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.RateUsUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.widget.customRatingBar.CustomRatingBar;

public class RateUsDialogFragment extends TPDialogFragment {
    @BindView(R.id.rate_me_rating_bar)
    CustomRatingBar ratingBar;

    @BindView(R.id.rate_us_later)
    TextView laterTxv;

    @BindView(R.id.rate_us_submit)
    TextView submitTxv;

    /**
     * Optional. When it is null, submit still logs the event and records the rating but reports
     * the score to no one.
     */
    RateUsDialogListener listener;

    public void setRateUsDialogListener(RateUsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_rate_us, container, false);
    }

    @Override
    protected void initData() {
        setupWindow();
        setupListeners();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void setupWindow() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside closes the dialog without calling setCanceled, so this is not recorded
        // the way "Later" is.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.fragment_dialog_rate_us);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.rateUsdialogAnim;
        lp.width = SystemTools.dp2px(getActivity(), 298);
        lp.height = SystemTools.dp2px(getActivity(), 400);
        window.setAttributes(lp);
    }

    private void setupListeners() {
        ratingBar.setRatingBarChoseListener(new CustomRatingBar.RatingBarChoseListener() {
            @Override
            public void onRatingChose() {
                // Submit is turned on only from this callback. Alpha 1 makes the enabled state
                // visible.
                submitTxv.setEnabled(true);
                submitTxv.setAlpha(1f);
            }
        });


        laterTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateUsUtil.getInstance().setCanceled(getContext());
                dismiss();
            }
        });

        submitTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is read from ratingBar after dismiss. For example, choosing 4 stars
                // logs Star "4" and passes 4 to the listener.
                dismiss();
                Answers.getInstance().logCustom(new CustomEvent("EvaluateApp")
                        .putCustomAttribute("Star", String.valueOf(ratingBar.getRatingScore())));
                // Rated is recorded before the listener runs, so whatever the listener starts sees
                // the app already marked as rated.
                RateUsUtil.getInstance().setRated(getContext());
                if (listener != null) {
                    listener.onRateUsSubmitClick(ratingBar.getRatingScore());
                }
            }
        });
    }

    @Override
    protected void setupViews() {

    }

    /**
     * The score passed in is the value returned by ratingBar.getRatingScore at the moment submit
     * is clicked.
     */
    public interface RateUsDialogListener {
        void onRateUsSubmitClick(int score);
    }
}
