package com.jaltatia.decosmart.newipc.detection;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting.Region;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Detection regions of one camera in a home or away mode, read from and written to the mode's
 * setting in DetectionDataCache; the mode is applied to the camera later.
 */
public class DetectionHomeAwaySettingsViewModel extends ViewModel {
    public final MutableLiveData<List<Region>> regions = new MutableLiveData<>();
    public final ObservableBoolean addEnabled = new ObservableBoolean(true);
    public final ObservableBoolean deleteEnabled = new ObservableBoolean(false);
    public final ObservableBoolean showCustomText = new ObservableBoolean(false);
    public final ObservableBoolean hideAwayDivider = new ObservableBoolean(false);
    public final ObservableBoolean hideRegionView = new ObservableBoolean(false);

    private String deviceId;
    private DeviceModeType modeType;

    public void loadRegions(DeviceContext deviceContext, DeviceModeType modeType) {
        this.deviceId = deviceContext.getDeviceId();
        this.modeType = modeType;
        MotionDetectSetting setting = DetectionDataCache.getInstance().getSetting(deviceId, modeType);
        regions.setValue(setting == null ? new ArrayList<>() : new ArrayList<>(setting.getRegionList()));
    }

    public void saveRegions(List<Region> regionList) {
        if (deviceId == null) return;
        MotionDetectSetting setting = DetectionDataCache.getInstance().getSetting(deviceId, modeType);
        if (setting == null) {
            setting = new MotionDetectSetting();
            DetectionDataCache.getInstance().saveSetting(deviceId, modeType, setting);
        }
        setting.setRegionList(regionList);
    }

    /** A region was moved or sized: the mode keeps the regions as they now stand. */
    public void onRegionsChanged(List<Region> regionList) {
        saveRegions(regionList);
    }
}
