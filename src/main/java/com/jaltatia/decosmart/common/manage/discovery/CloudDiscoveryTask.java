/*
 * Fetches the account's camera list from the app server and merges each entry with locally known
 * data. It then stores the result in the device cache as a cloud discovery. Each entry first gets
 * a normalized MAC, a TTL of 2, a hashed account, a fixed username and the remote flag. It then
 * takes alias and last event from a cached device, or, when none is cached, preview image and
 * avatar data from its DeviceInfo row. A per-account DeviceListInfo row is also ensured. The DAOs
 * come from the constructor, and autoDiscovery and the callback must be set before run.
 */
package com.jaltatia.decosmart.common.manage.discovery;

import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.db.model.DeviceListInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfoDao;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryCallback;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.LastEventInfo;
import com.jaltatia.iot.discovery.DiscoveryType;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CloudDiscoveryTask implements Runnable {
    /**
     * Passed to updateDevices and gates the completion callback; false by default.
     */
    private boolean autoDiscovery = false;
    private DeviceInfoDao deviceInfoDao;
    private DeviceListInfoDao deviceListInfoDao;
    private DeviceDiscoveryCallback discoveryCallback;

    /**
     * Fetches both DAOs at construction, so AppContext's DAO session must exist before this task
     * is created.
     */
    public CloudDiscoveryTask() {
        deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        deviceListInfoDao = AppContext.getDaoSession().getDeviceListInfoDao();
    }

    public void setAutoDiscovery(boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    public void setDiscoveryCallback(DeviceDiscoveryCallback discoveryCallback) {
        this.discoveryCallback = discoveryCallback;
    }

    @Override
    public void run() {
        //discover remote device by app_server
        List<DeviceContextImpl> iotDeviceList = new ArrayList<>();

        GetDeviceListRequest deviceListRequest = new GetDeviceListRequest();
        deviceListRequest.setDeviceType("SMART.IPCAMERA");

        // The response is returned directly, so run waits for the server call before doing
        // anything else.
        IOTResponse<GetDeviceListResponse> response = AppServerService
                .getInstance()
                .getDeviceList(IOTRequest.builder()
                        .withUserContext(AppContext.getUserContext())
                        .withRequest(deviceListRequest)
                        .build());
        // Any status other than SUCCESS skips all merging and the cache update; only a log line is
        // written.
        if (response.getStatus() == IOTResponseStatus.SUCCESS) {
            GetDeviceListResponse deviceListResponse = response.getData();
            if (deviceListResponse != null && deviceListResponse.getListing() != null) {
                iotDeviceList = deviceListResponse.getListing();
                for (DeviceContextImpl iotDevice : iotDeviceList) {
                    Log.debug("CloudDiscoveryTask", "Cloud TDP: \n" + iotDevice.toString());
                    // Normalizing first matters because the MAC is then the key for the cache
                    // lookup, the DeviceInfo load and the DeviceListInfo id.
                    iotDevice.setMacAddress(SystemTools.normalizeMac(iotDevice.getMacAddress()));
                    iotDevice.setCloudTTL(2);
                    // The bound email holds a hash of the login account, not the raw account
                    // string.
                    iotDevice.setBoundEmail(Utils.hashString(AppContext.getCurrentLoginAccount()));
                    iotDevice.setUsername("admin");
                    iotDevice.setIsRemote(true);
                    // Picks the merge source: a cached context takes priority, and the stored
                    // DeviceInfo row is consulted only when the cache has no entry for this MAC.
                    DeviceContext localDeviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(iotDevice.getMacAddress());
                    if (localDeviceContext == null) {
                        DeviceInfo deviceInfo = deviceInfoDao.load(iotDevice.getMacAddress());
                        // With neither a cached context nor a stored row, the entry keeps the
                        // cloud data plus the fields set above.
                        if (deviceInfo != null) {
                            iotDevice.setPreImageUrl(deviceInfo.getPreImageUrl());
                            DeviceState deviceState = iotDevice.getDeviceState();
                            if (deviceState == null) {
                                deviceState = new DeviceState();
                            }
                            // A fresh DeviceFeatureInfo replaces any feature info the cloud state
                            // carried, so only the avatar fields set below survive.
                            DeviceFeatureInfo deviceFeatureInfo = new DeviceFeatureInfo();
                            deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
                            DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
                            deviceAvatarFeatureInfo.setAvatarName(deviceInfo.getAvatarName());
                            // The stored default-avatar name is kept only when the state has a
                            // remote avatar URL; otherwise it is set to null.
                            if (StringUtils.isEmpty(deviceState.getDeviceAvatarRemoteUrl())) {
                                deviceAvatarFeatureInfo.setDefaultAvatarName(null);
                            } else {
                                deviceAvatarFeatureInfo.setDefaultAvatarName(deviceInfo.getIsDefaultAvatarName());
                            }
                            deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
                            iotDevice.setDeviceState(deviceState);
                        }
                    } else {
                        // The cached alias overrides the cloud alias only when it is non-empty.
                        if (!TextUtils.isEmpty(localDeviceContext.getDeviceAlias())) {
                            iotDevice.setDeviceAlias(localDeviceContext.getDeviceAlias());
                        }
                        if (localDeviceContext.getDeviceState() != null && localDeviceContext.getDeviceState().getLastEventInfo() != null) {
                            LastEventInfo localLastEventInfo = localDeviceContext.getDeviceState().getLastEventInfo();
                            DeviceState deviceState = iotDevice.getDeviceState();
                            if (deviceState == null) {
                                deviceState = new DeviceState();
                            }
                            LastEventInfo iotLastEventInfo = deviceState.getLastEventInfo();
                            if (iotLastEventInfo == null) {
                                iotLastEventInfo = new LastEventInfo();
                            }
                            // Copies the local last event only when its type is non-empty and its
                            // time is positive; a cached event with time 0 leaves the cloud event
                            // as it was.
                            if (!TextUtils.isEmpty(localLastEventInfo.getType()) && localLastEventInfo.getTime() > 0) {
                                iotLastEventInfo.setType(localLastEventInfo.getType());
                                iotLastEventInfo.setTime(localLastEventInfo.getTime());
                                deviceState.setLastEventInfo(iotLastEventInfo);
                            }
                            iotDevice.setDeviceState(deviceState);
                        }
                    }
                    // The id joins the login account and the MAC, so the same camera gets a
                    // separate row for each account.
                    DeviceListInfo deviceListInfo = deviceListInfoDao.load(AppContext.getCurrentLoginAccount() + iotDevice.getMacAddress());
                    if (deviceListInfo == null) {
                        deviceListInfo = new DeviceListInfo();
                        deviceListInfo.setId(AppContext.getCurrentLoginAccount() + iotDevice.getMacAddress());
                    }
                    // An existing row is written back unchanged; a new row carries only its id.
                    deviceListInfoDao.insertOrReplace(deviceListInfo);
                }
            }
            // Also runs when the response succeeds with no listing; iotDeviceList then stays the
            // empty list created at the start.
            DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevices(iotDeviceList, DiscoveryType.CLOUD, autoDiscovery);
        } else {
            Log.debug("CloudDiscoveryTask", "Cloud Error");
        }
        Log.debug("CloudDiscoveryTask", "远程搜索完毕！");

        // Fires only for automatic runs with a callback set, and after a failed request as well as
        // a successful one.
        if (autoDiscovery && discoveryCallback != null) {
            discoveryCallback.onCloudAutoDiscoveryComplete();
        }
    }
}
