/*
 * Chooses a Wi-Fi network for the camera and sends it over the camera's soft AP, sharing its
 * selections through OnboardingViewModel. chooseBestWifi prefers the last connected SSID and
 * otherwise the strongest scanned network that has saved credentials. It then fills the shared
 * SSID, password and signal icon. connectSoftAp sends the credentials, and a successful send leads
 * to checkConnectStatus. Both results are published as events on LiveData. setOnboardingViewModel
 * must be called before any other method, and loadSavedWifi must run before chooseBestWifi for
 * saved matches to count. Saved credentials live in a DAO keyed by SSID, and all subscriptions end
 * in onCleared.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.jaltatia.cameranetwork.model.ConnectStatus;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.WifiInfo;
import com.jaltatia.decosmart.common.db.model.WifiInfoDao;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.newipc.base.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class InputPasswordViewModel extends AndroidViewModel {

    public final ObservableBoolean connecting = new ObservableBoolean(false);
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableBoolean passwordEnabled = new ObservableBoolean(true);
    public final ObservableBoolean rememberPassword = new ObservableBoolean(false);

    /**
     * Carries the status reported by the camera. A failed status request is posted here as 1.
     */
    private final MutableLiveData<Event<Integer>> connectApStatus = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> sentStatus = new MutableLiveData<>();
    private OnboardingViewModel onboardingViewModel;

    private CompositeDisposable disposables = new CompositeDisposable();
    private List<Wifi> scanResults = new ArrayList<>();
    private List<WifiInfo> savedWifiInfos = new ArrayList<>();

    public InputPasswordViewModel(Application application) {
        super(application);
    }

    /**
     * Sets the shared onboarding view model.
     *
     * @param model {@link OnboardingViewModel}
     */
    public void setOnboardingViewModel(OnboardingViewModel model) {
        onboardingViewModel = model;
    }

    /**
     * Update the password box enable status.
     */
    public void updatePasswordEnabled() {
        if (onboardingViewModel.getChooseWifi() != null) {
            int auth = onboardingViewModel.getChooseWifi().getAuth();
            // An auth value of 0 disables the password box. In ManuallySetUpWifiViewModel, 0 is
            // the auth value for "None".
            passwordEnabled.set(auth != 0);
        }
    }

    /**
     * Connects the phone to the given Wi-Fi network.
     *
     * @param ssid ssid string
     * @param password password string
     */
    public void connectWifi(String ssid, String password) {
        WifiUtils.connectWifi(ssid, password, getApplication());
    }

    /**
     * Returns false only when no scanned network matches the last connected SSID or any saved
     * credential. Otherwise it writes the chosen network into the shared model and returns true.
     */
    public boolean chooseBestWifi(List<Wifi> list) {
        scanResults.clear();
        scanResults.addAll(list);
        String lastConnectedSsid = onboardingViewModel.getLastConnectedSsid();
        List<Wifi> savedScanResults = new ArrayList<>();
        Wifi bestWifi = null;
        for (Wifi wifi : list) {
            if (TextUtils.equals(lastConnectedSsid, wifi.getSsid())) {
                bestWifi = wifi;
                // The last connected SSID wins regardless of signal strength. The break also means
                // networks after it are never compared with saved credentials.
                break;
            }

            for (WifiInfo wifiInfo : savedWifiInfos) {
                if (TextUtils.equals(wifi.getSsid(), wifiInfo.getSsid())) {
                    savedScanResults.add(wifi);
                }
            }
        }

        if (savedScanResults.size() == 0 && bestWifi == null) {
            return false;
        } else if (bestWifi == null) {
            // Picks the saved network with the highest RSSI. For example, from saved networks at
            // -70 and -50, the one at -50 is chosen. On a tie the earlier one is kept.
            int maxRssi = Integer.MIN_VALUE;
            for (Wifi wifi : savedScanResults) {
                if (wifi.getRssi() > maxRssi) {
                    maxRssi = wifi.getRssi();
                    bestWifi = wifi;
                }
            }
        }

        if (bestWifi != null) {
            passwordEnabled.set(bestWifi.getAuth() != 0);
            onboardingViewModel.setChooseWifi(bestWifi);
            onboardingViewModel.setWifiSignalIcon(bestWifi.getRssi());
            onboardingViewModel.chosenSsid.set(bestWifi.getSsid());
            // Fills in the stored password for the chosen SSID, or an empty string when none is
            // saved.
            onboardingViewModel.password.set(getSavedPassword(bestWifi.getSsid()));
        }
        return true;
    }

    /**
     * Sends the chosen Wi-Fi network to the camera over its soft AP.
     */
    public void connectSoftAp() {
        Wifi bestWifi = onboardingViewModel.getChooseWifi();
        if (bestWifi == null) {
            // With no chosen network, one is built from the typed SSID and password. By the
            // argument order seen in ManuallySetUpWifiViewModel.saveWifi, 4 is the auth value that
            // parseAuthType gives for "WPA/WPA2-PSK", and 3 is the security value
            // mapAuthToSecurity gives for it. A null SSID or password throws here.
            bestWifi = new Wifi(Objects.requireNonNull(onboardingViewModel.chosenSsid.get()),
                    "",
                    4,
                    3,
                    0,
                    Objects.requireNonNull(onboardingViewModel.password.get()));
        }
        // The password is sent through Utils.transformString. The subscription is kept in
        // disposables so that onCleared ends it.
        Disposable disposable = onboardingViewModel.getSoftApOnboarding().connectWifi(bestWifi,
                Utils.transformString(Objects.requireNonNull(onboardingViewModel.password.get())))
                .subscribe(result -> onApConnected(result), error -> onConnectError(error));
        disposables.add(disposable);
    }

    private void onApConnected(String result) {
        // The sent event is posted before the status check is subscribed, so observers see the
        // send succeed before any status arrives.
        sentStatus.postValue(new Event<>(true));
        checkConnectStatus();
    }

    private void onConnectError(Throwable error) {
        // Clears the connecting flag and shows the unstable-network message. No status check
        // follows a failed send.
        connecting.set(false);
        errorMessage.set(
                getApplication().getString(R.string.onboarding_new_ipc_network_unstable));
    }

    /**
     * Returns a LiveData with the connect status reported by the camera.
     */
    public LiveData<Event<Integer>> getIsConnectedApSucceed() {
        return connectApStatus;
    }

    /**
     * Returns a LiveData telling whether the Wi-Fi settings were sent to the camera.
     */
    public LiveData<Event<Boolean>> getIsConnectApSentSucceed() {
        return sentStatus;
    }

    public void checkConnectStatus() {
        Disposable disposable = onboardingViewModel.getSoftApOnboarding().getConnectStatus()
                .subscribe(status -> onConnectStatus(status), error -> onConnectStatusError(error));
        disposables.add(disposable);
    }

    private void onConnectStatus(ConnectStatus status) {
        // postValue lets the subscription deliver its result from any thread. LiveData hands it to
        // observers on the main thread.
        connectApStatus.postValue(new Event<>(status.getStatus()));
    }

    private void onConnectStatusError(Throwable error) {
        // A failed status request reaches observers as status 1, on the same LiveData as statuses
        // reported by the camera.
        connectApStatus.postValue(new Event<>(1));
    }

    private String getSavedPassword(String ssid) {
        // StringUtils.isEmpty treats both null and "" as empty, so neither reaches the DAO.
        if (StringUtils.isEmpty(ssid)) {
            return "";
        }

        WifiInfoDao wifiInfoDao = AppContext.getDaoSession().getWifiInfoDao();

        WifiInfo wifiInfo = wifiInfoDao.load(ssid);
        if (wifiInfo == null) {
            return "";
        }

        return wifiInfo.getPassword();
    }

    public void reconnectIfNeeded() {
        String ssid = onboardingViewModel.chosenSsid.get();
        String password = onboardingViewModel.password.get();
        android.net.wifi.WifiInfo wifiInfo = WifiUtils.getConnectionInfo(getApplication());
        // Android reports a UTF-8 SSID wrapped in double quotes, so the chosen SSID is quoted
        // before comparing. The phone reconnects only when the current network differs.
        if (!TextUtils.equals(wifiInfo.getSSID(), "\"" + ssid + "\"")) {
            connectWifi(ssid, password);
        }
    }

    public void loadSavedWifi() {
        WifiInfoDao wifiInfoDao = AppContext.getDaoSession().getWifiInfoDao();

        // Replaces the in-memory list with every stored entry. chooseBestWifi matches against this
        // list.
        List<WifiInfo> wifiInfos = wifiInfoDao.loadAll();
        savedWifiInfos.clear();
        savedWifiInfos.addAll(wifiInfos);
    }

    public void saveWifiInfo() {
        WifiInfoDao wifiInfoDao = AppContext.getDaoSession().getWifiInfoDao();

        String ssid = onboardingViewModel.chosenSsid.get();
        String password = onboardingViewModel.password.get();
        // Whether to remember is read from the shared nextEnabled flag.
        boolean remember = onboardingViewModel.nextEnabled.get();
        if (remember) {
            WifiInfo wifiInfo = wifiInfoDao.load(ssid);
            if (wifiInfo == null) {
                wifiInfo = new WifiInfo();
                wifiInfo.setSsid(ssid);
                wifiInfo.setPassword(password);
                wifiInfoDao.insert(wifiInfo);
            } else {
                wifiInfo.setPassword(password);
                wifiInfoDao.update(wifiInfo);
            }
        } else {
            // When not remembering, any previously stored password for this SSID is deleted.
            wifiInfoDao.deleteByKey(ssid);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the soft AP send and status subscriptions so their callbacks stop once the model is
        // cleared.
        disposables.dispose();
    }
}
