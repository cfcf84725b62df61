/*
 * Joins a given SSID with an empty password, then checks the phone's connection 8 seconds later.
 * The result is posted on ssidConnectedEvent: true if the phone is on that SSID and Wi-Fi is
 * connected, false otherwise.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;

public class ScanCameraWifiViewModel extends BaseViewModel {

    public final ObservableBoolean scanning = new ObservableBoolean(false);

    public final ObservableList<ScanResult> wifiResults = new ObservableArrayList<>();

    public final ObservableBoolean wifiListEnabled = new ObservableBoolean(true);

    public final MutableLiveData<Event<Boolean>> ssidConnectedEvent = new MutableLiveData<>();


    public ScanCameraWifiViewModel(Application application) {
        super(application);
    }

    public boolean connectWifi(String ssid, String password) {
        return WifiUtils.connectWifi(ssid, password, getApplication());
    }

    public MutableLiveData<Event<Boolean>> getIsSsidConnected() {
        return ssidConnectedEvent;
    }

    public void startWaitingForWifi(String ssid) {
        scanning.set(true);
        // The return value is ignored; success or failure is decided only by the delayed check.
        connectWifi(ssid, "");

        //手机连接WiFi
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The SSID is compared in quotes: ssid "Cam" must equal "\"Cam\"".
                if (TextUtils.equals(WifiUtils.getConnectionInfo(getApplication()).getSSID(), "\"" + ssid + "\"") && WifiUtils.isWifiConnected(getApplication())) {
                    ssidConnectedEvent.postValue(new Event<>(true));
                } else {
                    ssidConnectedEvent.postValue(new Event<>(false));
                }
            }
        }, 8 * 1000);
    }
}
