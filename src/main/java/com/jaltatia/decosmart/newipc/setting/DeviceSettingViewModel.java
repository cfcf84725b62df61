/*
 * Backs a camera settings screen: it looks up a device by MAC, learns which features the camera's
 * components offer, loads their settings through repositories bound to a camera session, and
 * exposes the results as observable fields and LiveData events for data binding. Callers must set
 * the MAC with setDeviceBasicInfoByMac before calling loadDeviceComponents, because every later
 * load, database lookup and cache key uses it. Toggle clicks send the current switch value to the
 * device, lock the switch while the request runs, and flip the value back if the request fails.
 * Reset and removal clear local caches, unbind from the cloud where needed, and post closeEvent
 * three seconds later; disposeAll ends the subscriptions.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.device.DeviceSaveManager;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.RecordPlanSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.LensMaskRepository;
import com.jaltatia.cameranetwork.business.repo.RecordPlanRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfoDao;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SizeUtils;
import com.jaltatia.decosmart.feature.mainTab.live.DeviceConfigInfoManager;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.detection.DetectionDataCache;
import com.jaltatia.decosmart.newipc.detection.MotionDetectRepository;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareRepository;
import com.jaltatia.decosmart.newipc.utils.ImageUtil;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.UnbindDeviceRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;

public class DeviceSettingViewModel extends BaseViewModel {

    private MotionDetectRepository motionDetectRepository;
    private RecordPlanRepository recordPlanRepository;
    private AlarmSettingRepository alarmSettingRepository;
    private SettingsRepository settingsRepository;
    private LensMaskRepository lensMaskRepository;

    /**
     * Looked up from the device cache in setDeviceBasicInfoByMac and null when the cache has no
     * entry for the MAC; onRemoveDeviceClick checks for null, while refreshDeviceInfo,
     * getDetectAndAlarm and the removal callbacks read it directly.
     */
    private DeviceContextImpl deviceContext;
    /**
     * Set from the cached camera info in onSettingsLoaded, or from the device context in
     * refreshDeviceInfo when its model is not null; whichever runs last wins, and it stays null
     * until one of them runs.
     */
    private String deviceModel;

    /**
     * Set only by setDeviceBasicInfoByMac, and used as the key for the device cache, the DAO
     * lookups, the firmware manager, the component manager and the SD card manager.
     */
    private String macAddress;

    public ObservableField<String> deviceName = new ObservableField<>();
    public ObservableField<String> deviceModelText = new ObservableField<>();
    public ObservableField<String> locationText = new ObservableField<>();
    public ObservableField<String> timezone = new ObservableField<>();
    public ObservableBoolean imageFlipEnabled = new ObservableBoolean(false);
    public ObservableBoolean ledEnabled = new ObservableBoolean(false);
    public ObservableBoolean localRecordingEnabled = new ObservableBoolean(false);
    public ObservableBoolean autoRestartEnabled = new ObservableBoolean(false);
    /**
     * Each clickable flag gates one toggle: its click handler does nothing while the flag is
     * false, clears it while the request is in flight and sets it again on success or failure, so
     * repeated taps cannot start overlapping requests.
     */
    public ObservableBoolean imageReverseClickable = new ObservableBoolean(false);
    public ObservableBoolean ledClickable = new ObservableBoolean(false);
    public ObservableBoolean recordClickable = new ObservableBoolean(false);
    public ObservableBoolean lensMaskEnabled = new ObservableBoolean(true);
    public ObservableBoolean autoRestartClickable = new ObservableBoolean(false);
    public ObservableField<Drawable> deviceImage = new ObservableField<>();
    public ObservableBoolean firmwareUpdateAvailable = new ObservableBoolean(false);

    public ObservableBoolean sdCardNormal = new ObservableBoolean(false);
    public ObservableField<String> detectionAlarmStatus = new ObservableField<>();
    public ObservableField<String> settingSummary = new ObservableField<>();
    public ObservableField<String> sdCardStatusText = new ObservableField<>();
    public ObservableBoolean sdCardStorageAvailable = new ObservableBoolean(false);
    /**
     * Collects the component, settings, toggle, reset, removal and firmware-status subscriptions
     * so that disposeAll can end them together; once it is disposed, RxJava disposes anything
     * added later right away.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Relays the alarm repository's LiveData to the observer registered in observeSettings;
     * initComponentFeatures attaches a source only when the camera reports an alert component.
     */
    private MediatorLiveData<AlarmSetting> alarmSettingSource = new MediatorLiveData<>();
    /**
     * Relays the record plan repository's LiveData in the same way, attached only when the camera
     * reports a record component.
     */
    private MediatorLiveData<RecordPlanSetting> recordPlanSource = new MediatorLiveData<>();

    /**
     * Carries failure text for the view to show; postValue is used, so it can be set from a
     * background thread and the main thread delivers only the latest value.
     */
    public MutableLiveData<String> toastEvent = new MutableLiveData<>();
    /**
     * Posted true by notifyFinish once a reset or removal has run its three second delay.
     */
    public MutableLiveData<Boolean> closeEvent = new MutableLiveData<>();
    /**
     * Posted only when local recording is switched on, with "both", "detect", "record" or "empty"
     * depending on which schedules the record plan has.
     */
    public MutableLiveData<String> recordModeEvent = new MutableLiveData<>();

    public ObservableBoolean cameraInfoLoaded = new ObservableBoolean();
    public ObservableBoolean imageLoaded = new ObservableBoolean();

    /**
     * The supported flags stay false until initComponentFeatures finds the matching component, and
     * several later steps read them to decide whether to touch the settings cache.
     */
    public ObservableBoolean systemSupported = new ObservableBoolean(false);
    public ObservableBoolean sdCardSupported = new ObservableBoolean(false);
    public ObservableBoolean recordSupported = new ObservableBoolean(false);
    public ObservableBoolean ledSupported = new ObservableBoolean(false);
    public ObservableBoolean detectionSupported = new ObservableBoolean(false);
    public ObservableBoolean alertSupported = new ObservableBoolean(false);
    public ObservableBoolean timeZoneSupported = new ObservableBoolean(false);
    public ObservableBoolean firmwareSupported = new ObservableBoolean(false);
    public ObservableBoolean videoRotationSupported = new ObservableBoolean(false);
    public ObservableBoolean sdCardInfoLoaded = new ObservableBoolean(false);
    /**
     * Kept outside compositeDisposable so that loadFirmwareInfo can dispose a running firmware
     * poll and start a new one without ending the screen's other subscriptions.
     */
    public Disposable firmwareDisposable;

    public DeviceSettingViewModel(Application application) {
        super(application);
    }

    /**
     * Stores the MAC first so that later calls can use it even when the cache has no device; the
     * config fetch runs only when a device context was found.
     */
    public void setDeviceBasicInfoByMac(String macAddress) {
        this.macAddress = macAddress;
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        if (deviceContext != null) {
            DeviceConfigInfoManager.getInstance().fetchDeviceConfigs(Collections.singletonList(deviceContext));
        }
    }

    /**
     * Binds both relays to the owner's lifecycle, so settings changes reach the handlers only
     * while the owner is active; the asserts are checked only when the JVM runs with assertions
     * enabled.
     */
    public void observeSettings(LifecycleOwner owner) {
        alarmSettingSource.observe(owner, setting -> {
            assert setting != null;
            this.onAlarmSettingChanged(setting);
        });
        recordPlanSource.observe(owner, setting -> {
            assert setting != null;
            this.onRecordSettingChanged(setting);
        });
    }

    private void onAlarmSettingChanged(AlarmSetting setting) {
    }

    private void onRecordSettingChanged(RecordPlanSetting setting) {
    }

    /**
     * The switch shows on only when the cached record flag is on and the SD card counts as normal;
     * for example, recording enabled with a FULL card and looping off gives false. sdCardNormal
     * must be updated first, which is why onSettingsLoaded calls updateSdCardStatus before this.
     */
    private void updateLocalRecordStatus() {
        if (recordSupported.get()) {
            localRecordingEnabled.set(settingsRepository.getCache().getRecordEnable() && sdCardNormal.get());
        }
    }

    /**
     * Loads the camera's component list for the stored MAC and sets up all feature state from the
     * first result; a failure clears loading and posts a toast through onComponentError.
     */
    public void loadDeviceComponents(CameraSession cameraSession) {
        compositeDisposable.add(ComponentManager.getInstance().loadComponent(macAddress).subscribe(component -> {
            initComponentFeatures(cameraSession, component);
        }, this::onComponentError));
    }

    /**
     * Each repository comes from a new provider over the same session. The alert and detection
     * repositories are created before the detection summary is requested, and settingsRepository
     * is created before the zip that reads it. For example, a camera reporting only RECORD and
     * SD_CARD sets just those two flags, loads the real record plan and skips the detection
     * summary.
     */
    private void initComponentFeatures(CameraSession cameraSession, CameraComponent component) {
        if (component.hasComponent(ComponentType.ALERT)) {
            alertSupported.set(true);
            alarmSettingRepository = RepositoryProviders.createProvider(cameraSession).getRepository(AlarmSettingRepository.class);
            LiveData settingLiveData = alarmSettingRepository.getSettingLiveData();
            // MediatorLiveData rejects adding a source that is already attached with a different
            // observer, and the method reference below is a new observer on each call, so the old
            // link is removed first to let this method run again for the same repository.
            alarmSettingSource.removeSource(settingLiveData);
            MediatorLiveData<AlarmSetting> source = alarmSettingSource;
            source.addSource(settingLiveData, source::setValue);
        }
        if (component.hasComponent(ComponentType.RECORD)) {
            recordSupported.set(true);
            recordPlanRepository = RepositoryProviders.createProvider(cameraSession).getRepository(RecordPlanRepository.class);
            LiveData settingLiveData = recordPlanRepository.getSettingLiveData();
            recordPlanSource.removeSource(settingLiveData);
            MediatorLiveData<RecordPlanSetting> source = recordPlanSource;
            source.addSource(settingLiveData, source::setValue);
        }
        if (component.hasComponent(ComponentType.FIRMWARE)) {
            firmwareSupported.set(true);
            loadFirmwareInfo();
        }
        if (component.hasComponent(ComponentType.DETECTION)) {
            motionDetectRepository = RepositoryProviders.createProvider(cameraSession).getRepository(MotionDetectRepository.class);
            detectionSupported.set(true);
        }
        if (component.hasComponent(ComponentType.SD_CARD)) {
            sdCardSupported.set(true);
        }
        if (component.hasComponent(ComponentType.TIME_ZONE)) {
            timeZoneSupported.set(true);
        }
        if (component.hasComponent(ComponentType.VIDEO_ROTATION)) {
            videoRotationSupported.set(true);
        }
        if (component.hasComponent(ComponentType.SYSTEM)) {
            systemSupported.set(true);
        }
        if (component.hasComponent(ComponentType.LED)) {
            ledSupported.set(true);
        }
        // Created whatever the component list says; the default config result drives
        // lensMaskEnabled, which starts as true until the reply arrives.
        lensMaskRepository = RepositoryProviders.createProvider(cameraSession).getRepository(LensMaskRepository.class);
        lensMaskRepository.loadConfigDefault().subscribe(result -> setLensMaskEnabled(result));
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(macAddress);
        settingsRepository = RepositoryProviders.createProvider(cameraSession).getRepository(SettingsRepository.class);
        settingsRepository.getCache().setMac(macAddress);
        // The device id and IP come from the device context and the preview image URL from the
        // database row; each becomes null when its source is missing.
        settingsRepository.getCache().setDeviceInfoCache(new DeviceInfoCache(macAddress, deviceContext != null ? deviceContext.getDeviceId() : null, deviceContext != null ? deviceContext.getIPAddress() : null, deviceInfo != null ? deviceInfo.getPreImageUrl() : null));
        // The detection and alarm summary needs both repositories and a device id, so it is
        // requested only when the camera has both the DETECTION and ALERT components and the
        // device context exists.
        if (motionDetectRepository != null && alarmSettingRepository != null && deviceContext != null) {
            getDetectAndAlarm();
        }
        // zip waits until the component settings, the record plan and the network info have each
        // emitted once; when the camera has no record component, a single TRUE takes the record
        // plan's place so the zip still gets three inputs. take(1) lets onSettingsLoaded run once
        // even if the sources keep emitting.
        compositeDisposable.add(io.reactivex.Observable.zip(settingsRepository.loadComponentSettings(component), recordPlanRepository != null ? recordPlanRepository.loadRecordPlan() : io.reactivex.Observable.just(Boolean.TRUE), settingsRepository.getNetworkInfo(), DeviceSettingViewModel::combineLoadedStates).take(1L)
                .subscribe(this::onSettingsLoaded, this::onSettingsLoadError));
        loadDeviceImage();
        init();
        // Shows any firmware result already held by FirmwareManager right away, before the
        // firmware poll or a later settings reply arrives.
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        if (info != null) {
            firmwareUpdateAvailable.set(info.hasFirmwareInfo());
        }
        getLocationInfoFromDb();
    }

    private void setLensMaskEnabled(Boolean result) {
        lensMaskEnabled.set(result);
    }

    /**
     * Returns true whatever the three values are; only the moment the zip completes matters to the
     * caller.
     */
    private static Boolean combineLoadedStates(Boolean b1, Boolean b2, Boolean b3) {
        return true;
    }

    /**
     * Copies the settings cache into the bound fields once all loads finish. Features the camera
     * lacks keep their defaults, except auto restart, which is read whatever the components are.
     * The clickable flags are set only at the end, so a toggle cannot send a request before its
     * current value has been shown.
     */
    private void onSettingsLoaded(Boolean aBoolean) {
        loading.set(false);
        updateSdCardStatus();
        updateLocalRecordStatus();
        if (ledSupported.get()) ledEnabled.set(settingsRepository.getCache().getLedEnable());
        if (videoRotationSupported.get())
            imageFlipEnabled.set(settingsRepository.getCache().getImageFlipEnable());
        autoRestartEnabled.set(settingsRepository.getCache().getAutoRebootEnable());
        if (timeZoneSupported.get())
            timezone.set(settingsRepository.getCache().getTimezone());
        deviceName.set(settingsRepository.getCache().getCameraInfo().getName());
        deviceModelText.set(getApplication().getString(R.string.setting_model) + settingsRepository.getCache().getCameraInfo().getModel());
        deviceModel = settingsRepository.getCache().getCameraInfo().getModel();
        if (ledSupported.get()) ledClickable.set(true);
        imageReverseClickable.set(true);
        autoRestartClickable.set(true);
        recordClickable.set(true);
        cameraInfoLoaded.set(true);
    }

    /**
     * Clears the spinner and shows a general failure; the clickable flags stay false, so the
     * toggles cannot be used after a failed load.
     */
    private void onSettingsLoadError(Throwable throwable) {
        loading.set(false);
        throwable.printStackTrace();
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    private void onComponentError(Throwable throwable) {
        loading.set(false);
        throwable.printStackTrace();
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    /**
     * Callers must make sure motionDetectRepository, alarmSettingRepository and deviceContext are
     * set. Both loads must emit before the summary is built; an error from either is only logged,
     * and the summary text keeps its previous value.
     */
    public void getDetectAndAlarm() {
        compositeDisposable.add(io.reactivex.Observable.zip(motionDetectRepository.loadSetting(deviceContext.getDeviceId()), alarmSettingRepository.loadSetting(), this::buildDetectAlarmStatus).subscribe(this::setDetectionAlarmStatus, DeviceSettingViewModel::logStackTrace));
    }

    /**
     * Ignores the emitted values and reads the repositories' current state: alarm and detection
     * both on gives "on", detection on with alarm off gives "detection only", and every case where
     * detection is off gives "off".
     */
    private String buildDetectAlarmStatus(Boolean detectionStatus, Boolean alarmStatus) {
        if (alarmSettingRepository.getAlarmStatus() && motionDetectRepository.getSetting().isEnabled()) {
            return getApplication().getString(R.string.setting_on);
        } else if (!alarmSettingRepository.getAlarmStatus() && motionDetectRepository.getSetting().isEnabled()) {
            return getApplication().getString(R.string.setting_detection_only);
        } else if (alarmSettingRepository.getAlarmStatus() && !motionDetectRepository.getSetting().isEnabled()) {
            return getApplication().getString(R.string.setting_off);
        } else {
            return getApplication().getString(R.string.setting_off);
        }
    }

    /**
     * Replaces a null status with an empty string, so the bound text is never null once a summary
     * has arrived.
     */
    private void setDetectionAlarmStatus(String status) {
        detectionAlarmStatus.set(status == null ? "" : status);
    }

    private static void logStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Reads the preview image URL from the database on each call, so a refresh picks up a new
     * image. With no row or an empty URL the image is marked not loaded and Glide is not called.
     */
    private void loadDeviceImage() {
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(macAddress);
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getPreImageUrl())) {
            String imageUrl = deviceInfo.getPreImageUrl();
            Glide.with(getApplication())
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            // The corner radius is read as a dimension resource and passed through
                            // SizeUtils.convertSize before the rounded drawable is built;
                            // imageLoaded turns true only once that drawable is set.
                            float raid = getApplication().getResources().getDimension(R.dimen.device_setting_img_conner_radius);
                            deviceImage.set(ImageUtil.createRoundedDrawable(getApplication(), bitmap, (int) SizeUtils.convertSize(getApplication(), raid)));
                            imageLoaded.set(true);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            imageLoaded.set(false);
                        }
                    });
        } else {
            imageLoaded.set(false);
        }
    }

    /**
     * Refreshes the fields from the device context instead of the settings cache, so deviceContext
     * must not be null. The model text joins the model object's string form, while deviceModel
     * takes model.value() and keeps its old value when the model is null.
     */
    public void refreshDeviceInfo() {
        deviceName.set(deviceContext.getDeviceAlias());
        deviceModelText.set(getApplication().getString(R.string.setting_model) + deviceContext.getModel());
        if(deviceContext.getModel() != null) {
            deviceModel = deviceContext.getModel().value();
        }
        getLocationInfoFromDb();
        loadDeviceImage();
    }

    /**
     * Does nothing unless the camera has an SD card component. Storage counts as available for
     * every status except OFFLINE. FULL and INSUFFICIENT show the same text, and a status outside
     * the listed cases leaves the previous text in place.
     */
    private void updateSdCardStatus() {
        if (sdCardSupported.get()) {
            SdCardStatus sdCardStatus = settingsRepository.getCache().getSdCardInfoCache().getStatus();
            sdCardStorageAvailable.set(sdCardStatus != SdCardStatus.OFFLINE);
            switch (sdCardStatus) {
                case ABNORMAL:
                    sdCardStatusText.set(getApplication().getString(R.string.setting_storage_unidentified));
                    break;
                case OFFLINE:
                    sdCardStatusText.set(getApplication().getString(R.string.setting_no_sdcard));
                    break;
                case NORMAL:
                    sdCardStatusText.set(getApplication().getString(R.string.device_setting_good));
                    break;
                case FORMATTING:
                    sdCardStatusText.set(getApplication().getString(R.string.device_setting_formatting));
                    break;
                case FULL:
                    sdCardStatusText.set(getApplication().getString(R.string.setting_storage_lack));
                    break;
                case UNFORMATTED:
                    sdCardStatusText.set(getApplication().getString(R.string.setting_storage_unformatted));
                    break;
                case INSUFFICIENT:
                    sdCardStatusText.set(getApplication().getString(R.string.setting_storage_lack));
                    break;
                default:
                    break;
            }
            sdCardNormal.set(sdCardStatus == SdCardStatus.NORMAL);
            // A full card that overwrites old recordings with looping on still records, so it is
            // shown as good and counts as normal; for example, FULL with looping off stays "lack"
            // and not normal, while FULL with looping on shows "good" and normal.
            if ((sdCardStatus == SdCardStatus.FULL) && (settingsRepository.getCache().getSdCardInfoCache().getLoopEnable())) {
                sdCardStatusText.set(getApplication().getString(R.string.device_setting_good));
                sdCardNormal.set(true);
            }
        }
    }

    /**
     * Each getter returns a new listener that checks the matching clickable flag when it is
     * clicked.
     */
    public View.OnClickListener getLedClickListener() {
        return v -> onLedClick(v);
    }

    /**
     * Sends whatever ledEnabled holds at click time and records that value in analytics. The LED
     * switch stays locked until the reply arrives.
     */
    private void onLedClick(View v) {
        if (ledClickable.get()) {
            trackLedChange(ledEnabled.get());
            loading.set(true);
            ledClickable.set(false);
            compositeDisposable.add(settingsRepository.setLedEnabled(ledEnabled.get())
                    .subscribe(this::onLedSwitched, this::onLedSwitchError));
        }
    }

    private void onLedSwitched(Boolean aBoolean) {
        loading.set(false);
        ledClickable.set(true);
    }

    /**
     * Flips ledEnabled to the opposite of the value that was sent, so the switch shows the
     * device's previous state, then unlocks it and posts a failure toast.
     */
    private void onLedSwitchError(Throwable throwable) {
        loading.set(false);
        ledClickable.set(false);
        ledEnabled.set(!ledEnabled.get());
        ledClickable.set(true);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    public View.OnClickListener getImageReverseClickListener() {
        return v -> onImageReverseClick(v);
    }

    /**
     * Works like the LED toggle, but for image flip: it sends the current imageFlipEnabled value
     * and locks the switch until the reply arrives.
     */
    private void onImageReverseClick(View v) {
        if (imageReverseClickable.get()) {
            trackRotationChange(imageFlipEnabled.get());
            loading.set(true);
            imageReverseClickable.set(false);
            compositeDisposable.add(settingsRepository.setImageFlip(imageFlipEnabled.get())
                    .subscribe(this::onImageReverseSwitched, this::onImageReverseError));
        }
    }

    private void onImageReverseSwitched(Boolean aBoolean) {
        loading.set(false);
        imageReverseClickable.set(true);
    }

    /**
     * Flips imageFlipEnabled back, unlocks the switch and posts a failure toast.
     */
    private void onImageReverseError(Throwable throwable) {
        loading.set(false);
        imageReverseClickable.set(false);
        imageFlipEnabled.set(!imageFlipEnabled.get());
        imageReverseClickable.set(true);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    public View.OnClickListener getAutoRestartClickListener() {
        return v -> onAutoRestartClick(v);
    }

    /**
     * Same pattern for auto reboot: it logs and sends autoRestartEnabled, then locks the switch
     * until the reply arrives.
     */
    private void onAutoRestartClick(View v) {
        if (autoRestartClickable.get()) {
            trackAutoRebootChange(autoRestartEnabled.get());
            loading.set(true);
            autoRestartClickable.set(false);
            compositeDisposable.add(settingsRepository.setReboot(autoRestartEnabled.get())
                    .subscribe(this::onAutoRestartSwitched, this::onAutoRestartError));
        }
    }

    private void onAutoRestartSwitched(Boolean aBoolean) {
        loading.set(false);
        autoRestartClickable.set(true);
    }

    /**
     * Flips autoRestartEnabled back, unlocks the switch and posts a failure toast.
     */
    private void onAutoRestartError(Throwable throwable) {
        loading.set(false);
        autoRestartClickable.set(false);
        autoRestartEnabled.set(!autoRestartEnabled.get());
        autoRestartClickable.set(true);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    public View.OnClickListener getRecordStatusClickListener() {
        return v -> onRecordStatusClick(v);
    }

    /**
     * Needs recordPlanRepository, which exists only when the camera has a record component. The
     * mode event is posted right after the request is sent, without waiting for its reply. For
     * example, enabling recording with only an alarm schedule posts "detect", and disabling posts
     * nothing.
     */
    private void onRecordStatusClick(View v) {
        if (recordClickable.get()) {
            loading.set(true);
            recordClickable.set(false);
            compositeDisposable.add(recordPlanRepository.setRecordEnabled(localRecordingEnabled.get())
                    .subscribe(this::onRecordStatusSwitched, this::onRecordStatusError));
            if (localRecordingEnabled.get()) {
                if (recordPlanRepository.hasAlarmSchedule() && recordPlanRepository.hasContinuousSchedule()) {
                    recordModeEvent.postValue("both");
                } else if (recordPlanRepository.hasAlarmSchedule()) {
                    recordModeEvent.postValue("detect");
                } else if (recordPlanRepository.hasContinuousSchedule()) {
                    recordModeEvent.postValue("record");
                } else {
                    recordModeEvent.postValue("empty");
                }
            }
        }
    }

    /**
     * Analytics are logged only after the device confirms the change, using the value that was
     * sent.
     */
    private void onRecordStatusSwitched(Boolean aBoolean) {
        recordClickable.set(true);
        loading.set(false);
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_local_recording", "is_on", localRecordingEnabled.get());
    }

    /**
     * Flips localRecordingEnabled back, unlocks the switch and posts a failure toast.
     */
    private void onRecordStatusError(Throwable throwable) {
        loading.set(false);
        recordClickable.set(false);
        localRecordingEnabled.set(!localRecordingEnabled.get());
        recordClickable.set(true);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    /**
     * Needs motionDetectRepository, which exists only when the camera has a detection component,
     * and returns whether its current setting is enabled.
     */
    public boolean getDetectStatus() {
        return motionDetectRepository.getSetting().isEnabled();
    }

    /**
     * Only person types 1 and 2 create and save schedules; any other value returns null, so
     * callers must handle that case before they subscribe.
     */
    public io.reactivex.Observable<Boolean> queryRecordPlan(int personType) {
        if (personType == 1 || personType == 2) {
            return recordPlanRepository.saveSchedules(RecordPlanRepository.createSchedules(personType));
        }
        return null;
    }

    /**
     * Does nothing before the first settings load has finished or while the cache has no camera
     * info. After that, it copies the name, and the timezone and SD card state when supported,
     * from the cache.
     */
    public void refreshCameraInfo() {
        if (cameraInfoLoaded.get()) {
            if (settingsRepository == null || settingsRepository.getCache() == null || settingsRepository.getCache().getCameraInfo() == null)
                return;
            deviceName.set(settingsRepository.getCache().getCameraInfo().getName());
            if (timeZoneSupported.get()) {
                timezone.set(settingsRepository.getCache().getTimezone());
            }
            if (sdCardSupported.get()) updateSdCardStatus();
        }
    }

    /**
     * Returns true before the first settings load, so callers are not blocked; once camera info
     * has loaded, the repository itself must report its info as ready.
     */
    public boolean isCacheReady() {
        return cameraInfoLoaded.get() ? (settingsRepository != null && settingsRepository.isInfoReady()) : true;
    }

    /**
     * Checks the whole chain for null so that it can be called before the components have loaded.
     */
    public boolean hasTimezone() {
        return settingsRepository != null && settingsRepository.getCache() != null && settingsRepository.getCache().getTimezone() != null;
    }

    /**
     * Both calls are needed because the firmware poll is not in the composite; after this, any
     * subscription added to the composite is disposed immediately.
     */
    public void disposeAll() {
        compositeDisposable.dispose();
        if (firmwareDisposable != null) firmwareDisposable.dispose();
    }

    /**
     * Requires the components to have loaded so that the settings repository exists; otherwise it
     * only posts a failure toast.
     */
    public void resetSettings() {
        if (settingsRepository != null) {
            loading.set(true);
            compositeDisposable.add(settingsRepository.resetDevice().subscribe(this::onResetSuccess, this::onResetError));
        } else {
            toastEvent.postValue(getApplication().getString(R.string.general_failed));
        }
    }

    /**
     * loading stays on here and is cleared by notifyFinish once the delay has passed. The device
     * context is changed and merged before the screen closes.
     */
    private void onResetSuccess(Boolean aBoolean) {
        markDeviceLocal(deviceContext);
        finishAfterDelay();
        SDCardManager.getInstance(macAddress).clear();
    }

    private void onResetError(Throwable throwable) {
        loading.set(false);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    /**
     * BooleanUtils.isTrue treats a null cloud-binding flag as false, so cloud status and remote
     * flags are reset only for a device known to be bound.
     */
    private void markDeviceLocal(DeviceContextImpl deviceContext) {
        deviceContext.setIsLocal(false);
        if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
            deviceContext.setCloudStatus(0);
            deviceContext.setIsRemote(false);
        }
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).mergeDevice(deviceContext);
    }

    /**
     * An online device is restarted first and then cleaned up. Otherwise a known device goes
     * straight to the cloud unbind.
     */
    public void onRemoveDeviceClick() {
        if (deviceContext != null) {
            // The removal is recorded before any branch runs, so attempts that later fail are
            // counted too.
            trackRemoveCamera(deviceContext);
        }
        if (deviceContext != null && deviceContext.isDeviceOnline()) {
            removeOnlineDevice();
        } else if (deviceContext != null) {
            unbindRemoteDevice();
        } else {
            toastEvent.postValue(getApplication().getString(R.string.general_failed));
        }
    }

    /**
     * The device is restarted first, and local and cloud cleanup run in onRemoveDeviceConfirmed
     * only after the restart succeeds. The saved-device entry is removed as soon as the request
     * starts, before the restart has replied.
     */
    private void removeOnlineDevice() {
        if (settingsRepository != null) {
            loading.set(true);
            Disposable disposable = settingsRepository.restartDevice().subscribe(this::onRemoveDeviceConfirmed, this::onRemoveError);
            compositeDisposable.add(disposable);
            DeviceSaveManager.getInstance().removeDevice(macAddress);
        } else {
            toastEvent.postValue(getApplication().getString(R.string.general_failed));
        }
    }

    /**
     * isNotTrue also treats a null remote status as offline, so that case skips the cloud unbind
     * and only closes after the delay. Local caches are removed before any cloud request.
     */
    private void onRemoveDeviceConfirmed(Boolean aBoolean) {
        AppContext.removeLiveItem(macAddress);
        removeDeviceLocalCache(deviceContext);
        if (BooleanUtils.isNotTrue(deviceContext.isDeviceRemoteOnline())) {
            Log.debug("TTT", "remote offline, local only");
            finishAfterDelay();
        } else {
            Log.debug("TTT", "remote online");
            UnbindDeviceRequest unbindDeviceRequest = new UnbindDeviceRequest();
            unbindDeviceRequest.setEmail(AppContext.getCurrentLoginAccount());
            unbindDeviceRequest.setDeviceId(deviceContext.getDeviceId());
            unbindDeviceRequest.setAppServerUrl(deviceContext.getAppServerUrl());
            // The screen closes after the same delay whether the unbind succeeds, fails or errors;
            // failures are only logged, with the error code and message.
            AppServerService.getInstance().invoke(IOTRequest.builder()
                    .withUserContext(AppContext.getUserContext())
                    .withRequest(unbindDeviceRequest)
                    .build(), new CloudResponseHandler() {
                @Override
                public void onSuccess(IOTResponse response) {
                    finishAfterDelay();
                }

                @Override
                public void onFailure(IOTResponse response) {
                    Log.error("remoteSetting", response.getErrorCode() + response.getMsg());
                    finishAfterDelay();
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.error("remoteSetting", response.getErrorCode() + response.getMsg());
                    finishAfterDelay();
                }
            });
        }
    }

    private void onRemoveError(Throwable throwable) {
        loading.set(false);
        toastEvent.postValue(getApplication().getString(R.string.general_failed));
    }

    /**
     * Used when the device is not online. It removes the live item and local caches at once,
     * before the cloud replies, and then closes on every unbind outcome.
     */
    private void unbindRemoteDevice() {
        AppContext.removeLiveItem(macAddress);
        loading.set(true);
        removeDeviceLocalCache(deviceContext);
        UnbindDeviceRequest unbindDeviceRequest = new UnbindDeviceRequest();
        unbindDeviceRequest.setEmail(AppContext.getCurrentLoginAccount());
        unbindDeviceRequest.setDeviceId(deviceContext.getDeviceId());
        unbindDeviceRequest.setAppServerUrl(deviceContext.getAppServerUrl());
        AppServerService.getInstance().invoke(IOTRequest.builder()
                .withUserContext(AppContext.getUserContext())
                .withRequest(unbindDeviceRequest)
                .build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse response) {
                finishAfterDelay();
            }

            @Override
            public void onFailure(IOTResponse response) {
                Log.error("remoteSetting", response.getErrorCode() + response.getMsg());
                finishAfterDelay();
            }

            @Override
            public void onError(IOTResponse response) {
                Log.error("remoteSetting", response.getErrorCode() + response.getMsg());
                finishAfterDelay();
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; closeEvent follows three seconds later.
     */
    private void finishAfterDelay() {
        new Handler().postDelayed(this::notifyFinish, 3000);
    }

    /**
     * Clears the spinner left on by reset or removal and posts the close signal.
     */
    private void notifyFinish() {
        loading.set(false);
        closeEvent.postValue(true);
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Removes the device from the in-memory cache, marks its list row as not added to the local
     * list (creating the row if none exists), and drops its subscription and detection data.
     */
    public void removeDeviceLocalCache(DeviceContextImpl deviceContextImpl) {
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).removeDevice(deviceContextImpl.getMacAddress());
        DeviceListInfoDao deviceListInfoDao = AppContext.getDaoSession().getDeviceListInfoDao();
        // The row key is the login account followed directly by the MAC, with no separator; for
        // example, an account "acct" and a MAC "m1" give "acctm1".
        DeviceListInfo deviceListInfo = deviceListInfoDao.load(AppContext.getCurrentLoginAccount() + deviceContextImpl.getMacAddress());
        if (deviceListInfo == null) {
            deviceListInfo = new DeviceListInfo();
            deviceListInfo.setId(AppContext.getCurrentLoginAccount() + deviceContextImpl.getMacAddress());
            deviceListInfo.setAddToLocalDeviceListFlag(false);
            deviceListInfoDao.insert(deviceListInfo);
        } else {
            deviceListInfo.setAddToLocalDeviceListFlag(false);
            deviceListInfoDao.update(deviceListInfo);
        }
        AppContext.removeSubscription(deviceContextImpl.getDeviceId());
        DetectionDataCache.getInstance().remove(deviceContextImpl.getDeviceId());
    }

    /**
     * Uses the localized name of the stored avatar when there is one, and otherwise the default
     * home location text.
     */
    public void getLocationInfoFromDb() {
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(macAddress);
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getAvatarName())) {
            locationText.set(DeviceAvatarUtil.getLocalizedLocationName(getApplication(), deviceInfo.getAvatarName(), true));
        } else {
            String defaultLocationName = getApplication().getString(R.string.onBoarding_set_location_home);
            locationText.set(defaultLocationName);
        }
    }

    /**
     * Returns an observable that switches detection on; nothing is sent until the caller
     * subscribes, and motionDetectRepository must exist.
     */
    public io.reactivex.Observable<Boolean> getDetectionEnabledObservable() {
        return motionDetectRepository.updateEnabled(true);
    }

    private void init() {

    }

    private void trackLedChange(boolean isOn) {
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_LED", "is_on", isOn);
    }

    private void trackRotationChange(boolean isOn) {
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_rotation", "is_on", isOn);
    }

    private void trackAutoRebootChange(boolean isOn) {
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_auto_reboot", "is_on", isOn);
    }

    /**
     * Builds one device entry with a fixed type, the model's string form and a hashed device id,
     * plus the hashed login email, and sends it as a JSON string.
     */
    private void trackRemoveCamera(DeviceContext deviceContextImpl) {
        JsonArray deviceArray = new JsonArray();
        JsonObject device = new JsonObject();
        device.addProperty("type", "SMART.IPCAMERA");
        device.addProperty("model", deviceContextImpl.getModel().toString());
        device.addProperty("device_id", Utils.hashString(deviceContextImpl.getDeviceId()));
        deviceArray.add(device);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("device_list", deviceArray);
        jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
        String params = GsonUtils.toJson(jsonObject);
        FirebaseAnalyticsUtils.getInstance().sendEvent("core_function", "remove_camera", params);
    }

    /**
     * Shows any cached firmware result first, then listens for firmware info changes and starts
     * the polling loop.
     */
    private void loadFirmwareInfo() {
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        if (info != null) {
            firmwareUpdateAvailable.set(info.hasFirmwareInfo());
        }
        // The emitted values are ignored, and only errors are logged.
        compositeDisposable.add(FirmwareRepository.obtainRepository(macAddress).flatMap(FirmwareRepository::isUpdating).subscribe(ignored -> { }, DeviceSettingViewModel::logFirmwareError));
        // an offer installed from the firmware page goes from this screen too
        compositeDisposable.add(FirmwareManager.getInstance().observeFirmwareInfo(macAddress)
                .subscribe(changed -> firmwareUpdateAvailable.set(changed.hasFirmwareInfo())));
        // Disposes any earlier poll so that calling this again does not leave two loops running.
        if (firmwareDisposable != null) firmwareDisposable.dispose();
        // Fetches update info for the MAC and, each time a fetch completes, fetches again after
        // 600 seconds (ten minutes); errors go through RetryWithDelay with the arguments 1 and
        // 5000 before reaching the error logger.
        firmwareDisposable = FirmwareRepository.obtainRepository(macAddress).flatMap(FirmwareRepository::getFirmwareUpdateInfo)
                .repeatWhen(source -> source.delay(600L, TimeUnit.SECONDS))
                .retryWhen(new RetryWithDelay(1, 5000))
                .subscribe(this::onFirmwareInfoReceived, DeviceSettingViewModel::logFirmwareError);
    }

    /**
     * Stores each result in FirmwareManager for other screens. The flag is set only when a version
     * is present; this method never clears it.
     */
    private void onFirmwareInfoReceived(LastestFirmwareInfo lastestFirmwareInfo) {
        Log.error("FirmwareManager", "CameraSetting FirmwareVersion: " + lastestFirmwareInfo.getVersion());
        FirmwareManager.getInstance().updateFirmwareInfo(macAddress, lastestFirmwareInfo);
        if (lastestFirmwareInfo.getVersion() != null) {
            firmwareUpdateAvailable.set(true);
        }
    }

    private static void logFirmwareError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Returns null until onSettingsLoaded or refreshDeviceInfo has set it.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

}
