/*
 * Hands a Wi-Fi connect request for the camera search screen to WifiUtils with the application
 * context, and offers a bindable wifiConnecting flag that starts false and is not changed here.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;

import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class SearchingCameraViewModel extends BaseViewModel {

    public final ObservableBoolean wifiConnecting = new ObservableBoolean(false);

    public SearchingCameraViewModel(Application app) {
        super(app);
    }

    public void connectWifi(String ssid, String pwd) {
        WifiUtils.connectWifi(ssid, pwd, getApplication());
    }
}
