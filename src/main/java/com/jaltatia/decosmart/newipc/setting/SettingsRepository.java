/*
 * Wraps one camera session's settings API in cold RxJava Observables and keeps the latest values
 * read back from the camera in a shared SettingsData cache. Each public call follows the same
 * path: it takes the client from the base class and issues one request. It then unwraps or checks
 * the Response with RxUtils, does the network work on the io scheduler and hands results to the
 * Android main thread. It updates the cache in doOnNext, and on failure it publishes camera errors
 * to a LiveData before passing the error on. Most successful emissions are mapped to true, so
 * callers read the actual values from getCache() rather than from the stream. Some cache writers
 * expect earlier loads to have filled parts of the cache, so those loads must run before the
 * setters that touch them.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.lifecycleutils.Event;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.CameraInfo;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.FirmwareUpdateInfo;
import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.LightFrequencyMode;
import com.jaltatia.cameranetwork.model.NetworkInfo;
import com.jaltatia.cameranetwork.model.NewFirmware;
import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.cameranetwork.model.OsdConfig;
import com.jaltatia.cameranetwork.model.RebootInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.SdCardFormatProgress;
import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.cameranetwork.model.SettingComposite;
import com.jaltatia.cameranetwork.model.Timezone;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Locale;

/**
 * Extends CameraRepository, which supplies observeClient(); getRepositoryForDevice obtains
 * instances through RepositoryProviders rather than calling the constructor directly.
 */
public class SettingsRepository extends CameraRepository {
    /**
     * Single mutable cache for this repository; every writer below runs in a doOnNext or doOnError
     * placed after observeOn(mainThread), so cache writes land on the main thread.
     */
    private final SettingsData cache = new SettingsData();
    /**
     * Carries only CameraException failures, each wrapped in an Event; other throwables never
     * reach it.
     */
    private final MutableLiveData<Event<CameraException>> errorLiveData = new MutableLiveData();

    public SettingsRepository(CameraSession session) {
        super(session);
    }

