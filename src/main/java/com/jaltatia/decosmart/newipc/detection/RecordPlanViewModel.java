/*
 * Backs the recording schedule screen: loadRecordPlans opens a camera session, binds a
 * RecordPlanRepository and a MotionDetectRepository to it and loads both, keeping the loading flag
 * raised until the chain ends. The record plan repository's LiveData is relayed through a
 * MediatorLiveData, and each emission is flattened into RecordPlanBean rows for the list observer.
 * formatSchedule goes the other way: it groups edited beans by day, refuses days with more than 10
 * slots and otherwise saves them. Most repository-dependent methods check for null because the
 * repositories exist only after the session arrives.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MediatorLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Pair;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.DayOfWeek;
import com.jaltatia.cameranetwork.business.model.RecordPlanSetting;
import com.jaltatia.cameranetwork.business.repo.RecordPlanRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.newipc.base.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 录像计划验证model
 */
public class RecordPlanViewModel extends AndroidViewModel {

    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField();
    public ObservableBoolean editMode = new ObservableBoolean(false);
    private CompositeDisposable disposables = new CompositeDisposable();
    /** 录像计划*/
    private RecordPlanRepository recordPlanRepository;
    /** 移动侦测*/
    private MotionDetectRepository motionDetectRepository;
    /**
     * Relays the repository's setting LiveData, so observers attached before any session keep
     * receiving values once bindRepositories connects the source.
     */
    private MediatorLiveData<RecordPlanSetting> recordPlanSettingLiveData = new MediatorLiveData<>();
    /**
     * Reused across emissions: fillRecordPlans clears and refills this one list, and the same
     * instance goes to the observer and is returned by getRecordPlanBeans.
     */
    private ArrayList<RecordPlanBean> recordPlanBeans = new ArrayList<>();
    /** 用于提示用户*/
    public MediatorLiveData<Event<String>> messageLiveData = new MediatorLiveData<>();
    private final String recordingScheduleTitle;
    private final String editRecordPlanTitle;
    public RecordPlanViewModel(Application application) {
        super(application);
        // Both titles are read before setEditMode, which picks between them.
        recordingScheduleTitle = application.getString(R.string.setting_recording_schedule);
        editRecordPlanTitle = application.getString(R.string.edit_record_plan);
        setEditMode(false);
    }

    public void loadRecordPlans(CameraServerContext serverContext) {
        loading.set(true);
        // Switching to the main thread before doOnNext makes bindRepositories and its
        // MediatorLiveData.addSource call run there. The record plan loads first, then the motion
        // setting for serverContext's id; an error at any step goes to handleError.
        Disposable disposable = SessionManager.instance.getSession(serverContext)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((CameraSession session)->bindRepositories(session))
                .flatMap((CameraSession session)->fetchRecordPlan(session))
                .flatMap((Boolean result)->loadMotionSetting(serverContext, result))
                .subscribe((Boolean result)->finishLoading(result),throwable-> handleError(throwable));
        disposables.add(disposable);
    }

    private ObservableSource<Boolean> fetchRecordPlan(CameraSession session) {
        return recordPlanRepository.loadRecordPlan();
    }

    private ObservableSource<Boolean> loadMotionSetting(CameraServerContext serverContext, Boolean result) {
        return motionDetectRepository.loadSetting(serverContext.getId());
    }

    private void finishLoading(Boolean result) {
        loading.set(false);
    }

    private void handleError(Throwable throwable) {
        // Clears loading and posts a generic failure message; the throwable's details are not
        // shown to the user.
        loading.set(false);
        String message = getApplication().getString(R.string.general_failed);
        messageLiveData.postValue(new Event<>(message));
    }

    /**
     * 打开移动侦测
     */
    public io.reactivex.Observable<Boolean> enableMotionDetect() {
        return  motionDetectRepository.updateEnabled(true);
    }

