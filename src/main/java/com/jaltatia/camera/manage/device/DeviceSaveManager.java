/*
 * Keeps an in-memory list of device contexts and mirrors it to the encrypted cache file as a JSON
 * list of DeviceSaveVO records. Each update changes the memory list at once on the calling thread.
 * It then starts a thread that loads the cached JSON, applies the same change and saves it back.
 * Those threads and getInstance all lock on the DeviceSaveManager class, so cache rewrites run one
 * at a time. loadDevices goes the other way and rebuilds the memory list from the file, and the
 * two private converters move fields between the context form and the record form.
 */
package com.jaltatia.camera.manage.device;

import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.TimezoneState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DeviceSaveManager {
    private static volatile DeviceSaveManager instance;

    private String prefsName;

    /**
     * Live list shared with callers through getDeviceLists. MACs are matched ignoring case on
     * update and removal.
     */
    private List<DeviceContextImpl> deviceList;

    private DeviceSaveManager(){
        this.prefsName = "DeviceSavePrefs";
        this.deviceList = new ArrayList<>();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static DeviceSaveManager getInstance(){
        if(instance == null){
            synchronized (DeviceSaveManager.class) {
                if(instance == null){
                    instance = new DeviceSaveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first entry whose MAC matches, ignoring case, is removed, both from memory and from
     * the cache.
     */
    public void removeDevice(final String macAddress) {
        Iterator<DeviceContextImpl> iterator = deviceList.iterator();
        DeviceContextImpl device;
        while (iterator.hasNext()) {
            device = iterator.next();
            if(device.getMacAddress().equalsIgnoreCase(macAddress)) {
                iterator.remove();

                break;
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the class lock across load, edit and save keeps a concurrent saveDevices
                // thread from writing back a list that misses this removal. If the cache is empty,
                // nothing is written.
                synchronized (DeviceSaveManager.class) {
                List<DeviceSaveVO> listInCache = new ArrayList<>();

                String cacheData = DeviceSaveCacheManager.getInstance().loadCache();
                if (StringUtils.isNotEmpty(cacheData)) {
                    listInCache = JsonUtils.fromJsonList(cacheData, DeviceSaveVO.class);

                    Iterator<DeviceSaveVO> iterator = listInCache.iterator();
                    DeviceSaveVO device;
                    while (iterator.hasNext()) {
                        device = iterator.next();
                        if (device.getMacAddress().equalsIgnoreCase(macAddress)) {
                            iterator.remove();

                            break;
                        }
                    }

                    DeviceSaveCacheManager.getInstance().saveCache(JsonUtils.toJson(listInCache));
                }
                }
            }
        }).start();
    }

    /**
     * Each incoming device is merged into the memory entry with the same MAC, ignoring case, or
     * else appended. Appends go into the list being scanned, so a second device with the same MAC
     * later in the same call merges into the one just added.
     */
    public void saveDevices(final List<DeviceContextImpl> deviceContexts){
        boolean isFound = false;
        DeviceContextImpl updatedDev;
        for(DeviceContextImpl deviceContext : deviceContexts){
            isFound = false;
            for(Iterator<DeviceContextImpl> it = this.deviceList.iterator(); it.hasNext(); ){
                updatedDev = it.next();

                if(deviceContext.getMacAddress().equalsIgnoreCase(updatedDev.getMacAddress())){
                    isFound = true;
                    updatedDev.mergeFrom(deviceContext);
                    break;
                }
            }

            if(!isFound){
                deviceList.add(deviceContext);
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DeviceSaveManager.class) {
                List<DeviceSaveVO> listInCache = new ArrayList<>();

                String cacheData = DeviceSaveCacheManager.getInstance().loadCache();
                // An empty or unreadable cache starts from an empty list, so the file is then
                // rewritten with only this call's devices.
                if(StringUtils.isNotEmpty(cacheData)) {
                    listInCache = JsonUtils.fromJsonList(cacheData, DeviceSaveVO.class);
                }

                // New records are collected separately and added after the loop, so they are not
                // matched against later devices in this call. For example, a cache of [A] with
                // input [a, B] becomes [A merged with a, B], while input [B, b] adds two records.
                List<DeviceSaveVO> deviceSaveVOS = new ArrayList<>();

                boolean isFound = false;
                DeviceSaveVO updatedDev;
                for(DeviceContextImpl deviceContext : deviceContexts){
                    isFound = false;

                    for(Iterator<DeviceSaveVO> it = listInCache.iterator(); it.hasNext(); ){
                        updatedDev = it.next();

                        if(deviceContext.getMacAddress().equalsIgnoreCase(updatedDev.getMacAddress())){
                            isFound = true;
                            updatedDev.mergeFrom(toDeviceSaveVO(deviceContext));
                            break;
                        }
                    }

                    if(!isFound){
                        deviceSaveVOS.add(toDeviceSaveVO(deviceContext));
                    }
                }

                listInCache.addAll(deviceSaveVOS);

                DeviceSaveCacheManager.getInstance().saveCache(JsonUtils.toJson(listInCache));
                }
            }
        }).start();
    }

    public List<DeviceContextImpl> getDeviceLists(){
        return this.deviceList;
    }

    /**
     * toDeviceContext is called twice for each record, so the returned list and the manager's list
     * hold separate objects, and changes to one do not show in the other.
     */
    public List<DeviceContextImpl> loadDevices(){
        //从缓存文件中读取设备信息，重建deviceList，并放入cachedDeviceList集合
        List<DeviceSaveVO> listInCache = new ArrayList<>();

        String cacheData = DeviceSaveCacheManager.getInstance().loadCache();
        if(StringUtils.isNotEmpty(cacheData)) {
            listInCache = JsonUtils.fromJsonList(cacheData, DeviceSaveVO.class);
        }

        List<DeviceContextImpl> cachedDeviceList = new ArrayList<>();
        this.deviceList.clear();

        DeviceSaveVO updatedDev;
        for(Iterator<DeviceSaveVO> it = listInCache.iterator(); it.hasNext(); ){
            updatedDev = it.next();
            cachedDeviceList.add(toDeviceContext(updatedDev));
            this.deviceList.add(toDeviceContext(updatedDev));
        }

        return cachedDeviceList;
    }

    /**
     * Unlike the update methods, this match is case-sensitive. It returns null when no device
     * matches.
     */
    public DeviceContextImpl getDeviceByMac(String macAddress) {
        List<DeviceContextImpl> deviceLists = getDeviceLists();

        DeviceContextImpl deviceContext;
        for(Iterator<DeviceContextImpl> it = deviceLists.iterator(); it.hasNext(); ){
            deviceContext = it.next();
            if(deviceContext.getMacAddress().equals(macAddress)) {
                return deviceContext;
            }
        }

        return null;
    }

    /**
     * Nested state objects are reused when present and created otherwise, so the avatar fields
     * always have a place to go. The model is set only for a non-empty string, and the timezone is
     * cloned so the record and the context do not share it.
     */
    private DeviceContextImpl toDeviceContext(DeviceSaveVO deviceSaveVO){
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setMacAddress(deviceSaveVO.getMacAddress());
        if (StringUtils.isNotEmpty(deviceSaveVO.getDeviceModel())) {
            deviceContext.setModel(DeviceModel.fromValue(deviceSaveVO.getDeviceModel()));
        }
        deviceContext.setHardwareVersion(deviceSaveVO.getHardwareVersion());
        deviceContext.setSoftwareVersion(deviceSaveVO.getSoftwareVersion());
        deviceContext.setDeviceAlias(deviceSaveVO.getDeviceAlias());
        deviceContext.setDeviceId(deviceSaveVO.getDeviceId());

        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            deviceState = new DeviceState();
            deviceContext.setDeviceState(deviceState);
        }

        deviceState.setDeviceAvatarRemoteUrl(deviceSaveVO.getDeviceAvatarRemoteUrl());
        DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();
        if (deviceFeatureInfo == null) {
            deviceFeatureInfo = new DeviceFeatureInfo();
            deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
        }
        DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
        if (deviceAvatarFeatureInfo == null) {
            deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
            deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        }
        deviceAvatarFeatureInfo.setAvatarName(deviceSaveVO.getAvatarName());
        deviceAvatarFeatureInfo.setDefaultAvatarName(deviceSaveVO.getDefaultAvatarName());

        TimezoneState timezoneState = deviceSaveVO.getTimezoneState();
        if (timezoneState != null) {
            deviceState.setTimezoneState(timezoneState.clone());
        }

        return deviceContext;
    }

    /**
     * Stops at the first missing nested level and leaves the later record fields null. The model
     * is stored as its toString text, which toDeviceContext reads back through
     * DeviceModel.fromValue.
     */
    private DeviceSaveVO toDeviceSaveVO(DeviceContextImpl deviceContext){
        DeviceSaveVO deviceSaveVO = new DeviceSaveVO();
        deviceSaveVO.setMacAddress(deviceContext.getMacAddress());
        if (deviceContext.getModel() != null) {
            deviceSaveVO.setDeviceModel(deviceContext.getModel().toString());
        }
        deviceSaveVO.setHardwareVersion(deviceContext.getHardwareVersion());
        deviceSaveVO.setSoftwareVersion(deviceContext.getSoftwareVersion());
        deviceSaveVO.setDeviceAlias(deviceContext.getDeviceAlias());
        deviceSaveVO.setDeviceId(deviceContext.getDeviceId());

        DeviceState deviceState = deviceContext.getDeviceState();
        if(deviceState != null) {
            deviceSaveVO.setDeviceAvatarRemoteUrl(deviceState.getDeviceAvatarRemoteUrl());

            DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();
            if (deviceFeatureInfo != null) {
                DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
                if (deviceAvatarFeatureInfo != null) {
                    deviceSaveVO.setAvatarName(deviceAvatarFeatureInfo.getAvatarName());
                    deviceSaveVO.setDefaultAvatarName(deviceAvatarFeatureInfo.isDefaultAvatarName());
                }
            }

            TimezoneState timezoneState = deviceState.getTimezoneState();
            if(timezoneState != null) {
                deviceSaveVO.setTimezoneState(timezoneState.clone());
            }
        }

        return deviceSaveVO;
    }

    /**
     * Only clears the static reference. The next getInstance builds a new manager with an empty
     * list, while holders of the old one keep using it.
     */
    public void resetInstance(){
        DeviceSaveManager.instance = null;
    }
}
