package com.jaltatia.decosmart.newipc.setting.firmware;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The latest firmware known for each camera, keyed by MAC address, and its update state. While
 * started (the live list is shown) it asks each of the user's cloud cameras for its update state
 * and latest firmware once; screens read and observe the result here.
 */
public class FirmwareManager {
    private static final FirmwareManager instance = new FirmwareManager();

    private final ConcurrentHashMap<String, FirmwareInfo> firmwareInfos = new ConcurrentHashMap<>();
    private final PublishSubject<String> changes = PublishSubject.create();
    private CompositeDisposable checks = new CompositeDisposable();
    private final Set<String> asked = new HashSet<>();

    public static FirmwareManager getInstance() {
        return instance;
    }

    public FirmwareInfo getFirmwareInfo(String mac) {
        return mac == null ? null : firmwareInfos.get(mac);
    }

    /** Emits the camera's firmware info each time it changes. */
    public Observable<FirmwareInfo> observeFirmwareInfo(String mac) {
        return changes.filter(mac::equals).map(firmwareInfos::get);
    }

    public void updateFirmwareInfo(String mac, LastestFirmwareInfo latest) {
        FirmwareInfo info = obtain(mac);
        info.setHasFirmwareComponent(true);
        info.setLastFirmwareVersion(latest.getVersion());
        info.setFirmwareSummary(latest.getRelease_log());
        info.setFirmwareUpgradeLevel(latest.getType());
        changes.onNext(mac);
    }

    /** "normal" is the state of a camera that is not updating; normal after a successful update, the offered release is installed. */
    public void saveUpdateStatus(String mac, String status, boolean lastUpgradingSuccess) {
        FirmwareInfo info = obtain(mac);
        info.setNormal("normal".equals(status));
        info.setUpdateSuccess(lastUpgradingSuccess);
        if (info.isNormal() && lastUpgradingSuccess) {
            info.setLastFirmwareVersion(null);
        }
        changes.onNext(mac);
    }

    public synchronized void start() {
        stop();
        onDeviceCacheChanged();
    }

    /** Asks the cloud cameras that joined the user's list since start(); the others were asked already. */
    public synchronized void onDeviceCacheChanged() {
        List<DeviceContextImpl> devices = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getCloudDeviceList();
        if (devices == null) return;
        for (DeviceContextImpl device : devices) {
            String mac = device.getMacAddress();
            if (!asked.add(mac)) continue;
            // The update state first: "normal" after a successful update forgets the offered
            // release, and the latest firmware then tells the one offered now.
            checks.add(FirmwareRepository.obtainRepository(mac)
                    .flatMap(repository -> repository.getFirmwareUpdateStatus()
                            .doOnNext(status -> saveUpdateStatus(mac, status.getStatus(), status.getLastUpgradingSuccess()))
                            .flatMap(status -> repository.getFirmwareUpdateInfo()))
                    .subscribe(latest -> updateFirmwareInfo(mac, latest), Throwable::printStackTrace));
        }
    }

    public synchronized void stop() {
        checks.dispose();
        checks = new CompositeDisposable();
        asked.clear();
    }

    /** Forgets every camera's firmware, when the user logs out. */
    public void clear() {
        stop();
        firmwareInfos.clear();
    }

    private FirmwareInfo obtain(String mac) {
        FirmwareInfo info = firmwareInfos.get(mac);
        if (info == null) {
            info = new FirmwareInfo();
            firmwareInfos.put(mac, info);
        }
        return info;
    }
}
