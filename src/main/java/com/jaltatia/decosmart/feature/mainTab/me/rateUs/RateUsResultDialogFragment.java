/*
 * Fills a rating result dialog with a picture, two lines of text and two button labels chosen by a
 * star count from 1 to 5. The count comes in through setStarNumber, and updateContent reads it
 * only from initData, so it must be set before initData runs. initData removes the title, sets the
 * window's size and animation, then calls updateContent. The left button only dismisses. The right
 * button dismisses and then hands off to the listener: 4 or 5 stars go to onOpenAppStore, and 1 to
 * 3 go to onFeedbackRequested with the count.
 */
package com.jaltatia.decosmart.feature.mainTab.me.rateUs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RateUsResultDialogFragment extends TPDialogFragment {

    @BindView(R.id.rate_us_result_imv)
    ImageView   imageView;
    @BindView(R.id.rate_us_result_txv1)
    TextView    txv1;
    @BindView(R.id.rate_us_result_txv2)
    TextView    txv2;
    @BindView(R.id.rate_us_result_left_btn_txv)
    TextView    leftTxv;
    @BindView(R.id.rate_us_result_right_btn_txv)
    TextView    rightTxv;

    private RateUsInAppStoreListener listener;

    /**
     * Defaults to 0, which is outside 1..5, so if it is never set updateContent returns at once.
     * The layout then keeps its own content and neither button gets a click listener.
     */
    int starNumber = 0;

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_rate_us_result, container, false);
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        // Window features must be requested before content is added to the dialog, so this comes
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_rate_us_result);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // The params are edited in place and only take effect once written back with setAttributes
        // below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.windowAnimations = R.style.rateUsdialogAnim;
        // Fixed size of 298 by 400, passed through SystemTools.dp2px with the activity.
        lp.width = SystemTools.dp2px(getActivity(), 298.0f);
        lp.height = SystemTools.dp2px(getActivity(), 400.0f);

        dialogWindow.setAttributes(lp);

        updateContent();
    }

    private void updateContent() {
        // Guards the branches below: within 1..5, the final else can only be 4 or 5.
        if (starNumber > 5 || starNumber < 1) {
            return;
        }

        // One star reuses the 2–3 star first line but has its own second line.
        if (starNumber == 1) {
            imageView.setImageResource(R.drawable.rate_us_1_star);
            txv1.setText(R.string.rate_us_result_star23_txv1);
            txv2.setText(R.string.rate_us_result_star1_txv2);
            leftTxv.setText(R.string.action_cancel);
            rightTxv.setText(R.string.rate_us_feedback);

        } else if (starNumber == 2 || starNumber == 3) {

            // Two and three stars share all text and buttons and differ only in the image.
            if (starNumber == 2) {
                imageView.setImageResource(R.drawable.rate_us_2_star);
            } else {
                imageView.setImageResource(R.drawable.rate_us_3_star);
            }

            txv1.setText(R.string.rate_us_result_star23_txv1);
            txv2.setText(R.string.rate_us_result_star23_txv2);
            leftTxv.setText(R.string.action_cancel);
            rightTxv.setText(R.string.rate_us_feedback);

        } else {

            if (starNumber == 4) {
                imageView.setImageResource(R.drawable.rate_us_4_star);
            } else {
                imageView.setImageResource(R.drawable.rate_us_5_star);
            }

            txv1.setText(R.string.rate_us_result_star45_txv1);
            txv2.setText(R.string.rate_us_result_star45_txv2);
            leftTxv.setText(R.string.rate_us_result_star45_later);
            rightTxv.setText(R.string.rate_us_result_star45_rate);
        }

        // The listeners are attached only after a valid count has passed the range check.
        leftTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 4 or 5 stars lead to the app store, fewer to feedback
                if (listener != null && starNumber > 3) {
                    // Dismisses before calling back, so the listener runs with the dialog already
                    // closing. For example, starNumber 4 gives onOpenAppStore().
                    dismiss();
                    listener.onOpenAppStore();
                } else if (listener != null) {
                    dismiss();
                    listener.onFeedbackRequested(starNumber);
                }
            }
        });
    }

    /**
     * Callback for the right button; which method is called depends only on whether the count is
     * above 3.
     */
    public interface RateUsInAppStoreListener {

        void onOpenAppStore();

        void onFeedbackRequested(int starNumber);
    }

    /**
     * The listener is read at click time, so it can be set any time before the user taps.
     */
    public void setRateUsInAppStoreListener(RateUsInAppStoreListener listener) {
        this.listener = listener;
    }

}
