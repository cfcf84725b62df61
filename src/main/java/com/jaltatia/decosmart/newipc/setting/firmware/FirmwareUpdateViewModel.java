/*
 * Drives a camera's firmware update screen. loadFirmware shows firmware info cached in
 * FirmwareManager; when none is cached, it loads the device's components and, if a firmware
 * component exists, watches the repository's updating flag and latest-firmware stream, caching and
 * showing each result. startFirmwareUpdate asks the repository to start the update and then polls
 * its status every 15 seconds until the status reads "normal". Results reach the page through
 * bound observable fields and the updateResult event. Every subscription shares one
 * CompositeDisposable, and loadFirmware must run first because it sets the deviceId that the other
 * calls read.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.FirmwareUpgradeStatus;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.model.StartUpdateFirmwareInfo;
import com.jaltatia.cameranetwork.rxutils.DecelerateRetryHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.setting.SettingsRepository;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

/**
 * Handles firmware update
 */
public class FirmwareUpdateViewModel extends BaseViewModel {
    public ObservableField<FirmwareUpgradeStatus> upgradeStatus = new ObservableField<>(FirmwareUpgradeStatus.UPDATE_ENABLE);
    /**
     * Set true once the start request succeeds and false again on any failure; after a successful
     * update it stays true.
     */
    public ObservableBoolean updating = new ObservableBoolean(false);
    /**
     * Set by a failed start request, a poll that gives up, or a final status that reports failure;
     * nothing in this class resets it.
     */
    public ObservableBoolean updateFailed = new ObservableBoolean(false);
    /**
     * Posted exactly when the polled status becomes "normal", with true for success; postValue
     * lets it be posted from a background thread.
     */
    public MutableLiveData<Event<Boolean>> updateResult = new MutableLiveData<>();
    public ObservableInt upgradeProgress = new ObservableInt(0);

    public ObservableField<String> deviceAlias = new ObservableField<>();
    public ObservableField<String> locationText = new ObservableField<>();
    public ObservableField<String> latestVersion = new ObservableField<>();
    public ObservableField<String> releaseSummary = new ObservableField<>();
    public ObservableField<String> error = new ObservableField<>();

    /**
     * Assigned by loadFirmware; every other method reads it, so calling them first passes null to
     * the repositories.
     */
    public String deviceId;
    /**
     * Cleared by handleUpdateStatus when the update settles and disposed in onCleared.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public FirmwareUpdateViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After dispose, RxJava disposes anything later added to the composite immediately, so
        // late callbacks cannot start new work.
        disposables.dispose();
    }

    public void loadFirmware(String deviceId) {
        this.deviceId = deviceId;

        // A cached entry skips the network; only the latest version and summary are shown in that
        // case.
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(this.deviceId);
        if (info != null) {
            showFirmwareInfo(info);
        } else {
            // The filter stops the chain for devices without a firmware component, so nothing is
            // fetched for them. Errors are only printed, and the page keeps whatever it shows.
            Disposable disposable = ComponentManager.getInstance()
                    .loadComponent(deviceId)
                    .filter(FirmwareUpdateViewModel::hasFirmwareComponent)
                    .flatMap(this::fetchFirmwareRepository)
                    .flatMap(this::watchFirmwareUpdate)
                    .subscribe(FirmwareUpdateViewModel::ignoreResult, Throwable::printStackTrace);

            disposables.add(disposable);
        }

        // Runs in both branches, independently of the firmware lookup.
        getLocationInfoFromDb();

        DeviceContext context = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);
        deviceAlias.set(context.getDeviceAlias());
    }

    private static boolean hasFirmwareComponent(CameraComponent component) {
        return component.hasComponent(ComponentType.FIRMWARE);
    }

    private ObservableSource<FirmwareRepository> fetchFirmwareRepository(CameraComponent component) {
        return FirmwareRepository.obtainRepository(deviceId);
    }

    /**
     * onErrorReturnItem turns a failing isUpdating query into a single true and completion, so
     * that error does not end the merged stream and the firmware info is still delivered.
     */
    private ObservableSource<?> watchFirmwareUpdate(FirmwareRepository repository) {
        return Observable.merge(
                repository.isUpdating().onErrorReturnItem(true),
                repository.getFirmwareUpdateInfo().doOnNext(this::cacheLatestFirmware)
        );
    }

    /**
     * Stores the raw info first, then converts it to a FirmwareInfo so the fetched case uses the
     * same display path as the cached one.
     */
    private void cacheLatestFirmware(LastestFirmwareInfo info) {
        FirmwareManager.getInstance().updateFirmwareInfo(deviceId, info);

        FirmwareInfo firmwareInfo = new FirmwareInfo();
        firmwareInfo.setLastFirmwareVersion(info.getVersion());
        firmwareInfo.setFirmwareSummary(info.getRelease_log());
        firmwareInfo.setFirmwareUpgradeLevel(info.getType());

        showFirmwareInfo(firmwareInfo);
    }

