/*
 * Supplies the firmware check page with bindable state and an update-check stream for one device.
 * loadVersionInfo must run first, because it records the MAC that checkFirmwareUpdate later uses
 * to find the repository. Version text comes from the settings cache, falling back to the device
 * cache when that value is empty. Internal subscriptions share one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.setting.SettingsRepository;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public class FirmwareCheckViewModel extends BaseViewModel {
    public ObservableField<String> versionText = new ObservableField<>();

    public ObservableBoolean loading = new ObservableBoolean(false);

    public String mac;

    private CompositeDisposable disposables = new CompositeDisposable();

    public FirmwareCheckViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void loadVersionInfo(String mac) {
        this.mac = mac;
        String firmwareVersion = getApplication().getString(R.string.firmware_version);
        // Errors from the settings repository lookup are swallowed, so versionText simply stays
        // unset.
        disposables.add(SettingsRepository.getRepositoryForDevice(mac)
                              .subscribe(repository -> updateVersionText(firmwareVersion, mac, repository),
                                         throwable -> { }));

    }

    private void updateVersionText(String firmwareVersion, String mac, SettingsRepository repository) {
        versionText.set(firmwareVersion + repository.getCache().getCameraInfo().getSoftwareVer());

        // When the cached version is empty, the text first set is just the label; it is replaced
        // here with the label plus the device cache's version.
        if(TextUtils.isEmpty(repository.getCache().getCameraInfo().getSoftwareVer())) {
            DeviceContext context = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
            versionText.set(firmwareVersion + context.getSoftwareVersion());
        }
    }

    public Observable<LastestFirmwareInfo> checkFirmwareUpdate() {
        // A separate fire-and-forget call to isUpdating. Its value and errors are ignored, and the
        // returned stream does not wait for it.
        disposables.add(FirmwareRepository.obtainRepository(mac)
                              .flatMap(FirmwareRepository::isUpdating)
                              .subscribe(ignored -> { }, throwable -> { }));
        // Nothing here runs until the caller subscribes. Each emitted info is stored in
        // FirmwareManager by doOnNext before it reaches the subscriber.
        return FirmwareRepository.obtainRepository(mac)
                       .flatMap(FirmwareRepository::getFirmwareUpdateInfo)
                       .doOnNext(this::saveFirmwareInfo);
    }

    private void saveFirmwareInfo(LastestFirmwareInfo info) {
        FirmwareManager.getInstance().updateFirmwareInfo(mac, info);
    }

}
