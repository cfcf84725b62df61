/*
 * Shared state for the camera onboarding screens: the chosen device and model, the chosen Wi-Fi,
 * the SoftAP onboarding helper and the devices found by TDP discovery. startSoftApOnboarding must
 * run first; it opens a local CameraSession that scanWifi and requestSoftApInfo use through
 * softApOnboarding. Discovery results arrive through the observer set by setDeviceListObserver and
 * fill foundDevices. Binding runs connectSession, then bindAccount, then onBindResponse. The
 * result is reported on bindSendEvent, and on success the device is also saved with
 * saveDeviceToDb. Every Rx subscription goes into one CompositeDisposable, which is disposed when
 * the ViewModel is cleared.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.SoftApOnboarding;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.model.Method;
import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.cameranetwork.model.RecordPlanInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.model.ScheduleParser;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceListInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfoDao;
import com.jaltatia.decosmart.common.db.model.WifiInfo;
import com.jaltatia.decosmart.common.manage.discovery.tdp.TdpDiscover;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.setting.SDCardManager;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.decosmart.newipc.utils.TimezoneParser;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class OnboardingViewModel extends BaseViewModel {

    public final MutableLiveData<List<ScanResult>> ssidList = new MutableLiveData<>();
    public final ObservableBoolean scanEnabled = new ObservableBoolean(true);

    public final ObservableBoolean connecting = new ObservableBoolean(false);
    public final ObservableField<String> chosenSsid = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    // 相机信息。
    private DeviceContext currentDevice;
    private DeviceModel currentModel;
    private Wifi chooseWifi;
    private String softApSsid;
    // 相机的 Onboarding 功能。
    private SoftApOnboarding softApOnboarding;
    // Onboarding 过程中，手机最后一次连接的 WiFi 名称。
    private String lastConnectedSsid;
    public final ObservableField<Drawable> wifiIcon = new ObservableField<>();
    public final ObservableField<String> deviceAlias = new ObservableField<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    public final ObservableList<DeviceContext> foundDevices = new ObservableArrayList<>();
    public final ObservableList<DeviceContext> localDevices = new ObservableArrayList<>();
    public final ObservableInt deviceCount = new ObservableInt(0);
    public final MutableLiveData<List<Wifi>> wifiList = new MutableLiveData<>();
    private List<DeviceContextImpl> deviceContexts = new ArrayList<>();
    private MutableLiveData<Event<Boolean>> bindSendEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> scanWifiFailedEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> findDeviceEvent = new MutableLiveData<>();
    /**
     * Set true when the device being onboarded shows up in discovery already bound to the hashed
     * current account. Only setDeviceBindFoundByTdp sets it back to false; reset() leaves it as
     * is.
     */
    private boolean deviceBindFoundByTdp = false;

    // 是否已自动跳转到 TryReScanWifi 界面。
    private boolean autoGoToTryReScan = false;
    public final ObservableBoolean wifiSelected = new ObservableBoolean(false);
    public final ObservableBoolean nextEnabled = new ObservableBoolean(true);

    /**
     * The constructor configures it with maxTime 60 and interval 1000. setDiscoverParams can
     * replace those values later.
     */
    public TdpDiscover tdpDiscover = new TdpDiscover();

    public OnboardingViewModel(Application application) {
        super(application);
        tdpDiscover.configure(60, 1000);
    }


    public boolean isWifiEnabled() {
        // Returns whatever WifiUtils.startScan reports, so each call also asks the system to start
        // a Wi-Fi scan.
        return WifiUtils.startScan(getApplication());
    }

    public LiveData<List<ScanResult>> getSsidList() {
        return ssidList;
    }

    public DeviceContext getCurrentDevice() {
        return currentDevice;
    }

    public CameraServerContext getCameraServerContext() {
        return ModelAdapterUtils.toServerContext(currentDevice);
    }

    public void setCurrentDevice(DeviceContext currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setCurrentModel(DeviceModel currentModel) {
        this.currentModel = currentModel;
    }

    public DeviceModel getCurrentModel() {
        // Defaults to CAMERA_C200 when no model is set. updateFoundDevices reads the raw field
        // instead, where null means any model is accepted.
        if (currentModel == null) {
            return DeviceModel.CAMERA_C200;
        } else {
            return currentModel;
        }
    }

    public void setChooseWifi(Wifi wifi) {
        // Copies the SSID into chosenSsid, which isSsidInvalid and isConnectedToChosenWifi check.
        // The wifi argument must not be null.
        this.chooseWifi = wifi;
        chosenSsid.set(wifi.getSsid());
    }

    public Wifi getChooseWifi() {
        return chooseWifi;
    }

    public String getSoftApSsid() {
        return softApSsid;
    }

    public void setSoftApSsid(String softApSsid) {
        this.softApSsid = softApSsid;
    }

    public void startSoftApOnboarding(DeviceContext device) {
        setCurrentDevice(device);
        CameraServerContext cameraServerContext = ModelAdapterUtils.toServerContext(device);
        // Creates a local session for the device. bindAccount later fetches it again by MAC
        // through getLocalSession.
        CameraSession localSession = SessionManager.instance.createLocalSession(cameraServerContext);
        this.softApOnboarding = new SoftApOnboarding(localSession);
    }

    public LiveData<Event<Boolean>> getIsBindSend() {
        return bindSendEvent;
    }

    //设置搜索时间等待
    public void setDiscoverParams(int maxTime, int interval) {
        tdpDiscover.configure(maxTime, interval);
    }

    public LiveData<Event<Boolean>> getScanWifiFailedEvent() {
        return scanWifiFailedEvent;
    }

    public LiveData<Event<Boolean>> getIsFindDevice() {
        return findDeviceEvent;
    }

    public SoftApOnboarding getSoftApOnboarding() {
        return softApOnboarding;
    }

    //扫描wifi
    public void scanWifi() {
        // Throws if startSoftApOnboarding has not run yet. A null list is ignored, and any error
        // raises scanWifiFailedEvent instead.
        Disposable disposable = softApOnboarding.loadWifiList()
                .subscribe(wifiList -> onWifiListScanned(wifiList), error -> onScanWifiFailed(error));
        disposables.add(disposable);
    }

    private void onWifiListScanned(List<Wifi> wifiList) {
        if (wifiList != null) {
            this.wifiList.postValue(wifiList);
        }
    }

    private void onScanWifiFailed(Throwable error) {
        scanWifiFailedEvent.setValue(new Event<>(true));
    }

    //是否连接了手机的wifi
    public boolean isConnectedToChosenWifi() {
        // Android reports the SSID wrapped in quotes, so chosen "Home" must equal "\"Home\"". The
        // check also requires Wi-Fi to be connected.
        return TextUtils.equals(WifiUtils.getConnectionInfo(getApplication()).getSSID(), "\"" + chosenSsid.get() + "\"") && WifiUtils.isWifiConnected(getApplication());
    }

    public String getLastConnectedSsid() {
        return lastConnectedSsid;

    }

    public boolean isAutoGoToTryReScanWifi() {
        return autoGoToTryReScan;
    }

    public void setHasAutoGoToTryReScanWifi(boolean autoGoToTryReScan) {
        this.autoGoToTryReScan = autoGoToTryReScan;
    }

    /**
     * Strips the first and last char, so "\"Home\"" becomes "Home". A value of length 0 or 1, or
     * one not in quotes (no Wi-Fi: "<unknown ssid>"), leaves lastConnectedSsid unchanged.
     */
    public void updateLastConnectedSsid() {
        String ssid = WifiUtils.getConnectionInfo(getApplication()).getSSID();
        if (!TextUtils.isEmpty(ssid) && ssid.length() > 1 && ssid.startsWith("\"")) {
            lastConnectedSsid = ssid.substring(1, ssid.length() - 1);
        }
    }

    public void setDeviceListObserver(LifecycleOwner lifecycleOwner) {
        // The observer is tied to the owner's lifecycle, and each call adds one more observer.
        tdpDiscover.getResultsMonitor().observe(lifecycleOwner, devices -> updateFoundDevices(devices));
    }

    //更新发现的设备
    private void updateFoundDevices(Collection<DeviceContextImpl> devices) {
        if (devices == null) {
            return;
        }

        List<DeviceContext> list = new ArrayList<>();
        // Results that arrive after discovery has stopped are dropped, and foundDevices keeps its
        // last contents.
        if (tdpDiscover.isDiscovering()) {
            String current = Utils.hashString(AppContext.getCurrentLoginAccount()); //字符串hash
            for (DeviceContextImpl device : devices) {
                // 如果 deviceBindFoundbyTdp 变量为 true，表示此时 TDP 设备发现功能已经发现了用户
                // 使用的设备。
                if (this.currentDevice != null && TextUtils.equals(this.currentDevice.getMacAddress(), device.getMacAddress())) {
                    // Swaps in the freshly discovered instance with the same MAC, so later steps
                    // use its SSID and binding data.
                    this.currentDevice = device;
                    // The bound email is compared case-insensitively against a hash of the login
                    // account, not the account string itself.
                    if (StringUtils.equalsIgnoreCase(current, device.getBoundEmail())) {  //字符串比较
                        deviceBindFoundByTdp = true;
                    }
                    // 已获取相机的 SSID 时，通知已发现设备
                    if (!TextUtils.isEmpty(currentDevice.getSsid())) {
                        // Posted on every result batch in which the device has a non-empty SSID,
                        // so observers may receive it more than once.
                        findDeviceEvent.postValue(new Event<>(true));
                    }
                }

                //判断设备是否是当前可以连接的设备
                if (device.getMacAddress() != null && !device.isBoundToCloud() && (currentModel == null || device.getModel() == currentModel)) {
                    list.add(device);
                }
            }
            // The list is replaced as a whole each time, and deviceCount mirrors its size.
            this.foundDevices.clear();
            this.foundDevices.addAll(list);
            this.deviceCount.set(foundDevices.size());
        }
    }

    public boolean isDeviceBindFoundByTdp() {
        return this.deviceBindFoundByTdp;
    }

    public void setDeviceBindFoundByTdp(boolean deviceBindFoundByTdp) {
        this.deviceBindFoundByTdp = deviceBindFoundByTdp;
    }

    public void reset() {
        // Clears the Wi-Fi and device selection, the credentials and the found list. localDevices,
        // deviceAlias, softApOnboarding and the flags keep their values.
        this.chooseWifi = null;
        this.currentDevice = null;
        this.currentModel = null;

        this.chosenSsid.set("");
        this.password.set("");
        this.wifiSelected.set(false);

        this.foundDevices.clear();
        this.deviceCount.set(0);
        this.wifiList.setValue(null);
    }

    public List<DeviceContextImpl> getDeviceContexts() {
        return deviceContexts;
    }

    public void refreshLocalDevices() {
        // Takes a snapshot of foundDevices, so later discovery updates do not change this list.
        localDevices.clear();
        localDevices.addAll(foundDevices);
    }

    public void setDeviceContexts(List<DeviceContextImpl> deviceLists) {
        deviceContexts = deviceLists;
    }

    public void stopDiscover() {
        tdpDiscover.stopDiscovery();
    }

    //判断设备名称是否合法
    public boolean isDeviceNameValid() {
        int length = 0;
        try {
            // Counts UTF-8 bytes, not characters: 10 Chinese characters use 30 bytes and pass,
            // while 11 use 33 and fail. A null alias throws inside the try, so length stays 0 and
            // the method returns false.
            length = deviceAlias.get().getBytes("UTF-8").length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (length > 32 || length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True once discovery has run its sends and stopped, so the search screen starts it again.
     */
    public boolean isDiscoveryRestartNeeded() {
        return !tdpDiscover.isDiscovering();
    }

    //搜索设备
    public void startDiscover() {
        tdpDiscover.startDiscovery();
    }

    //判断是否已经连接
    public boolean isSsidConnected(String ssid) {
        // Uses the same quoted comparison as isConnectedToChosenWifi but does not check that Wi-Fi
        // is connected.
        return TextUtils.equals("\"" + ssid + "\"", WifiUtils.getConnectionInfo(getApplication()).getSSID());
    }

    //设置wifi的显示
    public void setWifiSignalIcon(int level) {
        // Levels 1–4 map to their own icon. Any other level, 0 included, falls back to wifi_1.
        switch (level) {
            case 1:
                wifiIcon.set(getApplication().getResources().getDrawable(R.drawable.wifi_1));
                break;
            case 2:
                wifiIcon.set(getApplication().getResources().getDrawable(R.drawable.wifi_2));
                break;
            case 3:
                wifiIcon.set(getApplication().getResources().getDrawable(R.drawable.wifi_3));
                break;
            case 4:
                wifiIcon.set(getApplication().getResources().getDrawable(R.drawable.wifi_4));
                break;
            default:
                wifiIcon.set(getApplication().getResources().getDrawable(R.drawable.wifi_1));
                break;
        }
    }

    //密码是否合法
    public boolean isPasswordInvalid(int pwdType) {
        // pwdType 0 skips every check and reports the password as valid.
        if (pwdType == 0) {
            return false;
        }
        //仅允许可打印的 ASCII 字符。
        String rege = "^[\\x20-\\x7e]*$";
        Pattern p = Pattern.compile(rege);
        // requireNonNull throws if no password has been set. Otherwise the password must be 8 to
        // 63 printable ASCII characters: "abc12345" passes and "abc1234" fails.
        Matcher m = p.matcher(Objects.requireNonNull(password.get()));
        boolean hasCharactor = m.matches();
        if (password.get().length() < 8 || password.get().length() > 63 || !hasCharactor) {
            return true;
        }
        return false;
    }

    //ssid是否合规
    public boolean isSsidInvalid() {
        // Counts characters, unlike isDeviceNameValid, which counts bytes. Null, empty or more
        // than 32 characters is invalid.
        if (TextUtils.isEmpty(chosenSsid.get()) || chosenSsid.get().length() > 32 || chosenSsid.get().length() == 0) {
            return true;
        }
        return false;
    }

    public void connectSession(DeviceContext device) {
        // Resubscribes through RetryWithDelay(3, 3000) before giving up. A session leads on to
        // bindAccount; a final error posts false on bindSendEvent.
        Disposable disposable = SessionManager.instance.getSessionCached(ModelAdapterUtils.toServerContext(device), false)
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(s -> onSessionConnected(device, s), t -> onSessionError(t));
        disposables.add(disposable);
    }

    private void onSessionConnected(DeviceContext device, CameraSession session) {
        bindAccount(device);
    }

    private void onSessionError(Throwable throwable) {
        this.onBindFailed(null, throwable);
    }

    // 绑定成功以后，需要手机当前登录的账号和设备绑定信息写入到数据库。
    public void saveDeviceToDb(DeviceContext deviceContext) {
        // The alias is copied only if it is non-empty and the device is a DeviceContextImpl.
        if (!TextUtils.isEmpty(deviceAlias.get()) && deviceContext instanceof DeviceContextImpl) {
            ((DeviceContextImpl) deviceContext).setDeviceAlias(deviceAlias.get());
        }
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(deviceContext);
        DeviceListInfoDao deviceListInfoDao = AppContext.getDaoSession().getDeviceListInfoDao();
        String mac = deviceContext.getMacAddress();
        // The key is the login account followed by the MAC; for example "user" and "A1B2" give
        // "userA1B2". insertOrReplace lets repeated binds reuse the same row.
        String uuid = AppContext.getCurrentLoginAccount() + mac;
        DeviceListInfo item = deviceListInfoDao.load(uuid); //获取该设备列表信息
        if (item == null) {
            item = new DeviceListInfo();
            item.setId(uuid);
        }
        item.setAddToLocalDeviceListFlag(true);
        deviceListInfoDao.insertOrReplace(item);
    }

    public void requestSoftApInfo() {
        Locale locale = Locale.getDefault();
        // "en_US" counts as English, but a bare "en" locale has no "_" and sends "other".
        boolean isEnglish = locale.toString().startsWith("en_"); //语言
        // The command's result is discarded; errors are only logged.
        Disposable disposable = softApOnboarding.sendCommand(isEnglish ? "EN" : "other")
                .doOnError(throwable -> logError(throwable))
                .subscribe();

        disposables.add(disposable);
    }

    private static void logError(Throwable throwable) {
        Log.debug("test5", throwable.toString());
    }

    public String getWifiPassword(String ssid) {
        if (StringUtils.isEmpty(ssid)) {
            return "";
        }
        // Saved passwords are keyed by SSID. An empty SSID or a missing row returns "", but a
        // stored row may still return null.
        WifiInfo info = AppContext.getDaoSession().getWifiInfoDao().load(ssid);
        if (info == null) {
            return "";
        }
        return info.getPassword();
    }

    private void bindAccount(final DeviceContext deviceContext) {
        // Depends on connectSession having created the local session for this MAC.
        CameraSession session = SessionManager.instance.getLocalSession(deviceContext.getMacAddress());
        Account account = new Account(AppContext.getCurrentLoginAccount(), AppContext.getLoginPassword(), false);
        TimezoneParser.Timezone defaultTimezone = TimezoneParser.getCurrentTimezone(getApplication());
        // One schedule string is built from Schedule(0, 0, 24, 0, 2) and passed to all seven
        // schedule arguments, with the switch set ON.
        String recordSchedule = ScheduleParser.formatRecordSchedules(Collections.singletonList(new Schedule(0, 0, 24, 0 , 2)));

        RecordPlanInfo recordInfo = new RecordPlanInfo(OptionSwitch.ON.toString(), recordSchedule, recordSchedule, recordSchedule,
                recordSchedule, recordSchedule, recordSchedule, recordSchedule);

        // The request runs on the io scheduler, its result is delivered on the main thread, and it
        // goes through the same RetryWithDelay(3, 3000) as connectSession.
        Disposable disposable = session.getClient()
                .bindCamera(account, defaultTimezone.getUtcOffset(), defaultTimezone.getRegion(), deviceAlias.get(), recordInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(response -> onBindResponse(deviceContext, response), t -> onBindError(t));

        disposables.add(disposable);
    }

    /*
     * 绑定成功后通知界面，并保存设备信息。
     */
    private void onBindResponse(final DeviceContext deviceContext, Response response) {
        // Only responses whose method is CHANGE_ADMIN_PASSWORD are handled; any other response
        // posts no event.
        if (Method.CHANGE_ADMIN_PASSWORD.getValue().equals(response.getMethod())) {
            if (response.isSuccess()) {
                // The event is posted before the device is saved to the database.
                bindSendEvent.postValue(new Event<>(true));
                saveDeviceToDb(deviceContext);
            } else {
                onBindFailed(response, null);
            }
        }
    }

    private void onBindError(Throwable throwable) {
        this.onBindFailed(null, throwable);
    }

    public void clearDetectEdit() {
        // Requires currentDevice to be set. It clears that MAC's SD-card manager and removes its
        // MAC + "detect_edit" preference.
        SDCardManager.getInstance(currentDevice.getMacAddress()).clear();
        // clear detect edit record status
        PreferenceHelper.getInstance().remove(currentDevice.getMacAddress() + "detect_edit");
    }

    public void generateDeviceAlias() {
        int length = currentDevice.getMacAddress().length();
        if (length >= 4) {
            // Appends the last four characters of the MAC. Alias "Cam" with MAC "A1B2C3D4" gives
            // "Cam_C3D4"; a MAC shorter than four characters leaves the alias unchanged.
            deviceAlias.set(currentDevice.getDeviceAlias() + "_" + currentDevice.getMacAddress().substring(length - 4, length));
        }
    }

    public void removeCurrentFromLocal() {
        if (localDevices.size() == 0) {
            return;
        }

        if (this.currentDevice == null) {
            return;
        }
        // Removes the device by equals(). currentDevice is then cleared even if it was not in the
        // list.
        localDevices.remove(currentDevice);

        this.currentDevice = null;
    }

    public String getCurrentLocationName() {
        return currentLocationName;
    }

    public void setCurrentLocationName(String currentLocationName) {
        this.currentLocationName = currentLocationName;
    }

    private String currentLocationName;


    //绑定失败
    private void onBindFailed(Response response, Throwable exception) {
        // Posts false whatever the cause, whether an error response or an exception.
        bindSendEvent.postValue(new Event<>(false));

        if (exception != null) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the wifi scan, command, session and bind subscriptions, so their callbacks cannot
        // fire after the ViewModel is cleared.
        this.disposables.dispose();
    }
}
