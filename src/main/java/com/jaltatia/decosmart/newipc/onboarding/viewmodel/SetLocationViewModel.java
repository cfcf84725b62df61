/*
 * Records the avatar chosen for a device and keeps the in-memory device cache and the local device
 * table in step. saveDeviceAvatar saves the avatar file with a timestamp and builds its path. It
 * then updates a copy of the cached feature info, merges the device back into the cache, and
 * inserts or updates the DeviceInfo row keyed by MAC. selectedAvatar and defaultAvatar are
 * bindable indices for the screen, and connectWifi passes straight to WifiUtils.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.File;

public class SetLocationViewModel extends BaseViewModel {

    public final ObservableInt selectedAvatar = new ObservableInt(0);
    public final ObservableInt defaultAvatar = new ObservableInt(-1);

    public SetLocationViewModel(Application application) {
        super(application);
    }

    public void saveDeviceAvatar(String mac, boolean isDefault, String avatarName) {
        // The same timestamp string goes to saveAvatarFile and into the path below: prefix "/a",
        // timestamp "1700" and avatar "door" give "/a/1700door.png".
        String timestamp = String.valueOf(System.currentTimeMillis());
        FileUtils.saveAvatarFile(getApplication(), mac, avatarName, timestamp, null);
        String prefix = FileUtils.getDeviceAvatarDir(mac);
        String deviceAvatarUrl = prefix.concat(File.separator).concat(timestamp).concat(avatarName).concat(".png");
        // Expects the cache to already hold a context for this MAC, since the result is used
        // without a null check.
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            deviceState = new DeviceState();
            deviceContext.setDeviceState(deviceState);
        }
        DeviceFeatureInfo currentFeatureInfo = deviceState.getDeviceFeatureInfo();
        DeviceFeatureInfo deviceFeatureInfo;
        if (currentFeatureInfo == null) {
            deviceFeatureInfo = new DeviceFeatureInfo();
        } else {
            // Edits a clone rather than the cached object, and installs it with
            // setDeviceFeatureInfo below.
            deviceFeatureInfo = currentFeatureInfo.clone();
        }
        DeviceAvatarFeatureInfo avatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
        if (avatarFeatureInfo == null) {
            avatarFeatureInfo = new DeviceAvatarFeatureInfo();
            deviceFeatureInfo.setDeviceAvatarFeatureInfo(avatarFeatureInfo);
        }
        avatarFeatureInfo.setAvatarName(avatarName);
        avatarFeatureInfo.setDefaultAvatarName(isDefault);
        // This is a fresh clock read, so it can differ from the timestamp used in the file path.
        deviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        deviceFeatureInfo.setDeviceAvatarFeatureInfo(avatarFeatureInfo);
        deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
        // Boolean.valueOf only boxes isDefault. The remote URL is set only for a non-default
        // avatar, while the DeviceInfo row below stores the path in both cases.
        if (!Boolean.valueOf(isDefault)) {
            deviceState.setDeviceAvatarRemoteUrl(deviceAvatarUrl);
        }

        // The cache is updated before the database write, so a failing insert or update leaves the
        // cache already changed.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).mergeDevice(deviceContext);
        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        // load looks the row up by MAC; null means there is no row yet, so one is inserted,
        // otherwise the same four fields are updated in place.
        DeviceInfo info = deviceInfoDao.load(mac);
        if (info == null) {
            info = new DeviceInfo();
            info.setDeviceMac(mac);
            info.setIsDefaultAvatarName(isDefault);
            info.setIsAvatarNameModified(true);
            info.setAvatarName(avatarName);
            info.setDeviceAvatarUrl(deviceAvatarUrl);
            deviceInfoDao.insert(info);
        } else {
            info.setIsDefaultAvatarName(isDefault);
            info.setIsAvatarNameModified(true);
            info.setAvatarName(avatarName);
            info.setDeviceAvatarUrl(deviceAvatarUrl);
            deviceInfoDao.update(info);
        }
    }

    public void connectWifi(String ssid, String pwd) {
        WifiUtils.connectWifi(ssid, pwd, getApplication());
    }
}
