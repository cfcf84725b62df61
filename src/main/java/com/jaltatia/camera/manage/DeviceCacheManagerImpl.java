/*
 * Keeps an in-memory map of device contexts keyed by MAC address, fills it from the saved device
 * store on a background thread, and hands out clones so callers cannot change cached objects. All
 * reads and writes of the map synchronize on the single instance. updateDevice and updateDevices
 * merge incoming devices, write the whole map back to the store and post a change notice to the
 * main thread, while mergeDevice only notifies. Most cache methods do nothing, or return null,
 * until the instance is built with a UserContext, and again after release.
 */
package com.jaltatia.camera.manage;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.camera.manage.device.DeviceSaveManager;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.discovery.DiscoveryType;
import com.jaltatia.tpcommon.tpclient.CommonLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

// 该类主要是对设备对象的缓存进行处理
public class DeviceCacheManagerImpl implements DeviceCacheManager {

    private UserContext userContext;
    /**
     * Keyed by MAC address; every access after construction is guarded by this object's monitor,
     * the loader thread included.
     */
    private Map<String, DeviceContextImpl> deviceMap;
    private static volatile DeviceCacheManagerImpl instance;
    /**
     * Set only by the UserContext constructor and cleared by release; methods check it first so a
     * released instance still held elsewhere stops touching the map.
     */
    private boolean initialized = false;

    /**
     * Delivers cache listener callbacks on the main thread; release clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DeviceCacheManagerImpl() {
    }

    private DeviceCacheManagerImpl(UserContext userContext) {
        initialized = true;

        this.userContext = userContext;
        this.deviceMap = new HashMap<>();

        // Runs asynchronously, so the map can be empty for a while after construction and updates
        // may arrive before the stored devices do.
        loadDevicesFromDb();
    }

    /**
     * Called on the main thread through handler after the map changes.
     */
    private DeviceCacheListener cacheListener;
    /**
     * Called directly on the thread that calls notifyDeviceInfoChanged, while the instance lock is
     * held.
     */
    private DeviceInfoChangeToDbListener pwdChangeListener;

    public void setOnPwdChangeListener(DeviceInfoChangeToDbListener pwdChangeListener) {
        this.pwdChangeListener = pwdChangeListener;
    }

    /**
     * 设置设备缓存管理监听者(以回调方式通知观察者)
     *
     * @param listener
     */
    public void setOnDeviceCacheListener(DeviceCacheListener listener) {
        this.cacheListener = listener;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    /**
     * Double-checked locking on the volatile instance: the first call builds it with context, and
     * every later call, or a racing call that loses, only replaces the user context. After release
     * the next call builds a new instance and reloads from the store.
     */
    public static DeviceCacheManagerImpl getInstance(UserContext context) {
        if (instance == null) {
            synchronized (DeviceCacheManagerImpl.class) {
                if (instance == null) {
                    instance = new DeviceCacheManagerImpl(context);
                } else {
                    instance.setUserContext(context);
                }
            }
        } else {
            instance.setUserContext(context);
        }
        return instance;
    }

    private void loadDevicesFromDb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DeviceContextImpl> devices = DeviceSaveManager.getInstance().loadDevices();
                if (devices != null) {
                    for (DeviceContextImpl d : devices) {
                        if (d != null) {
                            String mac = d.getMacAddress();
                            if (StringUtils.isNotEmpty(mac)) {
                                // A stored device replaces any entry already put under the same
                                // MAC by an earlier update.
                                synchronized (DeviceCacheManagerImpl.this) {
                                    deviceMap.put(mac, d);
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 更新单个设备，找到则更新没找到则新建
     *
     * @param deviceContext 待刷新的设备
     */
    public void updateDevice(DeviceContext deviceContext) {
        synchronized (this) {
            if (!initialized) return;
            if (deviceContext == null) {
                return;
            }
            // Other DeviceContext implementations are ignored, with nothing stored or notified.
            if (deviceContext instanceof DeviceContextImpl) {
                // Cloned so later changes by the caller do not reach the cache; an existing entry
                // keeps its identity and takes in the new data through mergeFrom.
                DeviceContextImpl liteDeviceContext = (DeviceContextImpl) deviceContext.clone();
                String macAddress = liteDeviceContext.getMacAddress();
                DeviceContextImpl dc = deviceMap.get(macAddress);
                if (dc == null) {
                    deviceMap.put(macAddress, liteDeviceContext);
                    CommonLogger.debug(liteDeviceContext.toString());
                } else {
                    dc.mergeFrom(liteDeviceContext);
                    CommonLogger.debug(dc.toString());
                }

                // The whole map, not just the changed device, is handed to the store.
                List<DeviceContextImpl> saveDevices = new ArrayList<>();
                Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
                for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                    DeviceContextImpl d = entry.getValue();
                    saveDevices.add(d);
                }
                DeviceSaveManager.getInstance().saveDevices(saveDevices);

                // Posted while the lock is held, but the listener runs later on the main thread,
                // never under this lock.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cacheListener != null) {
                            cacheListener.onCacheChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * 对找到的设备逐个更新内容，对不存在则新建
     *
     * @param devices 设备列表
     * @param type    发现类型
     */
    public void updateDevices(List<DeviceContextImpl> devices, DiscoveryType type, boolean forceUpdate) {
        synchronized (this) {
            if (!initialized) return;
            if (devices == null) {
                return;
            }

            for (DeviceContextImpl device : devices) {
                DeviceContextImpl liteDeviceContext = device.clone();

                String macAddress = liteDeviceContext.getMacAddress();
                DeviceContextImpl dc = deviceMap.get(macAddress);
                if (dc == null) {
                    deviceMap.put(macAddress, liteDeviceContext);
                    CommonLogger.debug(liteDeviceContext.toString());
                } else {
                    dc.mergeFrom(liteDeviceContext);
                    CommonLogger.debug(dc.toString());
                }
            }
            // Aging runs over the whole map after the merge, under the same lock; a null type
            // skips it.
            ageDevices(type);

            List<DeviceContextImpl> saveDevices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl d = entry.getValue();
                saveDevices.add(d);
            }
            DeviceSaveManager.getInstance().saveDevices(saveDevices);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cacheListener != null) {
                        cacheListener.onCacheChanged();
                    }
                }
            });
        }
    }

    /**
     * 标记所有绑定的设备为指定用户下的
     *
     * @param email 指定用户
     */
    public synchronized void setAllBoundedDevicesBoundAccount(String email) {
        if (!initialized) return;
        Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
        for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
            DeviceContextImpl device = entry.getValue();
            // BooleanUtils.isTrue treats a null bound flag as false. Only memory changes here:
            // nothing is saved and no listener is told.
            if (BooleanUtils.isTrue(device.isBoundToCloud())) {
                device.setBoundEmail(email);
            }
        }
    }

    @Override
    public void setAllDevicesIsRemoteFlag(boolean isRemote) {
        synchronized (this) {
            if (!initialized) return;
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // Memory only; the store and the cache listener are not touched.
                device.setIsRemote(isRemote);
            }
        }
    }

    @Override
    public void setAllDevicesIsLocalFlag(boolean isLocal) {
        synchronized (this) {
            if (!initialized) return;
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // Memory only; the store and the cache listener are not touched.
                device.setIsLocal(isLocal);
            }
        }
    }