    public io.reactivex.Observable<Boolean> saveRecordPlan() {
        // Before a session is bound this emits TRUE without contacting the camera; otherwise it
        // calls setRecordEnabled with false.
        if (recordPlanRepository != null) {
            boolean hasChanget = false;
            return recordPlanRepository.setRecordEnabled(hasChanget);
        }
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    /**
     * Returns null when the plan was accepted and a save was started. Otherwise it returns a
     * comma-separated list of the day names that hold more than 10 slots and saves nothing; for
     * example, 11 beans with dayIndex 0 give "SUNDAY".
     */
    public String formatSchedule(List<RecordPlanBean> beans) {
        // 校验录像计划是否冲突 不能超过10个时间段
        Map<DayOfWeek, List<Schedule>> schedules = new EnumMap<>(DayOfWeek.class);
        // A TreeSet keeps the reported days in the enum's order without repeats.
        TreeSet<DayOfWeek> dayOfWeekSet = new TreeSet<>();
        StringBuffer buffer = new StringBuffer();
        for (RecordPlanBean bean : beans) {
            Pair<DayOfWeek, Schedule> dayScheduleItem = toDayAndSchedule(bean);
            List<Schedule> dayScheduleList = schedules.get(dayScheduleItem.first);
            if (dayScheduleList == null) {
                dayScheduleList = new ArrayList<>();
            }
            dayScheduleList.add(dayScheduleItem.second);
            schedules.put(dayScheduleItem.first, dayScheduleList);
        }
        for (Map.Entry<DayOfWeek, List<Schedule>> daySchedulePair : schedules.entrySet()) {
            if (daySchedulePair.getValue().size() > 10) {
               dayOfWeekSet.add(daySchedulePair.getKey());
            }
        }
        if (dayOfWeekSet.size() > 0) {
            for (DayOfWeek item : dayOfWeekSet) {
                if(buffer.length() == 0) {
                     buffer.append(item.name());
                } else {
                    buffer.append(", ").append(item.name());
                }
            }
            // 拼接某天名称
            return buffer.toString();
        }
        // 保存计划内容
        loading.set(true);
        if (recordPlanRepository != null) {
            // The analytics payload is the JSON of the grouped schedules with every backslash
            // removed.
            FirebaseAnalyticsUtils.getInstance().logEventWithString("schedule",
                    "change_schedule", "schedule_config",
                    GsonUtils.toJson(RecordPlanRepository.toRecordPlanInfo(schedules)).replace("\\", ""));
            // doFinally runs finishSave on success and on error alike, so loading is cleared
            // either way; an error also posts the failure message.
            Disposable disposable = recordPlanRepository.saveSchedules(schedules)
                    .doFinally(()-> finishSave())
                    .subscribe(result -> { }, throwable -> handleError(throwable));
            disposables.add(disposable);
        }
        return null;
    }

    private void finishSave() {
        recordPlanRepository.postSetting();
        loading.set(false);
    }


    public boolean isMotionEnabled() {
        // False before bindRepositories has run or while no motion setting is loaded.
        return motionDetectRepository != null
                && motionDetectRepository.getSetting() != null
                && motionDetectRepository.getSetting().isEnabled();
    }

    public boolean hasAlarmSchedule() {
        if (recordPlanRepository != null) {
            return recordPlanRepository.hasAlarmSchedule();
        }
        return false;
    }

    public boolean hasContinuousSchedule() {
        if (recordPlanRepository != null) {
            return recordPlanRepository.hasContinuousSchedule();
        }
        return false;
    }

    private void bindRepositories(CameraSession session) {
        this.recordPlanRepository = RepositoryProviders.createProvider(session).getRepository(RecordPlanRepository.class);
        this.motionDetectRepository = RepositoryProviders.createProvider(session).getRepository(MotionDetectRepository.class);
        LiveData<RecordPlanSetting> rpsLiveData = recordPlanRepository.getSettingLiveData();
        // removeSource comes first because MediatorLiveData.addSource rejects a source that is
        // already attached with a different observer, which would happen when a reload binds the
        // same LiveData again.
        recordPlanSettingLiveData.removeSource(rpsLiveData);
        recordPlanSettingLiveData.addSource(rpsLiveData, recordPlanSettingLiveData::setValue);
    }

    /**
     * 监听录像计划的变化，更新列表
     */
    public void observeRecordPlans(LifecycleOwner owner, final android.arch.lifecycle.Observer<ArrayList<RecordPlanBean>> listObserver) {
       recordPlanSettingLiveData.observe(owner, setting -> fillRecordPlans(listObserver, setting));
    }

    /**
     * 设置录像计划Bean
     */
    private void fillRecordPlans(android.arch.lifecycle.Observer listObserver, RecordPlanSetting setting) {
        assert setting != null;
        recordPlanBeans.clear();
        // Days are visited in DayOfWeek.values() order and slots in list order; days without a
        // schedule list are skipped.
        for (DayOfWeek dayOfWeek : DayOfWeek.values()) {
            List<Schedule> schedules = setting.getSchedules(dayOfWeek);
            if (schedules == null) {
                continue;
            }
            for (Schedule s : schedules) {
                RecordPlanBean bean = toRecordPlanBean(dayOfWeek, s);
                recordPlanBeans.add(bean);
            }
        }
        listObserver.onChanged(recordPlanBeans);
    }

    public void setEditMode(boolean editMode) {
        title.set(editMode ? editRecordPlanTitle : recordingScheduleTitle);
        this.editMode.set(editMode);
    }

    public boolean isEditMode() {
        return editMode.get();
    }

    public ArrayList<RecordPlanBean> getRecordPlanBeans() {
        return recordPlanBeans;
    }

    private static RecordPlanBean toRecordPlanBean (DayOfWeek dayOfWeek, Schedule schedule) {
        // SUNDAY maps to 0 and every other day to its ordinal plus one; times become minutes since
        // midnight, so 8:30 to 17:45 gives 510 and 1065.
        int dayIndex = dayOfWeek == DayOfWeek.SUNDAY ? 0 : dayOfWeek.ordinal() + 1;
        int startTime = schedule.getStartHour() * 60 + schedule.getStartMinute();
        int endTime = schedule.getEndHour() * 60 + schedule.getEndMinute();
        RecordPlanBean bean = new RecordPlanBean(schedule.getType(), dayIndex, startTime, endTime);
        return bean;
    }

    private static Pair<DayOfWeek, Schedule> toDayAndSchedule(RecordPlanBean bean) {
        int dayIndex = bean.getDayIndex();
        // dayIndex为0时对应SUNDAY，其余按DayOfWeek.of取
        DayOfWeek day = dayIndex == 0 ? DayOfWeek.SUNDAY : DayOfWeek.of(dayIndex);
        // Minutes split back into hours and minutes: 510 gives 8 and 30, and 1440 gives 24 and 0.
        int startHour = bean.getStartTime() / 60;
        int startMin = bean.getStartTime() % 60;
        int endHour = bean.getEndTime() / 60;
        int endMin = bean.getEndTime() % 60;
        Schedule schedule = new Schedule(startHour, startMin, endHour, endMin, bean.getRecordType());
        return new Pair<>(day, schedule);
    }


}
