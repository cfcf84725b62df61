/*
 * Keeps each device's avatar settings in step between the app server, the in-memory device cache
 * and the local device database. fetchDeviceConfigs gets server config for remotely online
 * devices; handleFeatureInfo then applies the server's feature info locally or, when the database
 * row is flagged as locally modified, pushes the local avatar up through updateAvatarName or
 * updateAvatar. Each upload first looks up a service base URL, and saveAvatarState records the
 * results in the cache and the database. The row's IsAvatarNameModified flag marks a pending local
 * change; this class clears it only when cloud info is applied or a feature upload succeeds.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceConfigInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.network.transport.http.InputStreamEntity;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoResponse;
import com.jaltatia.tplink.appserver.impl.UploadDeviceAvatarRequest;
import com.jaltatia.tplink.appserver.impl.UploadDeviceAvatarResponse;
import com.jaltatia.tplink.appserver.impl.UploadDeviceConfigInfoRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class DeviceConfigInfoManager {
    private static final String TAG = "DeviceConfigInfo";
    /**
     * Holds pending cache-update subscriptions so that release can cancel them.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * A pool with one thread, so cache updates from refreshDeviceState run one at a time, in the
     * order they were queued, and off the main thread.
     */
    private ExecutorService mSingleThreadExecutor = Executors.newFixedThreadPool(1);

    /**
     * INSTANCE is built the first time getInstance loads this nested class.
     */
    private static class SingletonHolder {
        private static final DeviceConfigInfoManager INSTANCE = new DeviceConfigInfoManager();
    }

    public static DeviceConfigInfoManager getInstance() {
        return DeviceConfigInfoManager.SingletonHolder.INSTANCE;
    }

    public void release() {
        // Disposing cancels pending cache updates. A disposed CompositeDisposable would also
        // dispose anything added later, so a new one is created to keep later refreshDeviceState
        // calls working.
        mDisposable.dispose();
        mDisposable.clear();
        mDisposable = new CompositeDisposable();
    }

    //将device实体信息保存在缓存中
    public void refreshDeviceState(DeviceContextImpl deviceContext) {
        // The emitted 1 and the returned true mean nothing: only the updateDevice side effect
        // matters, and it runs on the single worker thread.
        Disposable disposable = Observable.just(1)
                .map(index -> {
                    DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(deviceContext);
                    return true;
                })
                .subscribeOn(Schedulers.from(mSingleThreadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mDisposable.add(disposable);
    }

    public void fetchDeviceConfigs(List<DeviceContextImpl> devices) {
        List<String> deviceIds = new ArrayList<>();
        // Only non-null devices that report remote online are asked about. For example, a list
        // with one online device, one offline device and one null sends a single id.
        for (DeviceContextImpl dev : devices) {
            if (dev == null || !dev.isDeviceRemoteOnline()) {
                continue;
            }
            Log.debug(TAG, "getDeviceFeatureInfo id " + dev.getDeviceId() + " mac " + dev.getMacAddress());
            deviceIds.add(dev.getDeviceId());
        }
        // With no ids left, no request is made at all.
        if (deviceIds.isEmpty()) {
            //all devices are offline no need to get new device information
            return;
        }
        GetDeviceConfigInfoRequest req = new GetDeviceConfigInfoRequest();
        // Asks the server to include avatar data; applyFeatureInfo later reads the avatar URL from
        // each returned config.
        req.setAvatarNeeded(true);
        req.setDeviceIdList(deviceIds);

        //获取设备配置信息，如头像信息
        AppServerService.getInstance().invoke(IOTRequest.builder()
                        .withRequest(req)
                        .withUserContext(AppContext.getUserContext())
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        Log.debug(TAG, "getDeviceFeatureInfo successful");
                        GetDeviceConfigInfoResponse getDeviceConfigInfoResponse
                                = (GetDeviceConfigInfoResponse) response.getData();
                        // Each returned config is matched back to the given list by device id and
                        // then reconciled. The failure and error callbacks below do nothing, so a
                        // failed fetch leaves local state as it was.
                        for (DeviceConfigInfo info : getDeviceConfigInfoResponse.getDeviceConfigInfo()) {
                            String deviceId = info.getDeviceId();
                            DeviceContextImpl dev = findDeviceById(devices, deviceId);
                            handleFeatureInfo(dev, info);
                        }

                    }

                    @Override
                    public void onFailure(IOTResponse response) {

                    }

                    @Override
                    public void onError(IOTResponse response) {

                    }
                });
    }

    /**
     * Returns the first device whose id equals deviceId, or null if there is none. Null elements
     * are skipped; every id must be non-null.
     */
    public DeviceContextImpl findDeviceById(List<DeviceContextImpl> devices, String deviceId) {
        for (DeviceContextImpl devState : devices) {
            if (devState != null && devState.getDeviceId().equals(deviceId)) {
                return devState;
            }
        }
        return null;
    }

    //根据服务器和本地的配置信息，同步更新
    private void handleFeatureInfo(DeviceContextImpl dev, DeviceConfigInfo configInfo) {
        // Gson returns null for a null or empty feature string, which is taken to mean the server
        // has never stored feature info for this device.
        Gson gson = new Gson();
        DeviceFeatureInfo cloudDeviceFeatureInfo =
                gson.fromJson(configInfo.getFeatureInfo(), DeviceFeatureInfo.class);
        // In that case the server has nothing to apply; only a pending local change is uploaded.
        if (cloudDeviceFeatureInfo == null) {
            //云端没有同步过featureInfo, 检查本地是否有修改过头像
            uploadModifiedAvatar(dev);
            return;
        }

        DeviceState info = dev.getDeviceState();
        // A missing device state is created and attached so that applyFeatureInfo has an object to
        // write into.
        if (info == null) {
            info = new DeviceState();
            dev.setDeviceState(info);
        }
        DeviceFeatureInfo localDeviceFeatureInfo = info.getDeviceFeatureInfo();
        // A missing local feature info becomes an empty one, so any server avatar info compares as
        // different. For example, server name "Kitchen" against a local null name goes to the else
        // branch.
        if (localDeviceFeatureInfo == null) {
            localDeviceFeatureInfo = new DeviceFeatureInfo();
        }

        if (isSameFeatureInfo(cloudDeviceFeatureInfo, localDeviceFeatureInfo)) {
            Log.debug(TAG, "handleDeviceFeatureInfo same info, mac " + dev.getMacAddress());
            // Even when the avatar info matches, applying refreshes the timestamp and remote URL
            // and clears the database modified flag.
            applyFeatureInfo(dev, info, cloudDeviceFeatureInfo, configInfo);
        } else {
            Log.debug(TAG, "handleDeviceFeatureInfo diff info, mac " + dev.getMacAddress());
            // The database row is keyed by the device MAC.
            DeviceInfo dbDeviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(dev.getMacAddress());
            // The local change wins. An avatar that uses a default name only needs its name
            // uploaded; a custom avatar uploads the image file stored at DeviceAvatarUrl and then
            // the name.
            if (dbDeviceInfo != null && BooleanUtils.isTrue(dbDeviceInfo.getIsAvatarNameModified())) {
                //本地修改过头像，将本地保存的头像信息同步到云端
                Log.debug(TAG, "handleDeviceFeatureInfo avatar modified need upload, mac " + dev.getMacAddress());
                if (dbDeviceInfo.getIsDefaultAvatarName()) {
                    updateAvatarName(dev.getMacAddress(), dbDeviceInfo.getAvatarName());
                } else {
                    updateAvatar(dev.getMacAddress(), dbDeviceInfo.getAvatarName(), dbDeviceInfo.getDeviceAvatarUrl());
                }
            } else if (dbDeviceInfo != null && BooleanUtils.isNotTrue(dbDeviceInfo.getIsAvatarNameModified())) {
                Log.debug(TAG, "handleDeviceFeatureInfo local info donot modify bug different with cloud");
                applyFeatureInfo(dev, info, cloudDeviceFeatureInfo, configInfo);
            } else if (dbDeviceInfo == null || TextUtils.isEmpty(dbDeviceInfo.getDeviceAvatarUrl())
                    || TextUtils.isEmpty(dbDeviceInfo.getAvatarName())) {
                //数据库本地信息为空
                Log.debug(TAG, "handleDeviceFeatureInfo local info empty cover local info");
                applyFeatureInfo(dev, info, cloudDeviceFeatureInfo, configInfo);
            }
        }
    }

    /**
     * Does the same push as the modified branch of handleFeatureInfo; if there is no row or it is
     * not flagged, nothing happens.
     */
    private void uploadModifiedAvatar(DeviceContextImpl dev) {
        DeviceInfo dbDeviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(dev.getMacAddress());
        if (dbDeviceInfo != null && BooleanUtils.isTrue(dbDeviceInfo.getIsAvatarNameModified())) {
            //本地修改过头像，将本地保存的头像信息同步到云端
            Log.debug(TAG, "handleDeviceFeatureInfo avatar modified need upload, mac " + dev.getMacAddress());
            if (dbDeviceInfo.getIsDefaultAvatarName()) {
                updateAvatarName(dev.getMacAddress(), dbDeviceInfo.getAvatarName());
            } else {
                updateAvatar(dev.getMacAddress(), dbDeviceInfo.getAvatarName(), dbDeviceInfo.getDeviceAvatarUrl());
            }
        }
    }

    private void applyFeatureInfo(DeviceContextImpl dev, DeviceState info,
                                  DeviceFeatureInfo cloudDeviceFeatureInfo, DeviceConfigInfo configInfo) {

        // The server wins here. Its feature info gets the current time, becomes the device's
        // feature info together with the server avatar URL, and a cache update is queued.
        cloudDeviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        //用云端featureInfo更新本地featureInfo配置
        info.setDeviceFeatureInfo(cloudDeviceFeatureInfo);
        info.setDeviceAvatarRemoteUrl(configInfo.getAvatarUrl());
        dev.setDeviceState(info);
        refreshDeviceState(dev);

        //更新头像信息
        DeviceAvatarFeatureInfo avatarFeatureInfo = cloudDeviceFeatureInfo.getDeviceAvatarFeatureInfo();
        // The database write passes needSaveAvatarFlag false and isAvatarNameModified false, which
        // clears the pending-change flag. Without avatar info the database row is left untouched.
        if (avatarFeatureInfo != null) {
            saveAvatarState(dev.getMacAddress(), BooleanUtils.isTrue(avatarFeatureInfo.isDefaultAvatarName()),
                    avatarFeatureInfo.getAvatarName(), configInfo.getAvatarUrl(), false, false);
        }
    }

    /**
     * 更新服务器上的设备头像名称
     */
    private void updateAvatarName(String deviceId, String avatarName) {
        // deviceId holds a MAC here, because the callers pass getMacAddress. Upload happens only
        // with a non-empty login token and a remotely online device.
        DeviceContext device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);
        boolean canRequest = !StringUtils.isEmpty(AppContext.getLoginToken()) &&
                BooleanUtils.isTrue(device.isDeviceRemoteOnline());
        if (canRequest) {
            uploadAvatarFeature(deviceId, avatarName, null, true);
        } else {
            // Offline or logged out: the name is saved locally with needSaveAvatarFlag true, so
            // the modified flag stays set and the next fetchDeviceConfigs tries the upload again.
            saveAvatarState(deviceId, true, avatarName, null, true, false);
        }
    }

    private void updateAvatar(String deviceId, String avatarName, String filePath) {
        // Follows the same rule as updateAvatarName, but the upload path also sends the image file
        // at filePath.
        DeviceContext device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);
        boolean canRequest = !StringUtils.isEmpty(AppContext.getLoginToken()) &&
                BooleanUtils.isTrue(device.isDeviceRemoteOnline());
        if (canRequest) {
            uploadAvatar(deviceId, avatarName, filePath);
        } else {
            saveAvatarState(deviceId, false, avatarName, filePath, true, false);
        }
    }

    private void uploadAvatar(final String mac, final String avatarName, final String filePath) {
        // Step one resolves the "device.avatar" service base URL; step two posts the file to that
        // base plus the configured avatar path.
        GetWebServiceInfoRequest getWebserviceReq = new GetWebServiceInfoRequest();
        List<String> ids = new ArrayList<>(1);
        ids.add("device.avatar");
        getWebserviceReq.setServiceIds(ids);
        AppServerService.getInstance().invoke(IOTRequest.builder()
                        .withRequest(getWebserviceReq)
                        .withUserContext(AppContext.getUserContext())
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        // The device is read from the cache again inside the callback, and the
                        // chain stops if it is no longer there.
                        final DeviceContextImpl dev = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
                        if (dev == null) {
                            return;
                        }
                        UploadDeviceAvatarRequest req = new UploadDeviceAvatarRequest();
                        File file = new File(filePath);
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            InputStreamEntity entity = new InputStreamEntity(fileInputStream);
                            // The file always goes up as image/png named avatar.png, with its
                            // length taken from disk.
                            entity.setContentType("image/png");
                            entity.setContentLength(file.length());
                            entity.setFilename("avatar.png");

                            GetWebServiceInfoResponse getInfoResp = (GetWebServiceInfoResponse) response.getData();
                            String url = getInfoResp.getServiceUrls().get("device.avatar");
                            req.setAppServerUrl(url + Configuration.getConfig().getTplinkAppServer().getDeviceAvatarUrl());
                            req.setDeviceId(dev.getDeviceId());
                            req.setAttachment(entity);
                            AppServerService.getInstance().invoke(IOTRequest.builder()
                                            .withRequest(req)
                                            .withUserContext(AppContext.getUserContext())
                                            .build(),
                                    new CloudResponseHandler() {
                                        @Override
                                        public void onSuccess(IOTResponse response) {
                                            Log.debug(TAG, "UploadDeviceAvatarRequest success " + mac + " filePath " + filePath);
                                            // needSaveAvatarFlag true leaves the modified flag
                                            // set. It is cleared only after uploadAvatarFeature
                                            // succeeds, so a failure between the two uploads keeps
                                            // the change pending.
                                            saveAvatarState(mac, false, avatarName, filePath, true, false);

                                            DeviceState info = dev.getDeviceState();
                                            if (info == null) {
                                                info = new DeviceState();
                                                dev.setDeviceState(info);
                                            }
                                            UploadDeviceAvatarResponse resp = (UploadDeviceAvatarResponse) response.getData();
                                            // The device state takes the avatar URL the server
                                            // returns for the upload.
                                            info.setDeviceAvatarRemoteUrl(resp.getAvatarUrl());
                                            refreshDeviceState(dev);

                                            uploadAvatarFeature(mac, avatarName, filePath, false);
                                        }

                                        @Override
                                        public void onFailure(IOTResponse response) {

                                        }

                                        @Override
                                        public void onError(IOTResponse response) {

                                        }
                                    });
                        } catch (FileNotFoundException e) {
                            // If the file is missing, the stack trace is printed and nothing is
                            // sent or saved, so the modified flag stays set.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse response) {

                    }

                    @Override
                    public void onError(IOTResponse response) {

                    }
                });
    }

    //isDefault 表示是否是设备默认设置的头像对应的名称
    private void uploadAvatarFeature(String mac, final String locationName, final String filePath, final boolean isDefault) {
        // Resolves the "device.config" base URL, then uploads the feature info as JSON together
        // with the current account and login token.
        GetWebServiceInfoRequest getWebserviceReq = new GetWebServiceInfoRequest();
        List<String> ids = new ArrayList<>(1);
        ids.add("device.config");
        getWebserviceReq.setServiceIds(ids);
        AppServerService.getInstance().invoke(IOTRequest.builder()
                        .withRequest(getWebserviceReq)
                        .withUserContext(AppContext.getUserContext())
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        GetWebServiceInfoResponse getWebserviceResp = (GetWebServiceInfoResponse) response.getData();
                        String url = getWebserviceResp.getServiceUrls().get("device.config");
                        final DeviceContextImpl dev = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
                        if (dev == null) {
                            return;
                        }
                        DeviceState localDeviceState = dev.getDeviceState();
                        if (localDeviceState == null) {
                            localDeviceState = new DeviceState();
                            dev.setDeviceState(localDeviceState);
                        }
                        // The payload is built from a clone of the local feature info, or from an
                        // empty one, with the new avatar name and default flag set on it.
                        DeviceFeatureInfo updateDeviceFeatureInfo = null;
                        DeviceFeatureInfo localDeviceFeatureInfo = localDeviceState.getDeviceFeatureInfo();
                        if (localDeviceFeatureInfo == null) {
                            updateDeviceFeatureInfo = new DeviceFeatureInfo();
                        } else {
                            updateDeviceFeatureInfo = localDeviceFeatureInfo.clone();
                        }
                        DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = updateDeviceFeatureInfo.getDeviceAvatarFeatureInfo();
                        if (deviceAvatarFeatureInfo == null) {
                            deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
                            updateDeviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
                        }
                        deviceAvatarFeatureInfo.setAvatarName(locationName);
                        deviceAvatarFeatureInfo.setDefaultAvatarName(isDefault);
                        refreshDeviceState(dev);
                        final DeviceFeatureInfo deviceFeatureInfo =
                                updateDeviceFeatureInfo;
                        UploadDeviceConfigInfoRequest req = new UploadDeviceConfigInfoRequest();
                        req.setCloudUserName(AppContext.getCurrentLoginAccount());
                        req.setToken(AppContext.getLoginToken());
                        req.setDeviceId(dev.getDeviceId());
                        req.setFeatureInfo(JsonUtils.toJson(deviceFeatureInfo));
                        // The target is the service base URL plus the configured config-info path.
                        req.setAppServerUrl(url + Configuration.getConfig().getTplinkAppServer().getDeviceConfigInfoUrl());
                        AppServerService.getInstance().invoke(IOTRequest.builder()
                                        .withRequest(req)
                                        .withUserContext(AppContext.getUserContext())
                                        .build(),
                                new CloudResponseHandler() {
                                    @Override
                                    public void onSuccess(IOTResponse response) {
                                        Log.debug(TAG, "uploadDeviceAvatarFeature success " + mac + " default " + isDefault + " locationName " + locationName + " filePath " + filePath);
                                        // After server success the same name and flag are stored
                                        // locally with needSaveAvatarFlag false, which clears the
                                        // modified flag.
                                        saveAvatarState(mac, isDefault, locationName, filePath, false, false);
                                    }

                                    @Override
                                    public void onFailure(IOTResponse response) {

                                    }

                                    @Override
                                    public void onError(IOTResponse response) {

                                    }
                                });
                    }

                    @Override
                    public void onFailure(IOTResponse response) {

                    }

                    @Override
                    public void onError(IOTResponse failureResp) {

                    }
                });
    }

    //将设备头像信息保存在数据库中
    private void saveAvatarState(String mac, final boolean isDefaultAvatarName,
                                 final String avatarName, final String deviceAvatarUrl,
                                 final boolean needSaveAvatarFlag, final boolean isAvatarNameModified) {
        // Devices no longer in the cache are skipped completely, including the database write.
        DeviceContextImpl dev = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        if (dev == null) {
            return;
        }
        DeviceState localDeviceState = dev.getDeviceState();
        if (localDeviceState == null) {
            localDeviceState = new DeviceState();
            dev.setDeviceState(localDeviceState);
        }
        // Sets the avatar name and default flag on a clone of the feature info, gives it a fresh
        // timestamp and sets it on the device state before queuing a cache update.
        DeviceFeatureInfo updateDeviceFeatureInfo = null;
        DeviceFeatureInfo localDeviceFeatureInfo = localDeviceState.getDeviceFeatureInfo();
        if (localDeviceFeatureInfo == null) {
            updateDeviceFeatureInfo = new DeviceFeatureInfo();
        } else {
            updateDeviceFeatureInfo = localDeviceFeatureInfo.clone();
        }
        DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = updateDeviceFeatureInfo.getDeviceAvatarFeatureInfo();
        if (deviceAvatarFeatureInfo == null) {
            deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
            updateDeviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        }
        deviceAvatarFeatureInfo.setAvatarName(avatarName);
        deviceAvatarFeatureInfo.setDefaultAvatarName(isDefaultAvatarName);

        updateDeviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        updateDeviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        localDeviceState.setDeviceFeatureInfo(updateDeviceFeatureInfo);

        // The remote URL in the device state changes only for avatars that do not use a default
        // name.
        if (!isDefaultAvatarName) {
            localDeviceState.setDeviceAvatarRemoteUrl(deviceAvatarUrl);
        }
        refreshDeviceState(dev);

        // The database write for this MAC changes the modified flag only when needSaveAvatarFlag
        // is false. For example, an offline updateAvatarName passes (true, name, null, true,
        // false): the row gets the name, default true and a null URL, and its flag stays
        // unchanged.
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(mac, deviceInfo -> {
            deviceInfo.setIsDefaultAvatarName(isDefaultAvatarName);
            deviceInfo.setAvatarName(avatarName);
            deviceInfo.setDeviceAvatarUrl(deviceAvatarUrl);
            if (!needSaveAvatarFlag) {
                deviceInfo.setIsAvatarNameModified(isAvatarNameModified);
            }
        });
    }

    /**
     * Equality that accepts null: two nulls are equal, a single null is unequal, and otherwise
     * equals decides.
     */
    private boolean objectsEqual(Object objA, Object objB) {
        if (objA == null && objB == null) {
            return true;
        } else if (objA == null) {
            return false;
        } else if (objB == null) {
            return false;
        } else {
            return objA.equals(objB);
        }
    }

    /**
     * Compares only the avatar name and the default flag. Because the flag is compared as an
     * object, a null flag never equals false.
     */
    private boolean isSameAvatarInfo(DeviceAvatarFeatureInfo avatarFeatureInfo1, DeviceAvatarFeatureInfo avatarFeatureInfo2) {
        if (avatarFeatureInfo1 == null && avatarFeatureInfo2 == null) {
            return true;
        } else if (avatarFeatureInfo1 == null || avatarFeatureInfo2 == null) {
            return false;
        } else {
            if (!objectsEqual(avatarFeatureInfo1.getAvatarName(), avatarFeatureInfo2.getAvatarName())) {
                return false;
            }
            if (!objectsEqual(avatarFeatureInfo1.isDefaultAvatarName(), avatarFeatureInfo2.isDefaultAvatarName())) {
                return false;
            }
            return true;
        }
    }

    /**
     * Only the avatar info decides the result; all other DeviceFeatureInfo fields are ignored.
     */
    private boolean isSameFeatureInfo(DeviceFeatureInfo featureInfo1, DeviceFeatureInfo featureInfo2) {
        if (featureInfo1 == null && featureInfo2 == null) {
            return true;
        } else if (featureInfo1 == null || featureInfo2 == null) {
            return false;
        } else {
            if (!isSameAvatarInfo(featureInfo1.getDeviceAvatarFeatureInfo(), featureInfo2.getDeviceAvatarFeatureInfo())) {
                return false;
            }
            return true;
        }
    }
}