    /**
     * 将指定设备合并到缓存中，找不到则新建，并通知监听者
     *
     * @param liteDeviceContext 待合并的设备
     */
    public synchronized void mergeDevice(DeviceContextImpl liteDeviceContext) {
        if (!initialized) return;
        // A device without a MAC cannot be keyed, so it is dropped.
        if (liteDeviceContext == null || StringUtils.isEmpty(liteDeviceContext.getMacAddress())) {
            return;
        }

        DeviceContextImpl clone = liteDeviceContext.clone();
        String macAddress = clone.getMacAddress();
        DeviceContextImpl dc = deviceMap.get(macAddress);
        if (dc == null) {
            deviceMap.put(macAddress, clone);
        } else {
            dc.mergeFrom(clone);
        }

        // Unlike updateDevice, the merged map is not saved to the store here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cacheListener != null) {
                    cacheListener.onCacheChanged();
                }
            }
        });
    }

    /**
     * @param macAddress 指定设备的mac地址
     * @return 获得一个DeviceContextImpl实例
     */
    public synchronized DeviceContextImpl getDevice(String macAddress) {
        if (!initialized) return null;
        if (StringUtils.isEmpty(macAddress)) {
            return null;
        }

        // Cache first; a stored device is used only as a fallback and is not added to the map.
        DeviceContextImpl device = deviceMap.get(macAddress);
        if (device == null) {
            device = DeviceSaveManager.getInstance().getDeviceByMac(macAddress);
            if (device != null) {
                // A device found only in the store is reported as neither local nor remote, with
                // cloud status 0, since it is not in the in-memory map.
                device.setIsLocal(false);
                device.setIsRemote(false);
                device.setCloudStatus(0);
            }
        }
        if (device == null) {
            return null;
        }

        // Both paths return a clone, so the caller cannot change the cached or stored object
        // through it.
        return device.clone();
    }

    /**
     * 移除指定设备
     *
     * @param key
     */
    public synchronized void removeDevice(String key) {
        if (!initialized) return;
        if (key == null) {
            return;
        }
        // Removes from memory only; nothing is saved and no listener is told.
        deviceMap.remove(key);
    }

    /**
     * Not synchronized itself; its only caller, updateDevices, already holds the instance lock.
     */
    private void ageDevices(DiscoveryType type) {
        if (type == null) {
            return;
        }

        Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
        for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
            DeviceContextImpl device = entry.getValue();
            // Online devices have their TTL refreshed instead of aged: a local one gets 4 and a
            // remote-online one gets 2. Both checks write the local TTL, so a device that is both
            // local and remote online ends at 2.
            if (device.isDeviceOnline()) {
                if (BooleanUtils.isTrue(device.isLocal())) {
                    device.setLocalTTL(4);
                }
                if (device.isDeviceRemoteOnline()) {
                    device.setLocalTTL(2);
                }
            } else {
                // Offline devices are aged according to the discovery type passed to
                // updateDevices.
                device.ageDevice(type);
            }
        }
    }

    @Override
    public List<DeviceContextImpl> getLocalDeviceList() {
        synchronized (this) {
            if (!initialized) return null;
            List<DeviceContextImpl> localDevices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // isLocal returns a Boolean; null is skipped so the unboxing in the next check
                // cannot throw.
                if (device.isLocal() == null) {
                    continue;
                }
                if (device.isLocal()) {
                    localDevices.add(device.clone());
                }
            }
            // Collections.sort is stable, so the last sort decides the order and the earlier one
            // only breaks ties: the MAC comparator ranks first, with the model comparator among
            // equals.
            Collections.sort(localDevices, new DeviceContextImpl.DeviceModelComparator());
            Collections.sort(localDevices, new DeviceContextImpl.DeviceMACComparator());

            return localDevices;
        }
    }

    @Override
    public List<DeviceContextImpl> getLocalUnBindDeviceList() {
        synchronized (this) {
            if (!initialized) return null;
            List<DeviceContextImpl> localDevices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // A device with either flag null is left out, as is any device that is not local.
                if (device.isLocal() == null) {
                    continue;
                }
                if (!device.isLocal()) {
                    continue;
                }
                if (device.isBoundToCloud() == null) {
                    continue;
                }
                if (!device.isBoundToCloud()) {
                    localDevices.add(device.clone());
                }
            }
            // Same two-pass stable sort as getLocalDeviceList.
            Collections.sort(localDevices, new DeviceContextImpl.DeviceModelComparator());
            Collections.sort(localDevices, new DeviceContextImpl.DeviceMACComparator());

            return localDevices;
        }
    }

    @Override
    public List<DeviceContextImpl> getLocalBindDeviceList() {
        synchronized (this) {
            if (!initialized) return null;
            List<DeviceContextImpl> localDevices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                if (device.isLocal() == null) {
                    continue;
                }
                if (!device.isLocal()) {
                    continue;
                }
                if (device.isBoundToCloud() == null) {
                    continue;
                }
                if (device.isBoundToCloud()) {
                    localDevices.add(device.clone());
                }
            }
            Collections.sort(localDevices, new DeviceContextImpl.DeviceModelComparator());
            Collections.sort(localDevices, new DeviceContextImpl.DeviceMACComparator());

            return localDevices;
        }
    }

    @Override
    public List<DeviceContextImpl> getCloudDeviceList() {
        synchronized (this) {
            if (!initialized) return null;
            List<DeviceContextImpl> cloudDevices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // The cloud list goes by isRemote only; local status does not matter here.
                if (device.isRemote() == null) {
                    continue;
                }
                if (device.isRemote()) {
                    cloudDevices.add(device.clone());
                }
            }
            Collections.sort(cloudDevices, new DeviceContextImpl.DeviceModelComparator());
            Collections.sort(cloudDevices, new DeviceContextImpl.DeviceMACComparator());

            return cloudDevices;
        }
    }

    @Override
    public List<DeviceContextImpl> getDeviceList() {
        synchronized (this) {
            if (!initialized) return null;
            List<DeviceContextImpl> devices = new ArrayList<>();
            Set<Map.Entry<String, DeviceContextImpl>> entrySet = deviceMap.entrySet();
            for (Map.Entry<String, DeviceContextImpl> entry : entrySet) {
                DeviceContextImpl device = entry.getValue();
                // Every cached device is cloned in, with no filtering.
                devices.add(device.clone());
            }
            // Five stable sorts from least to most significant, so the final order is by online
            // state, then location, name, model and MAC.
            Collections.sort(devices, new DeviceContextImpl.DeviceMACComparator());
            Collections.sort(devices, new DeviceContextImpl.DeviceModelComparator());
            Collections.sort(devices, new DeviceContextImpl.DeviceNameComparator());
            Collections.sort(devices, new DeviceContextImpl.DeviceLocationComparator());
            Collections.sort(devices, new DeviceContextImpl.DeviceOnlineStateComparator());

            return devices;
        }
    }

    public synchronized void notifyDeviceInfoChanged(String macAddress, String password, String deviceToken, String cookie) {
        // Passes the values straight to the listener on the calling thread; the map is not
        // changed.
        if (!initialized) return;
        if (pwdChangeListener != null) {
            pwdChangeListener.onDeviceInfoChanged(macAddress, password, deviceToken, cookie);
        }
    }

    public interface DeviceCacheListener {
        void onCacheChanged();
    }

    public interface DeviceInfoChangeToDbListener {
        void onDeviceInfoChanged(String macAddress, String password, String deviceToken, String cookie);
    }

    public synchronized void release() {
        // Cleared so later calls on this object return early.
        initialized = false;

        if (deviceMap != null) {
            deviceMap.clear();
        }

        if (handler != null) {
            // Drops notifications already posted but not yet run, so no cache listener fires after
            // release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        cacheListener = null;
        pwdChangeListener = null;

        // Lets getInstance build a fresh instance; any references to this one stay inactive.
        instance = null;
    }

}
