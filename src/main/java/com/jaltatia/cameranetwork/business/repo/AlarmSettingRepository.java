/*
 * Loads a camera's alarm configuration and alarm plan, merges them into one AlarmSetting kept in
 * memory, and publishes it through LiveData. The setters change that shared in-memory setting and
 * then send either the config or the plan back through the camera client. Each request body is
 * built from the current setting at the moment it is sent. The setters emit an error until
 * loadSetting has emitted or applySetting has been called, because both of those are what fill the
 * setting.
 */
package com.jaltatia.cameranetwork.business.repo;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.cameranetwork.business.model.AlarmSchedule;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.AlarmInfo;
import com.jaltatia.cameranetwork.model.AlarmMode;
import com.jaltatia.cameranetwork.model.AlarmPlanInfo;
import com.jaltatia.cameranetwork.model.AlarmSoundType;
import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.model.ScheduleParser;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmSettingRepository extends CameraRepository {
    /**
     * Written with setValue, so it is only updated from the main thread, after the observeOn in
     * loadSetting.
     */
    private MutableLiveData<AlarmSetting> settingLiveData = new MutableLiveData<>();
    /**
     * The single setting shared by the load, setter and save paths, and null until the first load
     * or applySetting.
     */
    private AlarmSetting setting;

    public AlarmSettingRepository(CameraSession cameraSession) {
        super(cameraSession);
    }

    public LiveData<AlarmSetting> getSettingLiveData() {
        return settingLiveData;
    }

    /**
     * Config and plan come from two separate observeClient subscriptions, and zipWith pairs each
     * config with the plan at the same position. The observeOn to the main thread comes before
     * doOnNext because updateSetting calls setValue, which must run on the main thread. Each
     * emission maps to true, and errors from either request pass through unchanged.
     */
    public Observable<Boolean> loadSetting() {
        Observable<AlarmPlanInfo> planObservable = observeClient()
                .flatMap(AlarmSettingRepository::fetchAlertPlan);

        return observeClient().flatMap(AbstractCameraClient::getAlertConfig)
                .compose(RxUtils.extractResult())
                .zipWith(planObservable, AlarmSettingRepository::buildSetting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateSetting)
                .map(AlarmSettingRepository::onSettingLoaded);

    }

    private static ObservableSource<AlarmPlanInfo> fetchAlertPlan(AbstractCameraClient client) {
        return client.getAlertPlan()
                .compose(RxUtils.extractResult());
    }

    /**
     * Light and sound are each on when the parsed mode list contains that mode, so a list holding
     * only SOUND gives sound on and light off. The plan string is parsed with ScheduleParser and
     * wrapped in an AlarmSchedule.
     */
    public static AlarmSetting buildSetting(AlarmInfo alarmInfo, AlarmPlanInfo alarmPlanInfo) {
        AlarmSetting setting = new AlarmSetting();
        List<AlarmMode> modes = AlarmMode.fromStringList(alarmInfo.getModes());

        setting.setEnabled(OptionSwitch.isOn(alarmInfo.getEnabled()));

        setting.setLightEnabled(modes.contains(AlarmMode.LIGHT));
        setting.setSoundEnabled(modes.contains(AlarmMode.SOUND));

        setting.setSoundType(AlarmSoundType.fromString(alarmInfo.getAlarmType()));

        setting.setScheduleEnabled(OptionSwitch.isOn(alarmPlanInfo.getEnabled()));

        Schedule schedule = ScheduleParser.parseSchedule(alarmPlanInfo.getPlan());
        setting.setSchedule(new AlarmSchedule(schedule));

        return setting;
    }

    private static Boolean onSettingLoaded(AlarmSetting setting) {
        return true;
    }

    /**
     * Keeps the field and the LiveData pointing at the same instance, so later setter changes also
     * alter the object observers already hold.
     */
    private void updateSetting(AlarmSetting setting) {
        this.setting = setting;
        settingLiveData.setValue(setting);
    }

    /**
     * The flag is changed in memory before the request is sent, and it stays changed if the
     * request fails.
     */
    public Observable<Boolean> setAlarmEnabled(boolean enabled) {
        if (setting != null) {
            setting.setEnabled(enabled);

            return saveAlarmInfo();
        }

        return Observable.error(new Throwable("setting bundle is null"));
    }

    /**
     * sendAlarmInfo runs inside flatMap, so the body reflects the setting as it is when the client
     * emits, not as it was when this method was called.
     */
    public Observable<Boolean> saveAlarmInfo() {
        return observeClient().flatMap(this::sendAlarmInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(AlarmSettingRepository::onAlarmInfoSaved);
    }

    private ObservableSource<Response> sendAlarmInfo(AbstractCameraClient client) {
        AlarmInfo info = buildAlarmInfo();
        return client.setAlertConfig(info);
    }

    private static Boolean onAlarmInfoSaved(Response response) {
        return true;
    }

    /**
     * Reports false while nothing has been loaded, the same as a loaded setting that is off.
     */
    public boolean getAlarmStatus() {
        if (setting != null) {
            return setting.isEnabled();
        }
        return false;
    }

    /**
     * With no setting, it falls back to sound type ALARM, switched on, and a mode list holding
     * only SOUND. Otherwise modes are added LIGHT first, then SOUND, and the list is empty when
     * both are off. Both branches pass the same "0" third argument.
     */
    private AlarmInfo buildAlarmInfo() {
        AlarmInfo info;
        if (setting == null) {
            List<String> modes = Arrays.asList(AlarmMode.SOUND.getRaw());
            info = new AlarmInfo(AlarmSoundType.ALARM.getRaw(), OptionSwitch.fromBoolean(true).getRaw(), "0",
                    modes);
        } else {
            List<String> modes = new ArrayList<>();
            if (setting.isLightEnabled())
                modes.add(AlarmMode.LIGHT.getRaw());

            if (setting.isSoundEnabled())
                modes.add(AlarmMode.SOUND.getRaw());

            info = new AlarmInfo(setting.getSoundType().getRaw(),
                    OptionSwitch.fromBoolean(setting.isEnabled()).getRaw(),
                    "0",
                    modes);
        }

        return info;
    }

    /**
     * Sends only the plan, which holds the schedule flag and the schedule, and leaves the alarm
     * config untouched.
     */
    public Observable<Boolean> saveAlarmPlan() {
        return observeClient().flatMap(this::sendAlarmPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(AlarmSettingRepository::onAlarmPlanSaved);
    }

    private ObservableSource<Response> sendAlarmPlan(AbstractCameraClient client) {
        AlarmPlanInfo info = buildAlarmPlan();
        return client.setAlertPlan(info);
    }

    private static Boolean onAlarmPlanSaved(Response response) {
        return true;
    }

    /**
     * With no setting, it sends the schedule switched off, together with a fixed default Schedule
     * formatted by ScheduleParser.
     */
    private AlarmPlanInfo buildAlarmPlan() {
        AlarmPlanInfo info;
        if (setting == null) {
            info = new AlarmPlanInfo(OptionSwitch.fromBoolean(false).getRaw(),
                    ScheduleParser.formatAlarmSchedule(new Schedule(0, 0, 24, 0, 2)));
        } else {
            info = new AlarmPlanInfo(OptionSwitch.fromBoolean(setting.isScheduleEnabled()).getRaw(),
                    ScheduleParser.formatAlarmSchedule(setting.getSchedule().getRawSchedule()));
        }

        return info;
    }

    /**
     * Both flags are written before the single saveAlarmInfo call, so one request carries both
     * changes.
     */
    public Observable<Boolean> setSoundAndLight(boolean soundEnabled, boolean lightEnabled) {
        if (setting != null) {
            setting.setSoundEnabled(soundEnabled);
            setting.setLightEnabled(lightEnabled);

            return saveAlarmInfo();
        } else {
            return Observable.error(new Throwable("setting bundle is null"));
        }
    }

    public Observable<Boolean> setSoundType(AlarmSoundType soundType) {
        if (setting != null) {
            setting.setSoundType(soundType);

            return saveAlarmInfo();
        } else {
            return Observable.error(new Throwable("setting bundle is null"));
        }
    }

    /**
     * The schedule is stored in the plan rather than the config, so this setter saves through
     * saveAlarmPlan instead of saveAlarmInfo.
     */
    public Observable<Boolean> setSchedule(boolean enabled, AlarmSchedule alarmSchedule) {
        if (setting != null) {
            setting.setScheduleEnabled(enabled);
            setting.setSchedule(alarmSchedule);

            return saveAlarmPlan();
        } else {
            return Observable.error(new Throwable("setting bundle is null"));
        }
    }

    /**
     * Replaces the cached setting before the send, but does not touch the LiveData, so observers
     * see it only after postSetting.
     */
    public Observable<Boolean> applySetting(AlarmSetting setting) {
        this.setting = setting;
        return observeClient().flatMap(this::sendAlarmSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(AlarmSettingRepository::onSettingsApplied);
    }

    /**
     * Both bodies are built from the same setting before either request goes out.
     */
    private ObservableSource<Boolean> sendAlarmSettings(AbstractCameraClient client) {
        // buildAlarmPlan and buildAlarmInfo both read the field that applySetting has just
        // assigned.
        AlarmPlanInfo planInfo = buildAlarmPlan();
        AlarmInfo info = buildAlarmInfo();

        ObservableSource<Response> planObservable = client.setAlertPlan(planInfo);
        ObservableSource<Response> configObservable = client.setAlertConfig(info);

        // zip emits once both responses have arrived, and an error from either request fails the
        // whole result.
        return Observable.zip(planObservable,
                configObservable, AlarmSettingRepository::onSettingsSaved);
    }

    private static Boolean onSettingsSaved(Response planResponse, Response configResponse) {
        return true;
    }

    private static Boolean onSettingsApplied(Boolean b) {
        return true;
    }

    /**
     * Uses setValue, so it must be called on the main thread, and it publishes null if nothing has
     * been loaded or applied.
     */
    public void postSetting() {
        settingLiveData.setValue(setting);
    }
}
