/*
 * Loads, caches and updates a camera's weekly recording plan through the session's client.
 * loadRecordPlan fetches the plan, parses each day's schedule string into a RecordPlanSetting,
 * stores it in planSetting and publishes it to settingData. The schedule queries, isEnabled,
 * setRecordEnabled and the save path all read or change that cached object, so a load is expected
 * before them. saveSchedules and setRecordEnabled send a full RecordPlanInfo built by
 * toRecordPlanInfo, then adjust the cache on the main thread. CameraException failures are wrapped
 * as one-shot Events in errorData.
 */
package com.jaltatia.cameranetwork.business.repo;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.cameranetwork.business.model.DayOfWeek;
import com.jaltatia.cameranetwork.business.model.RecordPlanSetting;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.lifecycleutils.Event;
import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.cameranetwork.model.RecordPlanInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.model.ScheduleParser;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordPlanRepository extends CameraRepository {

    /**
     * Observers receive the same RecordPlanSetting object that planSetting holds. In-place edits
     * by applySchedules or onEnableError therefore change what they hold, but no new emission
     * happens until postSetting is called.
     */
    private final MutableLiveData<RecordPlanSetting> settingData = new MutableLiveData<>();
    private final MutableLiveData<Event<CameraException>> errorData = new MutableLiveData<>();
    /**
     * Null until the first successful loadRecordPlan; isEnabled, sendEnabled and onEnableError
     * require it to be set.
     */
    private RecordPlanSetting planSetting;

    public RecordPlanRepository(CameraSession session) {
        super(session);
    }

    public LiveData<RecordPlanSetting> getSettingLiveData() {
        return settingData;
    }

    /**
     * Re-emits the cached setting, for example after applySchedules or onEnableError changed it in
     * place. setValue must run on the main thread, unlike the postValue in updateSetting.
     */
    public void postSetting() {
        settingData.setValue(planSetting);
    }

    /**
     * Emits true once per successfully parsed plan. observeOn comes before the map, so parsing,
     * caching and error reporting run on the main thread while the client call runs on the io
     * scheduler. Errors are reported through handleError and still reach the subscriber.
     */
    public Observable<Boolean> loadRecordPlan() {
        return observeSessionClient()
                .flatMap(AbstractCameraClient::getRecordPlan)
                .compose(RxUtils.extractResult())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(RecordPlanRepository::parseRecordPlan)
                .doOnNext(this::updateSetting)
                .doOnError(this::handleError)
                .map(s -> true);
    }

    private void updateSetting(RecordPlanSetting s) {
        planSetting = s;
        settingData.postValue(s);
    }

    /**
     * Only a CameraException is published; any other throwable reaches the subscriber without an
     * Event.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof CameraException) {
            errorData.postValue(new Event<>((CameraException) throwable));
        }
    }

    /**
     * Enabled is true only when the raw value maps to OptionSwitch.ON. Each of the seven day
     * strings is parsed separately with ScheduleParser.
     */
    private static RecordPlanSetting parseRecordPlan(RecordPlanInfo response) {
        RecordPlanSetting data = new RecordPlanSetting();
        data.setEnabled(OptionSwitch.fromString(response.getEnabled()) == OptionSwitch.ON);
        data.setSchedules(DayOfWeek.SUNDAY, ScheduleParser.parseSchedules(response.getSunday()));
        data.setSchedules(DayOfWeek.MONDAY, ScheduleParser.parseSchedules(response.getMonday()));
        data.setSchedules(DayOfWeek.TUESDAY, ScheduleParser.parseSchedules(response.getTuesday()));
        data.setSchedules(DayOfWeek.WEDNESDAY, ScheduleParser.parseSchedules(response.getWednesday()));
        data.setSchedules(DayOfWeek.THURSDAY, ScheduleParser.parseSchedules(response.getThursday()));
        data.setSchedules(DayOfWeek.FRIDAY, ScheduleParser.parseSchedules(response.getFriday()));
        data.setSchedules(DayOfWeek.SATURDAY, ScheduleParser.parseSchedules(response.getSaturday()));
        return data;
    }

    /**
     * Sends the whole week, then on the main thread copies the map into the cached setting via
     * applySchedules, which also marks the plan enabled.
     */
    public Observable<Boolean> saveSchedules(Map<DayOfWeek, List<Schedule>> schedules) {
        return observeSessionClient().flatMap((AbstractCameraClient client) -> sendSchedules(schedules, client))
                .compose(RxUtils.checkSuccess())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(this::handleError)
                .doOnNext((Boolean ok) -> onSchedulesSaved(schedules, ok));
    }

    private void onSchedulesSaved(Map<DayOfWeek, List<Schedule>> schedules, Boolean result) {
        applySchedules(schedules);
    }

    /**
     * Returns false when nothing is loaded; otherwise returns true as soon as any day holds a type
     * 2 schedule.
     */
    public boolean hasAlarmSchedule() {
        if (planSetting == null || planSetting.getScheduleMap() == null) {
            return false;
        }
        for (List<Schedule> scheduleSet : planSetting.getScheduleMap().values()) {
            for (Schedule s : scheduleSet) {
                if (s.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasAlarmSchedule but for type 1; returns false before the first load.
     */
    public boolean hasContinuousSchedule() {
        if (planSetting == null || planSetting.getScheduleMap() == null) {
            return false;
        }
        for (List<Schedule> scheduleSet : planSetting.getScheduleMap().values()) {
            for (Schedule s : scheduleSet) {
                if (s.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a prior successful load.
     */
    public boolean isEnabled() {
        return planSetting.isEnabled();
    }

    private static ObservableSource<Response> sendSchedules(Map<DayOfWeek, List<Schedule>> schedules, AbstractCameraClient client) {
        return client.setRecordPlan(toRecordPlanInfo(schedules));
    }

    public static Map<DayOfWeek, List<Schedule>> createSchedules(int type) {
        // Only schedule types 1 (continuous) and 2 (alarm) get an all-day plan.
        switch (type) {
            case 1:
            case 2: {
                Map<DayOfWeek, List<Schedule>> schedules = new HashMap<>();
                List<Schedule> scheduleSet = new ArrayList<>();
                scheduleSet.add(new Schedule(0, 0, 24, 0, type));
                // All seven days map to one shared list instance, so a change to one day's list
                // shows up on every day. For type 2 the result is seven entries, each holding a
                // single Schedule(0, 0, 24, 0, 2); any other type, such as 0 or 3, returns null.
                for (DayOfWeek day : new DayOfWeek[]{
                        DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY,
                        DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
                }) {
                    schedules.put(day, scheduleSet);
                }
                return schedules;
            }
            default:
                return null;
        }
    }

    /**
     * On success nothing further happens here. On failure, onEnableError reports the error and
     * stores the opposite of the requested flag in the cache.
     */
    public Observable<Boolean> setRecordEnabled(boolean enabled) {
        return observeSessionClient().flatMap((AbstractCameraClient client) -> sendEnabled(enabled, client))
                .compose(RxUtils.checkSuccess())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError((Throwable exception) -> onEnableError(enabled, exception))
                .doOnNext(RecordPlanRepository::consumeResult);
    }

    /**
     * Reuses the cached week's schedules so only the flag changes. With enabled false the info
     * carries "off" even when schedules are present, overriding the value toRecordPlanInfo
     * derived.
     */
    private ObservableSource<Response> sendEnabled(boolean enabled, AbstractCameraClient client) {
        RecordPlanInfo info = toRecordPlanInfo(planSetting.getScheduleMap());
        info.setEnabled(enabled ? "on" : "off");
        return client.setRecordPlan(info);
    }

    private static void consumeResult(Boolean ok) {

    }

    /**
     * The cache change is not pushed to settingData until postSetting runs.
     */
    private void onEnableError(boolean enabled, Throwable e) {
        handleError(e);
        planSetting.setEnabled(!enabled);
    }

    /**
     * Does nothing before the first load. It iterates every DayOfWeek constant, so a day missing
     * from the map is stored as null rather than kept.
     */
    private void applySchedules(Map<DayOfWeek, List<Schedule>> schedules) {
        RecordPlanSetting data = planSetting;
        if (data != null) {
            data.setEnabled(true);
            for (DayOfWeek day : DayOfWeek.values()) {
                planSetting.setSchedules(day, schedules.get(day));
            }
        }
    }

    /**
     * The enabled flag comes only from whether the map has entries: an empty map yields the off
     * value, and a map from createSchedules yields on. A day absent from the map is passed to
     * formatRecordSchedules as null.
     */
    public static RecordPlanInfo toRecordPlanInfo(Map<DayOfWeek, List<Schedule>> schedules) {
        return new RecordPlanInfo(
                OptionSwitch.fromBoolean(!schedules.isEmpty()).getRaw(),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.MONDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.TUESDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.WEDNESDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.THURSDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.FRIDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.SATURDAY)),
                ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.SUNDAY))
        );
    }
}
