/*
 * Reads and writes a device's location avatar: its name, its default flag and, for custom images,
 * a local file path. Reading uses the in-memory device cache and falls back to the DeviceInfo
 * database table whenever any level of cached feature info, or the name itself, is missing. Saving
 * waits briefly on a Handler, then updateDeviceAvatar writes the cache and the database before the
 * view's onLocationSelected is called. Results reach the view only while it is attached.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.content.Context;
import android.os.Handler;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.File;

import org.apache.commons.lang.StringUtils;

class LocationSettingPresenter extends BasePresenter<LocationView> {


    final int customAvatarLimit = 3;

    int downloadCount = 0;
    int retryCount = 0;

    LocationSettingPresenter() {
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onRelease() {
    }

    /**
     * 加载deviceContext Cache Module 中含有设备中的头像名, 需要通知UI层展示
     */
    private void loadAvatarFromCache(String macAddress, String deviceId) {
        // The device must already be in the cache for this MAC. The checks below descend through
        // state, feature info, avatar info and name, and switch to the database read at the first
        // missing level.
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            loadAvatarFromDb(macAddress, deviceId);
            return;
        }

        DeviceFeatureInfo featureInfo = deviceState.getDeviceFeatureInfo();
        if (featureInfo == null) {
            loadAvatarFromDb(macAddress, deviceId);
            return;
        }

        DeviceAvatarFeatureInfo avatarFeatureInfo = featureInfo.getDeviceAvatarFeatureInfo();
        if (avatarFeatureInfo == null) {
            loadAvatarFromDb(macAddress, deviceId);
            return;
        }

        String avatarName = avatarFeatureInfo.getAvatarName();
        if (StringUtils.isEmpty(avatarName)) {
            loadAvatarFromDb(macAddress, deviceId);
        } else if (isViewAttached()) {
            // A missing default flag is treated as a default name.
            boolean isDefaultName = avatarFeatureInfo.isDefaultAvatarName() == null ? true : avatarFeatureInfo.isDefaultAvatarName().booleanValue();
            getView().onLocationSaved(avatarName, isDefaultName);
        }

    }

    /**
     * 当Cache Module中没有头像名时，通过此方法从DB加载头像名
     */
    private void loadAvatarFromDb(String macAddress, String deviceId) {
        // The row is loaded by MAC address as its key; if there is no row, nothing is reported and
        // the view keeps its current text.
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(macAddress);
        if (deviceInfo == null) {
            return;
        } else {
            if (isViewAttached())
                getView().onLocationSaved(deviceInfo.getAvatarName(), deviceInfo.getIsDefaultAvatarName());
        }
    }

    /**
     * 用于加载头像名
     */
    void loadAvatarName(String macAddress, String deviceId) {
        loadAvatarFromCache(macAddress, deviceId);
    }


    /**
     * 保存自定义位置头像
     *
     * @param macAddress 设备MAC
     * @param fileName   位置名称
     * @param filePath   本地头像路径
     */
    void saveCustomAvatar(Context context, String macAddress, String fileName, String filePath) {

        downloadCount = 0;
        retryCount = 0;
        // The timestamp is passed to FileUtils for the saved file and is used again by
        // cacheAvatarImage, so both sides work from the same value.
        final String timestamp = String.valueOf(System.currentTimeMillis());

        FileUtils.saveCustomAvatar(context, macAddress, fileName, timestamp, null);

        // Waits 600 ms on the calling thread's looper before recording the avatar and notifying
        // the view.
        new Handler().postDelayed(() -> cacheAvatarImage(macAddress, timestamp, fileName), 600);
    }


    private void cacheAvatarImage(String macAddress, String timestamp, String fileName) {

        // Joins the MAC's avatar directory, a separator, then timestamp and name with no gap, plus
        // .png; timestamp 1000 and name Kitchen give a path ending in /1000Kitchen.png.
        String uri = FileUtils.getAvatarDirPath(macAddress).concat(File.separator).concat(timestamp).concat(fileName).concat(".png");
        // needCallback is true here, so updateDeviceAvatar skips onLocationDeleted; the view hears
        // through onLocationSelected with the file path and a non-default flag.
        updateDeviceAvatar(macAddress, true, false, fileName, uri);
        if (isViewAttached())
            getView().onLocationSelected(fileName, uri, false);
    }


    /**
     * 应用默认头像时，需要保存进cache中
     */
    void applyAvatar(String macAddress, String fileName, String filePath) {
        // Default avatars are stored by name alone after a 300 ms delay, with a null URL.
        retryCount = 0;
        new Handler().postDelayed(() -> applyDefaultAvatar(macAddress, fileName), 300);
    }

    private void applyDefaultAvatar(String macAddress, String fileName) {
        updateDeviceAvatar(macAddress, true, true, fileName, null);
        if (isViewAttached())
            getView().onLocationSelected(fileName, null, true);
    }


    /**
     * Writes the avatar to the cached device state and to the DeviceInfo row. Existing feature
     * info is cloned, and the copy, with its last-update time refreshed, is set back on the state.
     * The cached remote URL is replaced only for custom avatars, while the database row takes
     * remoteUrl in both cases, which is null for defaults.
     */
    private void updateDeviceAvatar(String macAddress, boolean needCallback, boolean isDefaultName, String fileName, String remoteUrl) {
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);

        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            // A device without state gets a new one attached before anything is edited.
            deviceState = new DeviceState();
            deviceContext.setDeviceState(deviceState);
        }

        DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();

        if (deviceFeatureInfo == null) {
            deviceFeatureInfo = new DeviceFeatureInfo();
        } else {
            deviceFeatureInfo = deviceFeatureInfo.clone();
        }

        DeviceAvatarFeatureInfo avatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
        if (avatarFeatureInfo == null) {
            avatarFeatureInfo = new DeviceAvatarFeatureInfo();
            deviceFeatureInfo.setDeviceAvatarFeatureInfo(avatarFeatureInfo);
        }


        avatarFeatureInfo.setAvatarName(fileName);
        avatarFeatureInfo.setDefaultAvatarName(isDefaultName);

        deviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        deviceFeatureInfo.setDeviceAvatarFeatureInfo(avatarFeatureInfo);

        deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
        if (!isDefaultName) deviceState.setDeviceAvatarRemoteUrl(remoteUrl);

        // The cache is updated before the database, and both run on the caller's thread.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(deviceContext);
        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        DeviceInfo deviceInfo = deviceInfoDao.load(macAddress);
        // A missing row is inserted with the same fields an existing row is updated with; either
        // way it is marked as having a modified avatar name.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceMac(macAddress);
            deviceInfo.setIsDefaultAvatarName(isDefaultName);
            deviceInfo.setIsAvatarNameModified(true);
            deviceInfo.setAvatarName(fileName);
            deviceInfo.setDeviceAvatarUrl(remoteUrl);
            deviceInfoDao.insert(deviceInfo);
        } else {
            deviceInfo.setIsDefaultAvatarName(isDefaultName);
            deviceInfo.setIsAvatarNameModified(true);
            deviceInfo.setAvatarName(fileName);
            deviceInfo.setDeviceAvatarUrl(remoteUrl);
            deviceInfoDao.update(deviceInfo);
        }
        // Skipped when needCallback is true, which both callers in this presenter pass.
        if (isViewAttached() && !needCallback) getView().onLocationDeleted(fileName, isDefaultName);
    }
}
