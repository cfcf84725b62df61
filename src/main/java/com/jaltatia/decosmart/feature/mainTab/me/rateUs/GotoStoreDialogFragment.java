/*
 * Dialog that sends the user to the app store. initData removes the title bar, allows dismissal by
 * tapping outside, applies the rateUsdialogAnim animation and a 298 by 400 dp size, and then wires
 * the two buttons. The left button only closes the dialog. The right button records the app as
 * rated through RateUsUtil, opens the store listing through AppUtils and then closes.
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
import com.jaltatia.decosmart.common.utils.RateUsUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.decosmart.feature.mainTab.me.AppUtils;

public class GotoStoreDialogFragment extends TPDialogFragment {
    @BindView(R.id.rate_us_result_imv)
    ImageView imageView;

    @BindView(R.id.rate_us_result_txv1)
    TextView txv1;

    @BindView(R.id.rate_us_result_txv2)
    TextView txv2;

    @BindView(R.id.rate_us_result_left_btn_txv)
    TextView leftTxv;

    @BindView(R.id.rate_us_result_right_btn_txv)
    TextView rightTxv;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_goto_play_store, container, false);
    }

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_rate_us_result);
        // Tapping outside closes the dialog without calling RateUsUtil, just like the left button.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.rateUsdialogAnim;
        lp.width = SystemTools.dp2px(getActivity(), 298);
        lp.height = SystemTools.dp2px(getActivity(), 400);
        // The changed attributes take effect only after they are written back to the window.
        window.setAttributes(lp);
        bindListeners();
    }

    @Override
    protected void setupViews() {

    }

    private void bindListeners() {
        leftTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rated state is recorded before the store opens and before dismiss, so it is
                // stored whether or not the user returns from the store.
                RateUsUtil.getInstance().setRated(getContext());
                AppUtils.openAppInMarket(getContext());
                dismiss();
            }
        });
    }
}
