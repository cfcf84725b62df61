/*
 * Holds one camera's motion-detection state as two MotionDetectSetting objects: setting, which the
 * UI edits through setDetection and setRegions, and oldSetting, the last state taken to match the
 * camera, so the has...Changed methods can compare the two. loadSetting fetches from the camera
 * client on an io thread, converts the reply with convertToSetting and hands it to initSetting on
 * the main thread. initSetting also fills CurrentDetectSettingCache and settingLiveData. The
 * update and save methods send one part of the configuration and, on success, write the same
 * values into both objects. Most mutators assume a load has already set setting.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.lifecycleutils.Event;
import com.jaltatia.cameranetwork.model.MotionDetectConfig;
import com.jaltatia.cameranetwork.model.MotionDetectRegion;
import com.jaltatia.cameranetwork.model.MotionDetectionInfo;
import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 进行移动侦测设置相关操作的Repository
 */
public class MotionDetectRepository extends CameraRepository {

    private static final String TAG = "MotionDetectRepository";
    /**
     * Receives the object that setting refers to, from initSetting or publishSetting, so later
     * in-place edits change what observers already hold.
     */
    private final MutableLiveData<MotionDetectSetting> settingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event<CameraException>> errorLiveData = new MutableLiveData<>();
    private MotionDetectSetting setting;
    /**
     * Baseline for the has...Changed checks: initSetting makes it a copy of setting, and
     * successful saves update it alongside setting.
     */
    private MotionDetectSetting oldSetting;
    /**
     * Written only by setDetection; the value the UI sees comes from setting itself.
     */
    private boolean cloudNotification = false;
    /**
     * Camera of the most recent loadSetting call; updateEnabled reloads with it when no setting is
     * held yet.
     */
    private String cameraId;

    public MotionDetectRepository(CameraSession session) {
        super(session);
    }

    public Observable<Boolean> loadSetting(@NonNull String cameraId) {
        return loadSetting(cameraId, false);
    }

