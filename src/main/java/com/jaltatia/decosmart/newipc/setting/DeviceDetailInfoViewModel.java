/*
 * Gathers what the camera detail page shows into observable fields. getData starts the
 * preview-image load from the local device table, then loads the camera's component list. From
 * there an online device gets its SettingsRepository, whose cache fills the network and camera
 * info and fetches whichever part is missing. An offline device instead falls back to the
 * DeviceContext that setMac found. When the firmware component is present, a repeating request
 * polls for the latest firmware, records it in FirmwareManager and raises hasFirmwareUpdate.
 * setMac must be called before getData.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SizeUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareRepository;
import com.jaltatia.decosmart.newipc.utils.ImageUtil;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Device detail info page view model
 */

public class DeviceDetailInfoViewModel extends BaseViewModel {

    /**
     * Key for the device table, the component list, the settings repository and the firmware
     * lookups.
     */
    private String mac;

    public String getMac() {
        return mac;
    }



    /**
     * Cached device entry, read only by showLocalDeviceInfo on the offline path.
     */
    private DeviceContext deviceContext;
    /**
     * Stays null until onRepositoryLoaded runs, so until then updateName does nothing. That
     * includes the onStart that follows onCreate if the repository has not yet arrived.
     */
    private SettingsRepository repository;

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableBoolean hasFirmwareUpdate = new ObservableBoolean(false);
    public ObservableField<Drawable> wifiIcon = new ObservableField<>();
    public ObservableField<String> model = new ObservableField<>();
    public ObservableField<String> ssid = new ObservableField<>();
    public ObservableField<String> ipAddress = new ObservableField<>();
    public ObservableField<String> macAddress = new ObservableField<>();
    public ObservableField<String> hardwareVersion = new ObservableField<>();
    public ObservableField<String> softwareVersion = new ObservableField<>();
    /**
     * False when there is no stored URL or the Glide load fails; true once the rounded drawable is
     * set.
     */
    public ObservableBoolean hasPreImage = new ObservableBoolean();
    /**
     * Not observable; holds the whole version string, while softwareVersion shows only the part
     * before the first space.
     */
    public String fullSoftwareVersion = "";
    public ObservableField<Drawable> preImage = new ObservableField<>();
    public ObservableBoolean online = new ObservableBoolean();
    /**
     * Must be set before loadRepository runs, since onRepositoryLoaded decides on firmware polling
     * from it.
     */
    public ObservableBoolean supportsFirmware = new ObservableBoolean(false);

    private

    CompositeDisposable disposables = new CompositeDisposable();


    public void setMac(String mac) {
        this.mac = mac;
        // Looks up the cached device for the current user at once, so the offline path has data as
        // soon as the components arrive.
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
    }


