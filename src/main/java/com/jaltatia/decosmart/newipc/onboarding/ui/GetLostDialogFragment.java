/*
 * Dialog that shows a Wi-Fi SSID passed in its arguments and offers a link to the system Wi-Fi
 * settings. createView inflates the layout and setupViews reads the SSID. initData then sets up
 * the dialog window and shows the SSID in mWiFiTv, which GetLostDialogFragment_ViewBinding
 * assigns; this relies on setupViews having run first.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class GetLostDialogFragment extends TPDialogFragment {
    public static String GET_LOST_DIALOG_TAG = "onBoarding.GetLostDialogFragment";

    @BindView(R.id.onBoarding_get_lost_wifi_tv)
    TextView mWiFiTv;

    /**
     * Empty when no arguments were supplied, so the text view gets an empty string instead of
     * null.
     */
    private String wifiSsid;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_get_lost, container, false);
    }

    @Override
    protected void setupViews() {
        if (getArguments() != null) {
            // getString returns null when the key is absent, even if arguments exist.
            wifiSsid = getArguments().getString("soft_ap_wifi_SSID");
        } else {
            wifiSsid = "";
        }
    }

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Sets the dialog's content to the same layout that createView inflates.
        dialog.setContentView(R.layout.fragment_dialog_get_lost);

        mWiFiTv.setText(wifiSsid);

    }

    @OnClick(R.id.onBoarding_get_lost_goto_wifi_settings_tv)
    void gotoWiFiSettings(){
        // Dismisses the dialog before starting the settings screen, so it is gone when the user
        // returns.
        dismiss();
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);

    }

}