    /**
     * The device lookup runs at call time, while the session request and the mapping to a
     * repository run only once the returned Observable is subscribed, with the session work on io
     * and the mapping on the main thread.
     */
    public static Observable<SettingsRepository> getRepositoryForDevice(String deviceId) {
        DeviceContextImpl context = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);
        return SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<CameraSession, SettingsRepository>) SettingsRepository::obtainRepository);
    }

    /**
     * Builds a provider for the session and asks it for a SettingsRepository; whether that is a
     * shared instance is decided by RepositoryProviders.
     */
    private static SettingsRepository obtainRepository(CameraSession session) {
        return RepositoryProviders
                .createProvider(session)
                .getRepository(SettingsRepository.class);
    }

    public SettingsData getCache() {
        return cache;
    }

    /**
     * True only after both camera info and network info are cached, that is after getDeviceInfo
     * (or a composite load with SYSTEM) and getNetworkInfo have each emitted.
     */
    public boolean isInfoReady() {
        return cache.getCameraInfo() != null
                && cache.getNetworkInfo() != null;
    }

    /**
     * Emits true as a completion signal once the condensed device info is cached; the data itself
     * is read from getCache().
     */
    public Observable<Boolean> getDeviceInfo() {
        return observeClient()
                .flatMap(AbstractCameraClient::getDeviceInfo)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheCameraInfo)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<CameraInfo, Boolean>) SettingsRepository::mapCameraInfo);
    }

    private void cacheCameraInfo(CameraInfo value) {
        // Keeps alias, hardware and software versions, model and MAC; the model comes from the
        // detail info, the rest from the basic info.
        cache.setCameraInfo(new CameraInfoCache(
                value.getBasicInfo().getDeviceAlias(), value.getBasicInfo().getHardwareVer(),
                value.getBasicInfo().getSoftwareVer(), value.getDetailInfo().getModel(),
                value.getBasicInfo().getMac()));
    }

    private static Boolean mapCameraInfo(CameraInfo cameraInfo) {
        return true;
    }

    public Observable<Boolean> getLightFrequencyInfo() {
        return observeClient()
                .flatMap(AbstractCameraClient::getLightConfig)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheLightFrequency)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Light, Boolean>) SettingsRepository::mapLight);
    }


    private void cacheLightFrequency(Light light) {
        // A camera that reports no mode is cached as AUTO; any other string goes through
        // LightFrequencyMode.fromString.
        cache.setLightFrequencyMode(light.getMode() == null ? LightFrequencyMode.AUTO : LightFrequencyMode.fromString(light.getMode()));
    }

    private static Boolean mapLight(Light light) {
        return true;
    }

    public Observable<Boolean> getOsd() {
        return observeClient()
                .flatMap(AbstractCameraClient::getOsd)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheOsdConfig)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<OsdConfig, Boolean>) SettingsRepository::mapOsdConfig);
    }

    private void cacheOsdConfig(OsdConfig config) {
        // Only the date switch and the first label's text are cached, so the config is expected to
        // carry at least one label.
        cache.setOsdConfig(new OsdInfoCache(OptionSwitch.fromString(config.getDate().getEnabled()),
                config.getLabels().get(0).getText()));
    }

    private static Boolean mapOsdConfig(OsdConfig osdConfig) {
        return true;
    }


    /**
     * Thin adapter so the flatMap lambda can hand the requested component set to the client.
     */
    private static ObservableSource requestComponentSettings(CameraComponent components, AbstractCameraClient client) {
        return client.getComponentSettings(components);
    }

    /**
     * Fetches several setting groups in one request; the same CameraComponent is passed on to
     * applyComposite, so only the groups that were asked for are read from the reply.
     */
    public Observable<Boolean> loadComponentSettings(CameraComponent components) {
        return observeClient()
                .flatMap(client -> { return requestComponentSettings(components, client); })
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<SettingComposite>) settingComposite -> applyComposite(components, settingComposite))
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<SettingComposite, Boolean>) SettingsRepository::mapComposite);
    }

    /**
     * Each block reads just the sections belonging to its component, so a component that was not
     * requested leaves its cached values untouched.
     */
    private void applyComposite(CameraComponent components, SettingComposite settingComposite) {
        if (components.hasComponent(ComponentType.LED)) {
            cache.setLedEnable(settingComposite.getLedStatus().getEnabled());
        }
        if (components.hasComponent(ComponentType.RECORD)) {
            cache.setRecordEnable(settingComposite.getRecordPlanInfo().getEnabled());
        }
        if (components.hasComponent(ComponentType.TIME_ZONE)) {
            cache.setTimezone(settingComposite.getTimezone().getTimezone(), settingComposite.getTimezone().getZoneId());
        }
        if (components.hasComponent(ComponentType.ACCOUNT)) {
            cache.setAccountInfo(new AccountInfoCache(settingComposite.getAccountInfo().getUsername()));
        }
        // SYSTEM also refreshes camera info, so a composite load with SYSTEM satisfies the
        // camera-info half of isInfoReady.
        if (components.hasComponent(ComponentType.SYSTEM)) {
            cache.setCameraInfo(new CameraInfoCache(
                    settingComposite.getCameraInfo().getBasicInfo().getDeviceAlias(),
                    settingComposite.getCameraInfo().getBasicInfo().getHardwareVer(),
                    settingComposite.getCameraInfo().getBasicInfo().getSoftwareVer(),
                    settingComposite.getCameraInfo().getDetailInfo().getModel(),
                    settingComposite.getCameraInfo().getBasicInfo().getMac()));
            cache.setRebootEnable(settingComposite.getRebootInfo().getEnabled());
            cache.setIpAddress(settingComposite.getWan().getIpAddress());
            cache.setImageFlipEnable(settingComposite.getImageFlip().getFlipType());
        }
        if (components.hasComponent(ComponentType.SD_CARD)) {
            // The third argument is total minus free from computeFreeSpace, i.e. the used space;
            // the free space itself goes fourth, and the loop flag is true only for the exact
            // string "on".
            cache.setSdCardInfoCache(new SdCardInfoCache(SdCardStatus.fromString(settingComposite.getHardDiskInfo().getStatus()),
                    settingComposite.getHardDiskInfo().getTotalVideoSpace(),
                    computeFreeSpace(settingComposite.getHardDiskInfo().getTotalVideoSpace(), settingComposite.getHardDiskInfo().getFreeVideoSpace()),
                    settingComposite.getHardDiskInfo().getFreeVideoSpace(),
                    "on".equals(settingComposite.getHardDiskLoop().getLoop()),
                    settingComposite.getHardDiskInfo().getTotalSpace()));

            // Cards reporting 2 GB or less in total are treated as abnormal
            String totalSpace = cache.getSdCardInfoCache().getRealTotalSpace();
            // A total given in MB or any unit other than GB never triggers this, and the test is
            // inclusive, so "2GB" (parsed as 2) and "1.8GB" are both marked abnormal.
            if (totalSpace.contains("GB") && Float.parseFloat(totalSpace.replace("GB", "")) <= 2) {
                cache.getSdCardInfoCache().setStatus(SdCardStatus.ABNORMAL);
            }
        }
    }

    private static Boolean mapComposite(SettingComposite settingComposite) {
        return true;
    }

    /**
     * Treats both a missing account and the placeholder username "---" as not set.
     */
    public boolean isAccountSet() {
        return cache.getAccountInfo() != null
                && !"---".equals(cache.getAccountInfo().getUsername());
    }

    // Normalises KB and plain byte values to MB, then subtracts free from total space
    private String computeFreeSpace(String total, String free) {
        // KB values become MB with a factor of 1000, e.g. "2048KB" becomes "2.048MB"; a value in
        // bare bytes is treated as zero.
        if (free.contains("KB")) {
            free = parseSpaceToMb(free) + "MB";
        } else if (free.contains("B") && !free.contains("KB") && !free.contains("MB") && !free.contains("GB")) {
            free = "0MB";
        }
        // Same normalisation for the total, so afterwards both strings end in MB or GB.
        if (total.contains("KB")) {
            total = parseSpaceToMb(total) + "MB";
        } else if (total.contains("B") && !total.contains("KB") && !total.contains("MB") && !total.contains("GB")) {
            total = "0MB";
        }

        // If parsing fails these stay 0; when the total fails, the free value is not parsed
        // either, so the result is "0.0" with whatever unit the strings imply.
        float leftSpace = 0;
        float freeSpace = 0;
        float totalSpace = 0;
        try {
            // Cuts the two-letter unit off the end, e.g. "16GB" gives 16 and "500MB" gives 500.
            totalSpace = Float.parseFloat(total.substring(0, total.length() - 2));
            freeSpace = Float.parseFloat(free.substring(0, free.length() - 2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String freeUnit;
        String leftUnit = "";
        String totalUnit = total.contains("GB") ? "GB" : "MB";
        freeUnit = free.contains("GB") ? "GB" : "MB";

        // Mixed units are resolved in GB: total "16GB" with free "500MB" gives (16000 - 500) /
        // 1000 = 15.5, returned as "15.5GB".
        if ("GB".equals(totalUnit)) {
            leftUnit = "GB";
            if ("GB".equals(freeUnit)) {
                leftSpace = totalSpace - freeSpace;
            } else {
                leftSpace = (totalSpace * 1000 - freeSpace) / 1000;
            }

        } else if ("MB".equals(freeUnit)) {
            leftSpace = totalSpace - freeSpace;
            leftUnit = "MB";
        }

        // Locale.US keeps the decimal separator a dot whatever the device locale, so 15.5 formats
        // as "15.5" and never "15,5".
        return String.format(Locale.US, "%.1f", leftSpace) + leftUnit;
    }

    /**
     * Converts a size string to MB using decimal factors of 1000, checked in the order GB, MB, KB;
     * a string with none of these units returns 0, and an unparsable number is logged and also
     * returns 0. Example: "1.5GB" gives 1500 and "300KB" gives 0.3.
     */
    private float parseSpaceToMb(String space) {
        float retSpace = 0;
        try {
            if (space.contains("GB")) {
                retSpace = Float.parseFloat(space.replace("GB", "")) * 1000;
            } else if (space.contains("MB")) {
                retSpace = Float.parseFloat(space.replace("MB", ""));
            } else if (space.contains("KB")) {
                retSpace = Float.parseFloat(space.replace("KB", "")) / 1000;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retSpace;
    }

    private static ObservableSource requestFirmwareUpdateStatus(AbstractCameraClient client) {
        return client.getFirmwareUpdateStatus();
    }

    /**
     * Unlike the loaders above, this emits the raw Response without RxUtils unwrapping, and stores
     * its result field in the cache as a side effect.
     */
    public Observable<Response<FirmwareUpdateStatus>> getFirmwareUpdateStatus() {
        return observeClient()
                .flatMap(client -> { return requestFirmwareUpdateStatus(client); })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Response<FirmwareUpdateStatus>>) response -> cacheFirmwareUpdateStatus(response))
                .doOnError((Consumer<Throwable>) e -> postError(e));
    }

    private void cacheFirmwareUpdateStatus(Response<FirmwareUpdateStatus> value) {
        cache.setFirmwareUpdateStatus(value.getResult());
    }

    /**
     * Emits the raw progress Response without caching it or posting errors to errorLiveData.
     */
    public Observable<Response<FirmwareUpdateInfo>> getUpdateProgress() {
        return observeClient()
                .flatMap(AbstractCameraClient::getFirmwareUpdateInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values go through parseSpaceToMb, so mixed units compare correctly: used "500MB" with
     * total "2GB" gives 500 * 100 / 2000 = 25, with any fraction truncated. A total that parses to
     * 0 divides by zero in double arithmetic, giving Integer.MAX_VALUE after the cast, or 0 when
     * used is also 0.
     */
    public int calculateUsagePercent(String used, String total) {
        return (int) ((double) parseSpaceToMb(used) * 100.0 / parseSpaceToMb(total));
    }

    private static ObservableSource requestFormatSdCard(String totalStorage, AbstractCameraClient client) {
        return client.formatSdCard();
    }

    /**
     * Only checks that the format request succeeded; nothing in the cache changes, and progress is
     * read separately through getSdCardFormatProgress.
     */
    public Observable<Boolean> formatSdCard(String totalStorage) {
        return observeClient()
                .flatMap(client -> { return requestFormatSdCard(totalStorage, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapFormatResult);
    }

    private static Boolean mapFormatResult(Boolean result) {
        return true;
    }

    private static ObservableSource requestChangeDeviceName(String newName, AbstractCameraClient client) {
        return client.setDeviceAlias(newName);
    }

    /**
     * The cached camera info is not touched; the new alias reaches the cache only on a later
     * getDeviceInfo or SYSTEM composite load.
     */
    public Observable<Boolean> changeDeviceName(String newName) {
        return observeClient()
                .flatMap(client -> { return requestChangeDeviceName(newName, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapDeviceNameResult);
    }

    private static Boolean mapDeviceNameResult(Boolean result) {
        return true;
    }

    private static ObservableSource requestSetOsd(boolean isActive, String text, AbstractCameraClient client) {
        return client.setOsd(isActive, text);
    }

    /**
     * Sends the OSD switch and text; the cache keeps the old OSD values until getOsd runs again.
     */
    public Observable<Boolean> setOsd(boolean isActive, String text) {
        return observeClient()
                .flatMap(client -> { return requestSetOsd(isActive, text, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapSettingResult);
    }

    private static ObservableSource requestLightFrequency(String mode, AbstractCameraClient client) {
        return client.setLightFrequency(mode);
    }

    /**
     * The mode string goes to the camera as given; the cached light frequency mode is not updated
     * here.
     */
    public Observable<Boolean> setLightFrequency(String mode) {
        return observeClient()
                .flatMap(client -> { return requestLightFrequency(mode, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapSettingResult);
    }

    private static Boolean mapSettingResult(Boolean result) {
        return true;
    }

    /**
     * Only asks for clock status and reports whether it succeeded, caching nothing. The first
     * doOnError prints errors raised before checkSuccess; the later one forwards every error,
     * including those from checkSuccess, to errorLiveData.
     */
    public Observable<Boolean> requestTimezoneOrStatus() {
        return observeClient()
                .flatMap((Function) (Function<AbstractCameraClient, ObservableSource>) AbstractCameraClient::getClockStatus)
                .doOnError((Consumer<Throwable>) Throwable::printStackTrace)
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapStatusResult);
    }

    private static Boolean mapStatusResult(Boolean result) {
        return true;
    }

    private static ObservableSource requestSdCardFormatProgress(AbstractCameraClient client) {
        return client.getSdCardFormatProgress();
    }

    /**
     * Emits the unwrapped progress value for each response; errors are neither cached nor posted
     * to errorLiveData.
     */
    public Observable<SdCardFormatProgress> getSdCardFormatProgress() {
        return observeClient()
                .flatMap(client -> { return requestSdCardFormatProgress(client); })
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource requestChangeAccount(String username, String password, AbstractCameraClient client) {
        return client.changeThirdAccount(username, password);
    }

    /**
     * On success cacheAccountUsername writes into the existing cached account info, which in this
     * class only applyComposite with ACCOUNT creates, so that load must come first. The password
     * is never cached.
     */
    public Observable<Boolean> changeAccount(String username, String password) {
        return observeClient()
                .flatMap(client -> { return requestChangeAccount(username, password, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) success -> cacheAccountUsername(username, success))
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapAccountResult);
    }

    /**
     * Runs for each emitted value without looking at it, so whatever checkSuccess lets through
     * updates the username.
     */
    private void cacheAccountUsername(String username, Boolean success) {
        cache.getAccountInfo().setUsername(username);
    }


    private static Boolean mapAccountResult(Boolean result) {
        return true;
    }

    private static ObservableSource requestChangePassword(String oldPassword, String newPassword, AbstractCameraClient client) {
        return client.changeAdminPassword(oldPassword, newPassword);
    }

    /**
     * Neither password is kept in the cache.
     */
    public Observable<Boolean> changePassword(String oldPassword, String newPassword) {
        return observeClient()
                .flatMap(client -> { return requestChangePassword(oldPassword, newPassword, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapPasswordResult);
    }

    private static Boolean mapPasswordResult(Boolean result) {
        return true;
    }

    /**
     * Caches the timezone string and zone id as a pair, the same pair applyComposite stores for
     * TIME_ZONE.
     */
    public Observable<Boolean> getTimezone() {
        return observeClient()
                .flatMap(AbstractCameraClient::getTimezone)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheTimezone)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Timezone, Boolean>) SettingsRepository::mapTimezone);
    }

    private void cacheTimezone(Timezone timezone) {
        cache.setTimezone(timezone.getTimezone(), timezone.getZoneId());
    }

    private static Boolean mapTimezone(Timezone timezone) {
        return true;
    }

    private static ObservableSource requestSetTimezone(String timezone, String zoneId, AbstractCameraClient client) {
        return client.setTimezone(timezone, zoneId);
    }

    /**
     * The second argument is sent as the client's zoneId. The cache is not updated, so it shows
     * the old zone until getTimezone or a TIME_ZONE composite load runs.
     */
    public Observable<Boolean> setTimezone(String timezone, String tzName) {
        return observeClient()
                .flatMap(client -> { return requestSetTimezone(timezone, tzName, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapTimezoneResult);
    }

    private static Boolean mapTimezoneResult(Boolean result) {
        return true;
    }

    /**
     * Of the cloud config reply, only the new-firmware notification flag is kept.
     */
    public Observable<Boolean> getCloudConfig() {
        return observeClient()
                .flatMap(AbstractCameraClient::getCloudConfig)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheNewFirmware)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<NewFirmware, Boolean>) SettingsRepository::mapNewFirmware);
    }


    private void cacheNewFirmware(NewFirmware newFirmware) {
        // Any value other than the exact string "0", null included, counts as new firmware being
        // available.
        cache.setHasNewFirmware(!"0".equals(newFirmware.getFw_new_notify()));
    }

    private static Boolean mapNewFirmware(NewFirmware newFirmware) {
        return true;
    }

    public Observable<Boolean> getNetworkInfo() {
        return observeClient()
                .flatMap(AbstractCameraClient::getNetworkInfo)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheNetworkInfo)
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<NetworkInfo, Boolean>) SettingsRepository::mapNetworkInfo);
    }

    /**
     * Only SSID and RSSI are cached; this write also completes the network half of isInfoReady.
     */
    private void cacheNetworkInfo(NetworkInfo networkInfo) {
        cache.setNetworkInfo(new NetworkInfoCache(networkInfo.getSsid(), networkInfo.getRssi()));
    }

    private static Boolean mapNetworkInfo(NetworkInfo networkInfo) {
        return true;
    }

    /**
     * On success the cache holds the requested LED state; on error the cache is set to the
     * opposite state before the error is posted.
     */
    public Observable<Boolean> setLedEnabled(boolean enabled) {
        return observeClient()
                .flatMap(client -> { return requestLedSwitch(enabled, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) success -> cacheLedEnabled(enabled, success))
                .doOnError((Consumer<Throwable>) e -> onLedError(enabled, e))
                .map((Function<Boolean, Boolean>) SettingsRepository::mapLedResult);
    }

    private static ObservableSource requestLedSwitch(boolean enabled, AbstractCameraClient client) {
        // The boolean is sent as the string form of OptionSwitch.ON or OptionSwitch.OFF.
        return client.setLedStatus((enabled ? OptionSwitch.ON : OptionSwitch.OFF).toString());
    }

    private void cacheLedEnabled(boolean enabled, Boolean success) {
        cache.setLedEnable(enabled);
    }

    /**
     * Sets the inverse of the request regardless of what the cache held before the call.
     */
    private void onLedError(boolean enabled, Throwable throwable) {
        cache.setLedEnable(!enabled);
        postError(throwable);
    }

    private static Boolean mapLedResult(Boolean success) {
        return true;
    }

    /**
     * Non-camera throwables are ignored here but still reach the subscriber. postValue hands the
     * event to the main thread asynchronously, and LiveData delivers only the last of several
     * values posted before dispatch.
     */
    private void postError(Throwable throwable) {
        if (throwable instanceof CameraException) {
            errorLiveData.postValue(new Event<>((CameraException) throwable));
        }
    }

    private static ObservableSource requestImageFlip(boolean enabled, AbstractCameraClient client) {
        return client.setImageFlip(enabled);
    }

    /**
     * Same success and error cache rule as setLedEnabled, applied to the image flip flag.
     */
    public Observable<Boolean> setImageFlip(boolean enabled) {
        return observeClient()
                .flatMap(client -> { return requestImageFlip(enabled, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) success -> cacheImageFlip(enabled, success))
                .doOnError((Consumer<Throwable>) e -> onImageFlipError(enabled, e))
                .map((Function<Boolean, Boolean>) SettingsRepository::mapImageFlipResult);
    }

    private void cacheImageFlip(boolean enabled, Boolean success) {
        cache.setImageFlipEnable(enabled);
    }

    private void onImageFlipError(boolean enabled, Throwable throwable) {
        cache.setImageFlipEnable(!enabled);
        postError(throwable);
    }

    private static Boolean mapImageFlipResult(Boolean success) {
        return true;
    }

    /**
     * Schedules a reboot rather than performing one; the cached reboot flag follows the same
     * success and error rule as setLedEnabled.
     */
    public Observable<Boolean> setReboot(boolean enabled) {
        // The schedule carries the switch string and a fixed time of "03:00:00" from formatTime(3,
        // 0, 0); the other two fields are passed as written.
        RebootInfo rebootInfo = new RebootInfo(null, "0", (enabled ? OptionSwitch.ON : OptionSwitch.OFF).toString(), formatTime(3, 0, 0));
        return observeClient()
                .flatMap(client -> { return requestReboot(rebootInfo, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) success -> cacheRebootEnabled(enabled, success))
                .doOnError((Consumer<Throwable>) e -> onRebootError(enabled, e))
                .map((Function<Boolean, Boolean>) SettingsRepository::mapRebootResult);
    }

    private static ObservableSource requestReboot(RebootInfo rebootInfo, AbstractCameraClient client) {
        return client.scheduleReboot(rebootInfo);
    }

    private void cacheRebootEnabled(boolean enabled, Boolean success) {
        cache.setRebootEnable(enabled);
    }

    private void onRebootError(boolean enabled, Throwable throwable) {
        cache.setRebootEnable(!enabled);
        postError(throwable);
    }

    private static Boolean mapRebootResult(Boolean success) {
        return true;
    }

    /**
     * Joins hours, minutes and seconds as HH:mm:ss, e.g. (3, 0, 0) gives "03:00:00".
     */
    private String formatTime(int h, int m, int s) {
        return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07"; values above 9 are left as is, and a
     * negative value yields null, which formatTime's concatenation renders as "null".
     */
    private String padTwoDigits(int i) {
        if (i < 0)
            return null;
        return i > 9 ? String.valueOf(i) : "0" + String.valueOf(i);
    }

    private static ObservableSource requestSdCardLoop(boolean enabled, AbstractCameraClient cameraClient) {
        return cameraClient.setHardDiskLoop(enabled);
    }

    /**
     * Same toggle rule as setLedEnabled, but the flag lives inside the cached SD card info, which
     * only a composite load with SD_CARD creates, so that load must come first.
     */
    public Observable<Boolean> setSdCardLoop(boolean enabled) {
        return observeClient()
                .flatMap(client -> { return requestSdCardLoop(enabled, client); })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) success -> cacheSdCardLoop(enabled, success))
                .doOnError((Consumer<Throwable>) e -> onSdCardLoopError(enabled, e))
                .map((Function<Boolean, Boolean>) SettingsRepository::mapSdCardLoopResult);
    }

    private void cacheSdCardLoop(boolean enabled, Boolean success) {
        cache.getSdCardInfoCache().setLoopEnable(enabled);
    }

    private void onSdCardLoopError(boolean enabled, Throwable throwable) {
        cache.getSdCardInfoCache().setLoopEnable(!enabled);
        postError(throwable);
    }

    private static Boolean mapSdCardLoopResult(Boolean success) {
        return true;
    }

    /**
     * Factory-reset request; nothing is cached and success emits true.
     */
    public Observable<Boolean> resetDevice() {
        return observeClient()
                .flatMap((Function) (Function<AbstractCameraClient, ObservableSource>) AbstractCameraClient::resetDevice)
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapResetResult);
    }

    private static Boolean mapResetResult(Boolean aBoolean) {
        return true;
    }

    /**
     * Reboots immediately, unlike setReboot, which only schedules one; nothing is cached.
     */
    public Observable<Boolean> restartDevice() {
        return observeClient()
                .flatMap((Function) (Function<AbstractCameraClient, ObservableSource>) AbstractCameraClient::rebootDevice)
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::postError)
                .map((Function<Boolean, Boolean>) SettingsRepository::mapRestartResult);
    }

    private static Boolean mapRestartResult(Boolean aBoolean) {
        return true;
    }

    /**
     * Exposes the error stream read-only as LiveData; only postError writes it.
     */
    public LiveData<Event<CameraException>> getErrorLiveData() {
        return errorLiveData;
    }
}
