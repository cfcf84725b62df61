/*
 * Holds one device's detection settings for one mode as observable fields bound to the layout,
 * copied from DetectionDataCache by loadSettings and written back by saveSettings. loadSettings
 * must run before saveSettings, because it sets deviceId and settings. Sensitivity is shown 20
 * below the stored value and snapped to 0, 30 or 60 when it changes. User changes to the detection
 * and notification switches are logged to analytics through the two property callbacks.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting.Region;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class DetectionSettingsHomeAwayViewModel extends AndroidViewModel {
    public MotionDetectSetting settings;
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableBoolean notificationEnabled = new ObservableBoolean(false);
    public ObservableBoolean cloudNotificationSupported = new ObservableBoolean(false);
    /**
     * This is the display scale, and the stored value is 20 higher, so the default of 30
     * corresponds to a stored 50.
     */
    public ObservableInt sensitivity = new ObservableInt(30);
    public DeviceModeType modeType;

    private String deviceId;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The fragment draws region overlays from this list once a preview is loaded.
     */
    public MutableLiveData<List<Region>> regionList = new MutableLiveData<>();

    public DetectionSettingsHomeAwayViewModel(Application application) {
        super(application);
        // Field initializers run before the constructor body, so both callback fields are already
        // set here.
        enabled.addOnPropertyChangedCallback(enabledCallback);
        notificationEnabled.addOnPropertyChangedCallback(notificationCallback);
    }

    private Observable.OnPropertyChangedCallback enabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_motion_detection", "is_on", enabled.get());
        }
    };

    private Observable.OnPropertyChangedCallback notificationCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_notification", "is_on", notificationEnabled.get());
        }
    };

    public void loadSettings(DeviceContext deviceContext) {
        deviceId = deviceContext.getDeviceId();
        //only remote device support cloud notification
        cloudNotificationSupported.set(BooleanUtils.isTrue(deviceContext.isRemote()) && !TextUtils.isEmpty(AppContext.getLastPostFcmToken()));
        // There is no null check: the cache must return a setting for this device and mode.
        settings = DetectionDataCache.getInstance().getSetting(deviceId, modeType);

        // The callbacks are detached while stored values are copied in, so loading is not logged
        // as a user change; they are reattached right after.
        enabled.removeOnPropertyChangedCallback(enabledCallback);
        notificationEnabled.removeOnPropertyChangedCallback(notificationCallback);
        notificationEnabled.set(settings.isCloudNotification());
        enabled.set(settings.isEnabled());
        enabled.addOnPropertyChangedCallback(enabledCallback);
        notificationEnabled.addOnPropertyChangedCallback(notificationCallback);
        // For example, a stored value of 50 shows as 30, the Normal level.
        sensitivity.set(settings.getSensitivity() - 20);
        // The regions go into a new list, so the LiveData value is a different list object from
        // the one settings holds.
        List<Region> regionList = new ArrayList<>();
        for (Region region : settings.getRegionList()) {
            regionList.add(region);
        }
        this.regionList.setValue(regionList);
    }

    public void saveSettings() {
        settings.setEnabled(enabled.get());
        settings.setSensitivity(sensitivity.get() + 20);
        // Notification is stored as on only when the device also supports cloud notification.
        settings.setCloudNotification(notificationEnabled.get() && cloudNotificationSupported.get());
        settings.setRegionList(regionList.getValue());
        // The cache receives settings.copy() rather than the object this view model keeps editing.
        DetectionDataCache.getInstance().saveSetting(deviceId, modeType, settings.copy());
    }

    /**
     * The raw value is set first, then replaced by a snapped level chosen from the direction of
     * change. From 30, moving up to 45 (above 38) gives 60; from 0, moving up to 5 (not above 8)
     * stays 0; from 60, moving down to 40 (below 52) gives 30. An equal value keeps the old level.
     */
    public void onSensitivityChanged(int value) {
        int oldValue = sensitivity.get();
        sensitivity.set(value);
        int currentValue = oldValue;
        if (value > oldValue) {
            if (value > 38) {
                currentValue = 60;
            } else if (value > 8) {
                currentValue = 30;
            }
        } else if (value < oldValue) {
            if (value < 22) {
                currentValue = 0;
            } else if (value < 52) {
                currentValue = 30;
            }
        }
        sensitivity.set(currentValue);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any subscriptions held in the composite when the view model is cleared.
        disposables.dispose();
    }
}