    /**
     * A null summary shows as an empty string; the version is set unchanged, null included.
     */
    private void showFirmwareInfo(FirmwareInfo firmwareInfo) {
        latestVersion.set(firmwareInfo.getLastFirmwareVersion());
        // replace the literal "\\n" with "\n" so the line breaks are shown
        releaseSummary.set(firmwareInfo.getFirmwareSummary() != null
                ? firmwareInfo.getFirmwareSummary().replace("\\n", "\n")
                : "");
    }

    /**
     * Both a missing database row and an empty avatar name fall back to the localized home
     * location; otherwise the stored avatar name is localized.
     */
    public void getLocationInfoFromDb() {
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceId);
        if (deviceInfo != null) {
            if (TextUtils.isEmpty(deviceInfo.getAvatarName())) {
                locationText.set(DeviceAvatarUtil.getLocalizedLocationName(getApplication(),
                        getApplication().getString(R.string.onBoarding_set_location_home), true));
            } else {
                locationText.set(DeviceAvatarUtil.getLocalizedLocationName(getApplication(),
                        deviceInfo.getAvatarName(), true));
            }
        } else {
            // no stored device info: fall back to the home location
            locationText.set(DeviceAvatarUtil.getLocalizedLocationName(getApplication(),
                    getApplication().getString(R.string.onBoarding_set_location_home), true));
        }
    }

    public void startFirmwareUpdate() {
        // The cached entry is marked not normal before the request is sent, whether or not the
        // start then succeeds.
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(deviceId);
        if (info != null)
            info.setNormal(false);

        // A failed start only sets updateFailed; updating is left as it was.
        disposables.add(FirmwareRepository.obtainRepository(deviceId)
                .flatMap(FirmwareUpdateViewModel::startUpdate)
                .subscribe(this::onUpdateStarted, this::onStartUpdateFailed));
    }

    private static ObservableSource<StartUpdateFirmwareInfo> startUpdate(FirmwareRepository repository) {
        return repository.startFirmwareUpdate();
    }

    private void onUpdateStarted(StartUpdateFirmwareInfo updateInfo) {
        updating.set(true); // the page says Updating… until the camera reports the result
        pollUpdateStatus();
    }

    private void onStartUpdateFailed(Throwable e) {
        updateFailed.set(true);
    }

    /**
     * repeatWhen resubscribes the whole chain, repository lookup included, after each status query
     * completes. retryWhen sits after it, so an error anywhere in the repeating chain is retried
     * by the handler, and only once the handler gives up does handlePollError run.
     */
    public void pollUpdateStatus() {
        disposables.add(FirmwareRepository.obtainRepository(deviceId)
                .flatMap(FirmwareRepository::getFirmwareUpdateStatus)
                .repeatWhen(FirmwareUpdateViewModel::delayPollRepeat)
                .retryWhen(new DecelerateRetryHandler(DecelerateRetryHandler.retryDelays))
                .subscribe(this::handleUpdateStatus, this::handlePollError));
    }

    // query the status again 15 seconds after each result
    private static ObservableSource delayPollRepeat(Observable notifications) {
        return notifications.delay(15L, TimeUnit.SECONDS);
    }

    private void handleUpdateStatus(FirmwareUpdateStatus updateStatus) {
        // Every polled status is saved, including intermediate ones, so FirmwareManager always
        // holds the latest reported state.
        FirmwareManager.getInstance().saveUpdateStatus(deviceId, updateStatus.getStatus(), updateStatus.getLastUpgradingSuccess());

        // Any status other than "normal" leaves the poll running. A successful result leaves
        // updating true and posts true.
        if ("normal".equals(updateStatus.getStatus())) {
            // This disposes every subscription in this view model, not just the poll. The
            // composite stays usable, so a later update from this instance can still run.
            disposables.clear();
            if (updateStatus.getLastUpgradingSuccess()) {
                trackUpdateComplete();
                updateResult.postValue(new Event<>(true));
            } else {
                updateFailed.set(true);
                updating.set(false);
                updateResult.postValue(new Event<>(false));
            }
        }
    }

    private void handlePollError(Throwable e) {
        // After the retries give up, the stored status is reset to "normal" with failure, so the
        // cache no longer shows an update in progress.
        FirmwareManager.getInstance().saveUpdateStatus(deviceId, "normal", false);

        e.printStackTrace();
        updateFailed.set(true);
        updating.set(false);
    }

    private void trackUpdateComplete() {
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac(
                "firmware_update",
                "firmware_update_complete",
                deviceId
        );
    }

    /**
     * Returns a cold chain; no request is made until the caller subscribes.
     */
    public Observable<Boolean> queryDeviceInfo() {
        return SettingsRepository.getRepositoryForDevice(deviceId)
                .flatMap(FirmwareUpdateViewModel::fetchDeviceInfoFrom);
    }

    private static ObservableSource fetchDeviceInfoFrom(SettingsRepository repository) {
        return repository.getDeviceInfo();
    }

    /**
     * The watch stream's useful effects happen in doOnNext, so emitted values are discarded here.
     */
    private static void ignoreResult(Object o) {
    }
}
