/*
 * Builds a Wifi entry from a network the user entered by hand and stores it as the chosen network
 * in the shared OnboardingViewModel. The security text is turned into an auth code and then into a
 * security code. Together with the shared SSID and password, these form the Wifi.
 * setOnboardingViewModel must be called before saveWifi. The saving, passwordVisible and
 * ssidConnected fields are exposed for binding and observers, and this class never changes them.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;

import java.util.Objects;

public class ManuallySetUpWifiViewModel extends BaseViewModel {

    public final ObservableField<String> securityType = new ObservableField<>();
    public final ObservableBoolean saving = new ObservableBoolean(false);
    public final ObservableBoolean passwordVisible = new ObservableBoolean(false);
    public final MutableLiveData<Event<Boolean>> ssidConnected = new MutableLiveData<>();

    private OnboardingViewModel onboardingViewModel;

    public ManuallySetUpWifiViewModel(Application application) {
        super(application);
    }

    public void setOnboardingViewModel(
            OnboardingViewModel onboardingViewModel) {
        this.onboardingViewModel = onboardingViewModel;
    }

    public MutableLiveData<Event<Boolean>> getIsSsidConnected() {
        return ssidConnected;
    }

    public void saveWifi() {
        // A null security type, SSID or password throws here, so nothing is written to the shared
        // model in that case.
        int auth = this.parseAuthType(Objects.requireNonNull(securityType.get()));
        int security = this.mapAuthToSecurity(auth);
        Wifi wifi = new Wifi(Objects.requireNonNull(this.onboardingViewModel.chosenSsid.get()),
                "",
                auth,
                security,
                0,
                Objects.requireNonNull(onboardingViewModel.password.get())
        );
        onboardingViewModel.setChooseWifi(wifi);
        // A hand-entered network is always given signal icon value 4, because it has no scanned
        // RSSI.
        onboardingViewModel.setWifiSignalIcon(4);
    }

    /**
     * Matching is exact and case-sensitive. Any other text, for example "wpa2-psk", gives -1.
     */
    public int parseAuthType(String auth) {
        switch (auth) {
            case "None":
                return 0;
            case "WEP":
                return 1;
            case "WPA-PSK":
                return 2;
            case "WPA2-PSK":
                return 3;
            case "WPA/WPA2-PSK":
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Every WPA variant (auth 2, 3 or 4) maps to security 3. None, WEP and an unknown auth of -1
     * all map to 0.
     */
    private int mapAuthToSecurity(int auth) {
        switch (auth) {
            case 2:
            case 3:
            case 4:
                return 3;
            default:
                return 0;
        }
    }
}
