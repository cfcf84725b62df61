/*
 * Holds the detection settings screen's state as observable fields and keeps it in step with the
 * camera through repositories opened on a camera session. loadSettings opens the session, builds
 * the motion and alarm repositories, loads both and copies the results into the fields. Only then
 * are the change callbacks registered, so later edits to motion detection or notification each log
 * an analytics event and call saveSettings. Saves go to the motion repository and are mirrored
 * into CurrentDetectSettingCache under deviceId. Sensitivity is shown 20 below the device value
 * and snapped to three levels.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class DetectionSettingsViewModel extends BaseViewModel {
    public ObservableBoolean motionDetectEnabled = new ObservableBoolean(false);
    public ObservableBoolean cloudNotificationEnabled = new ObservableBoolean(false);
    /**
     * True only for a remote device that has a posted FCM token; notification is saved as on only
     * when this holds.
     */
    public ObservableBoolean canUseCloudNotification = new ObservableBoolean(false);
    /**
     * True when some region covers the whole frame; see updateFullScreenFlag.
     */
    public ObservableBoolean fullScreenRegion = new ObservableBoolean(false);
    public ObservableField<String> alarmStatusText = new ObservableField<>();
    /**
     * Displayed sensitivity, the device value minus 20; it starts at the middle level, 30.
     */
    public ObservableInt sensitivity = new ObservableInt(30);
    /**
     * Regions in units of 1/10000 of the frame; it is set with postValue, so observers receive it
     * on the main thread.
     */
    public MutableLiveData<List<MotionDetectSetting.Region>> regionList = new MutableLiveData<>();

    /**
     * Posted on load failure; the fragment shows it as a toast.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set only by loadCachedSettings.
     */
    private MotionDetectSetting currentSetting;
    /**
     * Registered after a successful load; each later change is logged and then saved.
     */
    private Observable.OnPropertyChangedCallback motionChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings",
                    "change_motion_detection", "is_on", motionDetectEnabled.get());
            saveSettings();
        }
    };

    /**
     * Null until a valid session arrives; saveSettings does nothing while it is null, but
     * saveRegions needs it set.
     */
    private MotionDetectRepository motionRepository;
    private AlarmSettingRepository alarmRepository;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Taken from the device in loadSettings or loadCachedSettings and used as the cache key.
     */
    public String deviceId;

    private Observable.OnPropertyChangedCallback notificationChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings",
                    "change_notification", "is_on", cloudNotificationEnabled.get());
            saveSettings();
        }
    };

    public ObservableBoolean alarmEnabled = new ObservableBoolean(false);
    public ObservableBoolean sensitivityEnabled = new ObservableBoolean(false);


    public DetectionSettingsViewModel(Application application) {
        super(application);
    }

    private void registerChangeCallbacks() {
        motionDetectEnabled.addOnPropertyChangedCallback(motionChangeCallback);
        cloudNotificationEnabled.addOnPropertyChangedCallback(notificationChangeCallback);
    }

    public void loadSettings(DeviceContext device) {
        deviceId = device.getDeviceId();
        // Needs a remote device and a non-empty last posted FCM token; BooleanUtils treats a null
        // isRemote as false.
        canUseCloudNotification.set(BooleanUtils.isTrue(device.isRemote()) && !TextUtils.isEmpty(AppContext.getLastPostFcmToken()));
        loading.set(true);
        // Steps run in order on the main thread: session, repositories, motion setting, alarm
        // status. Any error along the way, including an invalid session, ends in onLoadError.
        Disposable disposable =
                LocalLoginPswManager.getInstance().openSession(device)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::initRepositories)
                        .flatMap(this::requestMotionSetting)
                        .flatMap(this::requestAlarmStatus)
                        .subscribe(this::applySettings, this::onLoadError);
        // Kept so onCleared can cancel a load that has not finished.
        disposables.add(disposable);

    }

    private void initRepositories(CameraSession session) {
        // Throwing here sends an invalid session to onLoadError instead of the next load step.
        if (session == null || !session.isValid()) {
            throw new IllegalStateException("session unavailable");
        } else {
            motionRepository = RepositoryProviders.createProvider(session).getRepository(MotionDetectRepository.class);
            alarmRepository = RepositoryProviders.createProvider(session).getRepository(AlarmSettingRepository.class);
        }
    }

    private ObservableSource<Boolean> requestMotionSetting(CameraSession session) {
        return motionRepository.loadSetting(deviceId);
    }

    /**
     * The motion load's boolean is ignored; this step only runs the alarm load after it.
     */
    private ObservableSource<Boolean> requestAlarmStatus(Boolean result) {
        return alarmRepository.loadSetting();
    }

    private void applySettings(Boolean result) {
        loading.set(false);
        MotionDetectSetting setting = motionRepository.getSetting();
        motionDetectEnabled.set(setting.isEnabled());
        cloudNotificationEnabled.set(setting.isCloudNotification());
        // Example: a device sensitivity of 50 shows as 30, the middle level; saveSettings adds the
        // 20 back.
        int motion = setting.getSensitivity() - 20;
        sensitivity.set(motion);
        // postValue delivers later on the main thread, after the fields here are already set.
        regionList.postValue(setting.getRegionList());
        alarmStatusText.set(alarmRepository.getAlarmStatus() ? getApplication().getString(R.string.setting_on) : getApplication().getString(R.string.setting_off));
        updateFullScreenFlag(setting.getRegionList());
        // Registered after the fields are filled, so on a first load these sets do not trigger
        // saves.
        registerChangeCallbacks();
    }

    private void onLoadError(Throwable t) {
        loading.set(false);
        errorMessage.postValue(getApplication().getString(R.string.general_failed));
        t.printStackTrace();
    }

    public void saveSettings() {
        if (motionRepository == null) {
            return;
        }
        // Notification is stored as on only if it is also available; for example, the switch on
        // with no FCM token saves off. A displayed sensitivity of 30 is written as 50.
        motionRepository.setDetection(motionDetectEnabled.get(), cloudNotificationEnabled.get() && canUseCloudNotification.get(), sensitivity.get() + 20);
        CurrentDetectSettingCache.getInstance().putBaseSetting(deviceId, motionRepository.getSetting());
        CurrentDetectSettingCache.getInstance().putEditedSetting(deviceId, motionRepository.getOldSetting());
    }

    public void saveRegions(List<MotionDetectSetting.Region> regions) {
        // Needs motionRepository, so it must follow a successful loadSettings.
        motionRepository.setRegions(regions);
        motionRepository.publishSetting();
        // The cache update is skipped when no base copy exists for this device; the publish above
        // still happens.
        if (CurrentDetectSettingCache.getInstance().getBaseSetting(deviceId) == null) {
            return;
        }
        CurrentDetectSettingCache.getInstance().getBaseSetting(deviceId).setRegionList(regions);
        CurrentDetectSettingCache.getInstance().putEditedSetting(deviceId, motionRepository.getOldSetting());

    }

    public void loadCachedSettings(DeviceContext currentDevice) {
        deviceId = currentDevice.getDeviceId();
        // Expects a base copy already cached for this device; it fills the regions and the
        // full-screen flag without contacting the camera.
        currentSetting = CurrentDetectSettingCache.getInstance().getBaseSetting(currentDevice.getDeviceId());
        regionList.postValue(currentSetting.getRegionList());
        updateFullScreenFlag(currentSetting.getRegionList());

    }

    public void setSensitivity(int value) {
        int oldValue = sensitivity.get();
        // Setting the raw value first means the later set to the snapped level notifies observers
        // even when that level equals the old one.
        sensitivity.set(value);
        // snap to one of the levels 0, 30 and 60; otherwise keep the previous value
        int newValue = oldValue;
        // Snaps by direction of movement. From 30, releasing at 45 gives 60, at 35 stays 30, and
        // at 10 gives 0. From 0, a move to 5 stays 0.
        if (value > oldValue) {
            if (value > 38) {
                newValue = 60;
            } else if (value > 8) {
                newValue = 30;
            }
        } else if (value < oldValue) {
            if (value < 22) {
                newValue = 0;
            } else if (value < 52) {
                newValue = 30;
            }
        }
        sensitivity.set(newValue);
        // Saves on every call, even when the level is unchanged.
        saveSettings();
    }

    public boolean isReady() {
        // True only once a load has built the motion repository and it holds a setting.
        return motionRepository != null && motionRepository.getSetting() != null;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any load still running.
        disposables.dispose();
    }

    public void updateFullScreenFlag(List<MotionDetectSetting.Region> regions) {
        // Sets true at the first region spanning 0,0 to 10000 by 10000 and stops there; otherwise
        // it ends false. An empty list leaves the flag as it was.
        for (MotionDetectSetting.Region region : regions) {
            if (region.getX() == 0 && region.getY() == 0 && region.getH() == 10000 && region.getW() == 10000) {
                fullScreenRegion.set(true);
                return;
            } else {
                fullScreenRegion.set(false);
            }
        }
    }

}