    public DeviceDetailInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Reads the stored DeviceInfo by MAC. When it has a preview URL, Glide decodes the URL as a
     * Bitmap and the callback builds a rounded drawable from it; otherwise the flag is cleared
     * right away.
     */
    private void loadPreImage() {
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(mac);
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getPreImageUrl())) {
            String url = deviceInfo.getPreImageUrl();
            Glide.with(getApplication())
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {

                            // The corner dimension resource is passed through SizeUtils.dp2px and
                            // truncated to int before rounding the bitmap.
                            float radius = getApplication().getResources().getDimension(R.dimen.device_setting_img_conner_radius);
                            preImage.set(ImageUtil.createRoundedDrawable(getApplication(), resource, (int) SizeUtils.dp2px(getApplication(), radius)));
                            hasPreImage.set(true);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            hasPreImage.set(false);
                        }
                    });
        } else {
            hasPreImage.set(false);
        }
    }

    /**
     * Re-reads the camera info from the repository cache, so a name saved by the editor, which
     * writes into that cache, shows here. The true argument is not read by updateCameraInfo.
     */
    public void updateName() {
        if (repository != null) {
            updateCameraInfo(repository, true);
        }
    }

    public void getData() {
        // The image load starts first and runs on its own, independent of the component request
        // below.
        loadPreImage();
        disposables.add(
                ComponentManager.getInstance()
                        .loadComponent(this.mac)
                        .subscribe(component -> {
                            onComponentReady(component);
                        }, e -> printError(e))
        );
    }

    private void onComponentReady(CameraComponent component) {
        // Set before branching, so supportsFirmware is already known when onRepositoryLoaded
        // checks it.
        supportsFirmware.set(component.hasComponent(ComponentType.FIRMWARE));
        if (online.get()) {
            loadRepository();
        } else {
            showLocalDeviceInfo();
        }

    }

    public void disposeRequests() {
        disposables.clear();
    }


    private void loadRepository() {

        // Seeds the update badge from the info FirmwareManager already holds, before the network
        // poll answers.
        FirmwareInfo fireware = FirmwareManager.getInstance().getFirmwareInfo(mac);
        if (fireware != null) {
            hasFirmwareUpdate.set(fireware.hasFirmwareInfo());
        }

        disposables.add(SettingsRepository.getRepositoryForDevice(mac)
                .subscribe(repository -> onRepositoryLoaded(repository),
                        e -> printError(e)));
    }

    private void onRepositoryLoaded(SettingsRepository repository) {
        this.repository = repository;

        // When no network info is cached, it is requested. updateNetworkInfo then ignores the
        // Boolean result and reads the cache again.
        if (repository.getCache().getNetworkInfo() == null) {
            repository.getNetworkInfo().subscribe(result ->
                    updateNetworkInfo(repository, result), e -> printError(e)
            );
        } else {
            ssid.set(repository.getCache().getNetworkInfo().getSsid());
            // The RSSI value is turned into a String here and parsed back in getWifiIcon.
            wifiIcon.set(getWifiIcon(String.valueOf(repository.getCache().getNetworkInfo().getRssi())));
        }

        // Without cached camera info, the component list is fetched again, and
        // loadComponentSettings fills the cache before updateCameraInfo reads it.
        if (repository.getCache().getCameraInfo() == null) {
            ComponentManager.getInstance()
                    .loadComponent(this.mac)
                    .subscribe(component -> {
                        onComponentLoaded(repository, component);
                    });
        } else {
            name.set(repository.getCache().getCameraInfo().getName());
            model.set(getApplication().getString(R.string.setting_model) + repository.getCache().getCameraInfo().getModel());
            macAddress.set(repository.getCache().getCameraInfo().getMac());
            hardwareVersion.set(repository.getCache().getCameraInfo().getHardwareVer());
            // Keeps the text before the first space, e.g. "1.0.5 Build 221" shows as "1.0.5"; a
            // version with no space is shown whole.
            softwareVersion.set(repository.getCache().getCameraInfo().getSoftwareVer().split(" ")[0]);
            fullSoftwareVersion = repository.getCache().getCameraInfo().getSoftwareVer();
        }


        // Set from the cache whichever branch above ran, and may be null if the cache has no
        // address.
        ipAddress.set(repository.getCache().getIpAddress());

        if (supportsFirmware.get()) {
            // Polling starts only after the repository is loaded and only for devices that list
            // the firmware component.
            loadFirmwareUpdate();
        }
    }

    private void updateNetworkInfo(SettingsRepository repository, Boolean result) {

        ssid.set(repository.getCache().getNetworkInfo().getSsid());
        wifiIcon.set(getWifiIcon(String.valueOf(repository.getCache().getNetworkInfo().getRssi())));
    }

    private void onComponentLoaded(SettingsRepository repository, CameraComponent component) {
        disposables.add(repository.loadComponentSettings(component).subscribe(result -> {
            updateCameraInfo(repository, result);
        }, e -> printError(e)));
    }

    /**
     * The result argument is unused; all values come from the repository's cached camera info,
     * which must be non-null here.
     */
    private void updateCameraInfo(SettingsRepository repository, Boolean result) {
        name.set(repository.getCache().getCameraInfo().getName());
        model.set(getApplication().getString(R.string.setting_model) + repository.getCache().getCameraInfo().getModel());
        macAddress.set(repository.getCache().getCameraInfo().getMac());
        hardwareVersion.set(repository.getCache().getCameraInfo().getHardwareVer());
        softwareVersion.set(repository.getCache().getCameraInfo().getSoftwareVer().split(" ")[0]);
        fullSoftwareVersion = repository.getCache().getCameraInfo().getSoftwareVer();
    }


    private static void printError(Throwable e) {
        e.printStackTrace();
    }


    /**
     * Offline path: the same labels are filled from the DeviceContext, but fullSoftwareVersion is
     * left unchanged and no network or IP info is set.
     */
    private void showLocalDeviceInfo() {
        name.set(deviceContext.getDeviceAlias());
        model.set(getApplication().getString(R.string.setting_model) + deviceContext.getModel());
        macAddress.set(deviceContext.getMacAddress());
        // Same first-word cut as the online path, e.g. "1.0.5 Build 221" becomes "1.0.5".
        softwareVersion.set(deviceContext.getSoftwareVersion().split(" ")[0]);
        hardwareVersion.set(deviceContext.getHardwareVersion());
    }

    /**
     * Maps a signal level to an icon: 1 to 4 pick wifi_1 to wifi_4, e.g. "3" gives wifi_3. Null, 0
     * and any other number give null, so no icon is shown.
     */
    private Drawable getWifiIcon(String rssi) {
        if (rssi == null) {
            return null;
        }
        switch (Integer.parseInt(rssi)) {
            case 0:
                return null;
            case 1:
                return getApplication().getResources().getDrawable(R.drawable.wifi_1);
            case 2:
                return getApplication().getResources().getDrawable(R.drawable.wifi_2);
            case 3:
                return getApplication().getResources().getDrawable(R.drawable.wifi_3);
            case 4:
                return getApplication().getResources().getDrawable(R.drawable.wifi_4);
            default:
                return null;
        }
    }

    private void loadFirmwareUpdate() {
        // Asks whether an update is in progress and discards the answer; only an error is acted
        // on, by printing it.
        disposables.add(
                FirmwareRepository.obtainRepository(mac)
                        .flatMap(FirmwareRepository::isUpdating).subscribe(updating -> { }, e -> printFirmwareError(e)));

        // The firmware info request goes through delayRepeat (600 seconds) and RetryWithDelay(1,
        // 5000); a failure is only printed.
        disposables.add(FirmwareRepository.obtainRepository(mac)
                .flatMap(FirmwareRepository::getFirmwareUpdateInfo)
                .repeatWhen(completions -> delayRepeat(completions))
                .retryWhen(new RetryWithDelay(1, 5000))
                .subscribe(firmware -> onFirmwareInfo(firmware),
                        e -> printFirmwareError(e))
        );
    }

    /**
     * Each completion of the firmware request is held back this long before repeatWhen subscribes
     * again, so polling continues until disposeRequests clears the container.
     */
    private static ObservableSource delayRepeat(Observable observable) {
        return observable.delay(600, TimeUnit.SECONDS);
    }

    private void onFirmwareInfo(LastestFirmwareInfo firmware) {

        Log.error("FirmwareManager", "DeviceDetail FirmwareVersion: " + firmware.getVersion());
        // The info is stored in FirmwareManager even when its version is null, so the activity's
        // onStart reads the latest answer.
        FirmwareManager.getInstance().updateFirmwareInfo(mac, firmware);
        // A null version leaves hasFirmwareUpdate as it was rather than setting it false.
        if (firmware.getVersion() != null) {

            hasFirmwareUpdate.set(true);
        }
    }

    private static void printFirmwareError(Throwable e) {
        e.printStackTrace();
    }
}