    /**
     * 加载移动侦测设置
     */
    public Observable<Boolean> loadSetting(@NonNull String cameraId, boolean forceLoad) {

        // Stored before the cache check so that a later updateEnabled reloads the same camera.
        this.cameraId = cameraId;
        // The network is skipped only when a setting is already held and CurrentDetectSettingCache
        // still has a base setting for this camera; forceLoad true always fetches.
        if (!forceLoad && setting != null) {
            MotionDetectSetting currentSetting = CurrentDetectSettingCache.getInstance().getBaseSetting(cameraId);
            if (currentSetting != null) {
                return Observable.just(Boolean.TRUE);
            }
        }

        // On failure handleSettingError installs an empty setting and the error still reaches the
        // subscriber, so callers see the failure while the change checks and LiveData get a
        // non-null object.
        return observeClient()
                .flatMap(AbstractCameraClient::getMotionDetection)
                .compose(RxUtils.extractResult())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(MotionDetectRepository::convertToSetting)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<MotionDetectSetting>) ms -> applySetting(cameraId, ms))
                .doOnError((Consumer<Throwable>) throwable -> this.handleSettingError(cameraId, throwable))
                .map(MotionDetectRepository::asSuccess);
    }

    private void applySetting(@NonNull String cameraId,MotionDetectSetting setting) {
        initSetting(setting, cameraId);
    }

    private void handleSettingError(@NonNull String cameraId,Throwable throwable) {
        // After a failed load, setting and oldSetting hold a fresh MotionDetectSetting, so later
        // mutators that dereference them still have objects to work on.
        initSetting(new MotionDetectSetting(), cameraId);
    }

    private static Boolean asSuccess(MotionDetectSetting ms) {
        return Boolean.TRUE;
    }

    public void initSetting(@NonNull MotionDetectSetting setting, @NonNull String cameraId) {
        // The cloud flag is derived each time from whether AppContext.getSubscriptions() contains
        // cameraId, overriding whatever the passed setting held.
        setting.setCloudNotification(AppContext.getSubscriptions().contains(cameraId));
        this.setting = setting;
        // A copy, not the same object, so edits made to setting through setDetection or setRegions
        // show up as differences in the has...Changed methods.
        this.oldSetting = setting.copy();
        CurrentDetectSettingCache.getInstance().putSetting(cameraId,this.setting);
        // postValue is used because this runs from the Rx chain as well as directly, unlike
        // publishSetting.
        settingLiveData.postValue(this.setting);
        Log.debug(TAG,"Detect setting has been init" + cameraId );
    }

    /**
     * Both fields end up referring to the same object, so every has...Changed method returns false
     * until the next initSetting.
     */
    public void updateSetting(@NonNull MotionDetectSetting setting) {
        this.setting = setting;
        this.oldSetting = setting;
    }

    private void checkError(Throwable throwable) {
        boolean isCameraException = (throwable instanceof CameraException);
    }

    /**
     * Builds a local setting from the camera reply. A null config leaves enabled and sensitivity
     * as the new object has them, and a null region list leaves its region list unset. Each
     * numeric field passes through Utils.getCodeValue with 0 as the second argument, and regions
     * keep the reply's order.
     */
    static MotionDetectSetting convertToSetting(MotionDetectionInfo info) {
        MotionDetectConfig config = info.getConfig();
        List<MotionDetectRegion> regions = info.getRegions();
        MotionDetectSetting setting = new MotionDetectSetting();
        if (config != null) {
            setting.setEnabled(OptionSwitch.isOn(config.getEnabled()));
            setting.setSensitivity(Utils.getCodeValue(config.getDigitalSensitivity(), 0));
        }
        if (regions != null) {
            ArrayList<MotionDetectSetting.Region> regionSet = new ArrayList<>(regions.size());
            for (MotionDetectRegion region : regions) {
                MotionDetectSetting.Region r = new MotionDetectSetting.Region();
                r.setX(Utils.getCodeValue(region.getX(), 0));
                r.setY(Utils.getCodeValue(region.getY(), 0));
                r.setW(Utils.getCodeValue(region.getWidth(), 0));
                r.setH(Utils.getCodeValue(region.getHeight(), 0));
                regionSet.add(r);
            }
            setting.setRegionList(regionSet);
        }
        return setting;
    }

    /**
     * 更新侦测总开关，不更新灵敏度
     */
    public Observable<Boolean> updateEnabled(boolean enabled) {
        // With nothing loaded, the method loads first and then calls itself again; after a
        // successful load setting is non-null, so the second call takes the direct path. A failed
        // load ends the chain with the error.
        if (setting == null) {
            return loadSetting(cameraId)
                    .flatMap(result -> updateEnabledAfterLoad(enabled, result));
        }
        // The current sensitivity is resent unchanged because MotionDetectConfig carries both
        // values together.
        int sensitivity = setting.getSensitivity();
        return updateEnabledAndSensitivity(enabled, sensitivity);
    }

    /**
     * Sends enabled and sensitivity in one MotionDetectConfig; setting and oldSetting change on
     * the main thread only after RxUtils.checkSuccess lets the response through.
     */
    public Observable<Boolean> updateEnabledAndSensitivity(boolean enabled, int sensitivity) {
        return observeClient()
                .flatMap(client -> requestMotionConfig(sensitivity, enabled, client))
                .compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Boolean>) result -> applyLocalChange(enabled, sensitivity, result))
                .map(MotionDetectRepository::asSuccessResult);
    }

    private static ObservableSource<Response> requestMotionConfig(int sensitivity, boolean enabled, AbstractCameraClient client) {
        MotionDetectConfig config = new MotionDetectConfig(sensitivity, enabled);
        return client.setMotionDetection(config);
    }

    /**
     * Writing the same values into oldSetting keeps hasEnabledChanged and hasSensitivityChanged
     * from reporting what is now saved. Both objects must be non-null here.
     */
    private void applyLocalChange(boolean enabled, int sensitivity, Boolean result) {
        setting.setEnabled(enabled);
        setting.setSensitivity(sensitivity);
        oldSetting.setEnabled(enabled);
        oldSetting.setSensitivity(sensitivity);
    }

    private static Boolean asSuccessResult(Boolean result) {
        return Boolean.TRUE;
    }

    private ObservableSource<Boolean> updateEnabledAfterLoad(boolean enabled, Boolean result) {
        return updateEnabled(enabled);
    }

    public MotionDetectSetting getSetting() {
        return setting;
    }

    public MotionDetectSetting getOldSetting() {
        return oldSetting;
    }

    /**
     * 总开关是否有变更
     */
    public boolean hasEnabledChanged() {
        // False until a setting exists, so a screen can call these checks before loading
        // completes.
        if (setting == null) {
            return false;
        }
        return setting.isEnabled() != oldSetting.isEnabled();
    }

    /**
     * 灵敏度是否有变更
     */
    public boolean hasSensitivityChanged() {
        if (setting == null) {
            return false;
        }
        return setting.getSensitivity() != oldSetting.getSensitivity();
    }

    /**
     * 区域设置是否有变更
     */
    public boolean hasRegionChanged() {
        if (setting == null) {
            return false;
        }
        // Sizes are compared first; for equal sizes every new region must appear in the set of old
        // regions, which relies on Region's equals and hashCode. Order is ignored, and for example
        // old [A, A, B] and new [A, B, B] count as unchanged.
        List<MotionDetectSetting.Region> oldRegions = oldSetting.getRegionList();
        List<MotionDetectSetting.Region> newRegions = setting.getRegionList();
        if (oldRegions.size() != newRegions.size()) {
            return true;
        }
        HashSet<MotionDetectSetting.Region> set = new HashSet<>(oldRegions);
        return !set.containsAll(newRegions);
    }

    /**
     * Edits only the in-memory setting; nothing is sent to the camera here, and setting must
     * already be loaded.
     */
    public void setDetection(boolean enabled, boolean cloudNotification, int sensitivity) {

        setting.setSensitivity(sensitivity);
        setting.setEnabled(enabled);
        setting.setCloudNotification(cloudNotification);
        this.cloudNotification = cloudNotification;
    }

    public void setRegions(List<MotionDetectSetting.Region> regionList) {
        // A null list is ignored and the current regions stay.
        if (regionList != null) {
            setting.setRegionList(regionList);
        }
    }

    public void publishSetting() {
        // LiveData.setValue, so this must be called on the main thread.
        settingLiveData.setValue(setting);
    }

    /**
     * 保存设置
     */
    public Observable<Boolean> saveRegions(List<MotionDetectSetting.Region> regionSet) {
        // The regions are converted when the method is called, not when the Observable is
        // subscribed.
        List<MotionDetectRegion> rl = new ArrayList<>(regionSet.size());
        for (MotionDetectSetting.Region region : regionSet) {
            MotionDetectRegion motionDetectRegion = toMotionRegion(region);
            rl.add(motionDetectRegion);
        }
        // On success setting and oldSetting take the given list, so hasRegionChanged is false
        // right after a save. checkError does not swallow the error; it still reaches the
        // subscriber.
        return observeClient()
                .flatMap(client -> requestRegions(rl, client)).compose(RxUtils.checkSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) this::checkError)
                .doOnNext((Consumer<Boolean>) result -> applyRegions(regionSet, result))
                .map(MotionDetectRepository::asSuccessRegions);
    }

    private static ObservableSource<Response> requestRegions(List<MotionDetectRegion> regions, AbstractCameraClient client) {
        return client.setMotionDetectRegions(regions);
    }

    private void applyRegions(List<MotionDetectSetting.Region> regionSet, Boolean result) {
        setting.setRegionList(regionSet);
        oldSetting.setRegionList(regionSet);
    }

    private static Boolean asSuccessRegions(Boolean result) {
        return Boolean.TRUE;
    }

    public MotionDetectRegion toMotionRegion(MotionDetectSetting.Region region) {
        // Copies x, y, w and h into the MotionDetectRegion form that the camera client sends.
        return new MotionDetectRegion(region.getX(), region.getY(), region.getW(), region.getH());
    }

    public LiveData<MotionDetectSetting> getSettingLiveData() {
        return settingLiveData;
    }

    public LiveData<Event<CameraException>> getErrorLiveData() {
        return errorLiveData;
    }
}
