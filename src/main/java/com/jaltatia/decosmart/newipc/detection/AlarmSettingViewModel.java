/*
 * Holds the alarm screens' state as bindable fields and writes each change either to the camera or
 * to DetectionDataCache, depending on deviceMode. In schedule mode a fetch gets a CameraSession,
 * builds the AlarmSettingRepository and links its LiveData into settingMediator. Every camera
 * write then ends with postSetting, which sends the setting back through the mediator to
 * applySetting so the fields refresh. In cache mode loadAlarmSetting reads the cached AlarmSetting
 * into the same fields; writes change that object, and some of them also save it back to the
 * cache. A callback on alarmEnabled turns a toggle into the matching write.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.AlarmSchedule;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.AlarmSoundType;
import com.jaltatia.cameranetwork.model.BitwiseWeekDay;
import com.jaltatia.cameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.mode.config.DeviceModeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Locale;

public class AlarmSettingViewModel extends AndroidViewModel {
    public ObservableBoolean alarmEnabled = new ObservableBoolean(false);

    /**
     * 是否启用自定义计划
     */
    public ObservableBoolean customScheduleEnabled = new ObservableBoolean(false);

    /**
     * True when sound is off or the whole alarm is off; both load paths derive it the same way.
     */
    public ObservableBoolean alertDisabled = new ObservableBoolean(false);

    public ObservableBoolean loading = new ObservableBoolean(false);


    public ObservableField<String> alertOptionText = new ObservableField<>();
    public ObservableField<String> soundTypeText = new ObservableField<>();

    /**
     * These defaults match the fallbacks saveSchedule uses when parsing fails; each load
     * overwrites them through formatTime.
     */
    public ObservableField<String> startTime = new ObservableField<>("00:00");
    public ObservableField<String> endTime = new ObservableField<>("23:59");
    public ObservableField<String> repeatText = new ObservableField<>();
    public ObservableBoolean crossTwoDays = new ObservableBoolean(false);

    public ObservableBoolean soundEnabled = new ObservableBoolean(false);

    private CompositeDisposable disposables = new CompositeDisposable();
    private AlarmSettingRepository repository;

    /**
     * The setting being edited in cache mode; AlarmSoundActivity reads this field to save it when
     * its screen is left.
     */
    public AlarmSetting alarmSetting;
    /**
     * Observers added by observeSettings stay on this mediator while its source is swapped to the
     * current repository's LiveData.
     */
    private MediatorLiveData<AlarmSetting> settingMediator = new MediatorLiveData<>();

    /**
     * Null until loadAlarmSetting or applySetting runs; the activity skips radio changes and the
     * schedule editor while it is null.
     */
    public AlarmSchedule schedule = null;
    private AlertOption alertOption;
    private AlarmSoundType soundType;
    private String deviceId;
    /**
     * Chooses the write path: schedule mode goes to the camera through repository, and any other
     * value, including null, uses the cache.
     */
    private DeviceModeType deviceMode;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public enum AlertOption {
        SOUND,
        LIGHT,
        BOTH
    }

    public AlarmSchedule getSchedule() {
        return schedule;
    }

    public void saveSchedule(boolean enabled, String startTime, String endTime, List<BitwiseWeekDay> selectedDays) {
        // Times are parsed as HH:mm; a string that doesn't split into exactly two parts keeps the
        // defaults 00:00 and 23:59. Parsing stops at the first bad number, so an endTime of
        // "12:xx" gives 12:59: the hour is kept and the minute stays at its default.
        int startHour = 0;
        int startMinute = 0;
        String[] startTimes = startTime.split(":");
        if (startTimes.length == 2) {
            try {
                startHour = Integer.parseInt(startTimes[0]);
                startMinute = Integer.parseInt(startTimes[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        int endHour = 23;
        int endMinute = 59;
        String[] endTimes = endTime.split(":");
        if (endTimes.length == 2) {
            try {
                endHour = Integer.parseInt(endTimes[0]);
                endMinute = Integer.parseInt(endTimes[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        schedule = new AlarmSchedule(startHour, startMinute, endHour, endMinute, selectedDays);
        // Schedule mode needs repository, which only initRepository sets, so a fetch must have
        // delivered a session before any camera write.
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            loading.set(true);
            // doFinally runs on success, error or disposal, so loading is cleared and postSetting
            // republishes the repository's setting to the fields.
            Disposable scheduleDisposable = repository.setSchedule(enabled, schedule)
                    .doFinally(this::onScheduleSaved)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(scheduleDisposable);
        } else {
            alarmSetting.setSchedule(schedule);
            DetectionDataCache.getInstance().saveAlarmSetting(deviceId, deviceMode, alarmSetting);
        }
    }

    private void onScheduleSaved() {
        repository.postSetting();
        loading.set(false);
    }

    public void fetchScheduleSettings(CameraServerContext context) {
        loading.set(true);
        Disposable disposable = SessionManager.instance.getSession(context)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::initRepository)
                .flatMap(this::fetchSetting)
                .doFinally(this::finishScheduleFetch)
                .subscribe(result -> ignoreBoolean((Boolean) result), error -> ((Throwable) error).printStackTrace());
        disposables.add(disposable);
    }

    /**
     * The flatMap step: once the repository exists, this loads the setting from the camera. Its
     * emitted value is cast to Boolean and dropped by the subscriber.
     */
    private ObservableSource fetchSetting(CameraSession it) {
        return repository.loadSetting();
    }

    private void finishScheduleFetch() {
        loading.set(false);
    }

    private void initRepository(CameraSession it) {
        // Each session emission builds a fresh repository that replaces the earlier one.
        repository = RepositoryProviders.createProvider(it).getRepository(AlarmSettingRepository.class);
        LiveData<AlarmSetting> settingLiveData = repository.getSettingLiveData();
        // Removing the source first means a repeated session that gives the same LiveData does not
        // make MediatorLiveData.addSource reject a second observer for it.
        settingMediator.removeSource(settingLiveData);
        settingMediator.addSource(settingLiveData, settingMediator::setValue);
    }

    /**
     * Unlike fetchScheduleSettings, this loads nothing from the camera: it only builds the
     * repository, and finishFetch's postSetting publishes whatever setting the repository holds.
     */
    public void fetchSettings(CameraServerContext context) {
        loading.set(true);
        Disposable disposable = SessionManager.instance.getSession(context)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::initRepository)
                .doFinally(this::finishFetch)
                .subscribe(AlarmSettingViewModel::ignoreSession, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void finishFetch() {
        // repository is still null if getSession failed before doOnNext ran.
        if (repository != null) {
            repository.postSetting();
        }
        loading.set(false);
    }

    public void loadAlarmSetting(String deviceId, DeviceModeType deviceMode) {
        this.deviceMode = deviceMode;
        alarmSetting = DetectionDataCache.getInstance().getSetting(deviceId, deviceMode).getAlarmSetting();
        assert alarmSetting != null;
        alarmEnabled.set(alarmSetting.isEnabled());
        // Example: enabled on, schedule on, sound off and light on give customScheduleEnabled
        // true, alertDisabled true and option LIGHT, so soundEnabled is false.
        customScheduleEnabled.set(alarmSetting.isScheduleEnabled() && alarmSetting.isEnabled());
        alertDisabled.set(!alarmSetting.isSoundEnabled() || !alarmSetting.isEnabled());

        alertOption = toAlertOption(alarmSetting.isSoundEnabled(), alarmSetting.isLightEnabled());
        soundType = alarmSetting.getSoundType();

        alertOptionText.set(getAlertText(alertOption));
        soundEnabled.set(alertOption != AlertOption.LIGHT);
        soundTypeText.set(getSoundText(soundType));

        schedule = alarmSetting.getSchedule();
        Schedule s = schedule.getRawSchedule();
        startTime.set(formatTime(s.getStartHour(), s.getStartMinute()));
        endTime.set(formatTime(s.getEndHour(), s.getEndMinute()));
        crossTwoDays.set(s.isCrossTwoDays());
        String repeat = getRepeatText(s.getType());
        repeatText.set(repeat);
        // On the first load the callback is attached only after alarmEnabled is filled, so the
        // load itself is not taken as a user toggle.
        observeAlarmEnabled();
    }

    private void observeAlarmEnabled() {
        alarmEnabled.addOnPropertyChangedCallback(alarmEnabledCallback);
    }

    public void observeSettings(LifecycleOwner owner) {
        // Forces schedule mode, so a later loadAlarmSetting call is what puts a screen back on the
        // cache path. The alarmEnabled callback stays detached until applySetting reattaches it
        // after filling the fields.
        deviceMode = DeviceModeType.SCHEDULE_MODE;
        removeAlarmEnabledCallback();
        settingMediator.observe(owner, this::applySetting);
    }

    private void applySetting(AlarmSetting alarmSetting) {
        assert alarmSetting != null;
        alarmEnabled.set(alarmSetting.isEnabled());
        customScheduleEnabled.set(alarmSetting.isScheduleEnabled() && alarmSetting.isEnabled());
        alertDisabled.set(!alarmSetting.isSoundEnabled() || !alarmSetting.isEnabled());

        alertOption = toAlertOption(alarmSetting.isSoundEnabled(), alarmSetting.isLightEnabled());
        soundType = alarmSetting.getSoundType();

        alertOptionText.set(getAlertText(alertOption));
        soundEnabled.set(alertOption != AlertOption.LIGHT);
        soundTypeText.set(getSoundText(soundType));

        schedule = alarmSetting.getSchedule();
        Schedule s = schedule.getRawSchedule();
        startTime.set(formatTime(s.getStartHour(), s.getStartMinute()));
        endTime.set(formatTime(s.getEndHour(), s.getEndMinute()));
        crossTwoDays.set(s.isCrossTwoDays());
        String repeat = getRepeatText(s.getType());
        repeatText.set(repeat);
        observeAlarmEnabled();
    }

    public AlertOption getAlertOption() {
        return alertOption;
    }

    public void setAlertOption(AlertOption alertOption) {
        // LIGHT turns sound off, SOUND turns light off and BOTH keeps both on.
        boolean soundEnabled = alertOption != AlertOption.LIGHT;
        boolean lightEnabled = alertOption != AlertOption.SOUND;
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            loading.set(true);
            Disposable disposable = repository.setSoundAndLight(soundEnabled, lightEnabled)
                    .doFinally(this::onAlertOptionSaved)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
        } else {
            // Cache mode only edits alarmSetting; nothing here saves it to the cache or refreshes
            // alertOption or its text.
            switch (alertOption) {
                case BOTH:
                    alarmSetting.setSoundEnabled(true);
                    alarmSetting.setLightEnabled(true);
                    break;
                case SOUND:
                    alarmSetting.setSoundEnabled(true);
                    alarmSetting.setLightEnabled(false);
                    break;
                case LIGHT:
                    alarmSetting.setSoundEnabled(false);
                    alarmSetting.setLightEnabled(true);
                    break;
            }
        }
    }

    private void onAlertOptionSaved() {
        repository.postSetting();
        loading.set(false);
    }

    public AlarmSoundType getSoundOption() {
        return soundType;
    }

    /**
     * In cache mode only alarmSetting changes. AlarmSoundActivity persists it when it is left.
     */
    public void setSoundOption(AlarmSoundType soundType) {
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            loading.set(true);
            Disposable disposable = repository.setSoundType(soundType)
                    .doFinally(this::onSoundOptionSaved)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
        } else {
            alarmSetting.setSoundType(soundType);
        }
    }

    private void onSoundOptionSaved() {
        repository.postSetting();
        loading.set(false);
    }

    public void disableSchedule() {
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            loading.set(true);
            Disposable disposable = repository.setSchedule(false, schedule)
                    .doFinally(this::onScheduleDisabled)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
        } else {
            // The flag is set here directly; in schedule mode it changes only when the posted
            // setting reaches applySetting.
            customScheduleEnabled.set(false);
            DetectionDataCache cache = DetectionDataCache.getInstance();
            // The cached setting is reread instead of using the field, so the flag is flipped on
            // the cache's copy, and that copy becomes alarmSetting.
            alarmSetting = cache.getSetting(deviceId, deviceMode).getAlarmSetting();
            alarmSetting.setScheduleEnabled(false);
            cache.saveAlarmSetting(deviceId, deviceMode, alarmSetting);
        }
    }

    private void onScheduleDisabled() {
        repository.postSetting();
        loading.set(false);
    }

    public void enableSchedule() {
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            loading.set(true);
            Disposable disposable = repository.setSchedule(true, schedule)
                    .doFinally(this::onScheduleEnabled)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
        } else {
            // Same as disableSchedule's cache branch, with the flag set to true.
            customScheduleEnabled.set(true);
            DetectionDataCache cache = DetectionDataCache.getInstance();
            alarmSetting = cache.getSetting(deviceId, deviceMode).getAlarmSetting();
            alarmSetting.setScheduleEnabled(true);
            cache.saveAlarmSetting(deviceId, deviceMode, alarmSetting);
        }
    }

    private void onScheduleEnabled() {
        repository.postSetting();
        loading.set(false);
    }

    private void onAlarmEnabledChanged(Observable observable) {
        // alarmEnabledCallback is detached for this call and reattached at the end, even when
        // observable is not alarmEnabled.
        removeAlarmEnabledCallback();
        if (observable == alarmEnabled) {
            loading.set(true);
            Disposable disposable = repository.setAlarmEnabled(alarmEnabled.get())
                    .doFinally(this::onAlarmEnabledSaved)
                    .subscribe(result -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
            if (!alarmEnabled.get()) {
                customScheduleEnabled.set(false);
            }
        }
        observeAlarmEnabled();
    }

    private void onAlarmEnabledSaved() {
        // Unlike the other save hooks, this does not call postSetting, so the fields are not
        // refreshed from the repository after this write.
        loading.set(false);
    }

    private void removeAlarmEnabledCallback() {
        alarmEnabled.removeOnPropertyChangedCallback(alarmEnabledCallback);
    }

    /**
     * ObservableBoolean notifies only when its value changes, whether from the user or from a
     * later load. The callback logs the toggle and clears customScheduleEnabled in both modes. It
     * then sends the value to the camera in schedule mode, or saves it to the cache otherwise.
     */
    private Observable.OnPropertyChangedCallback alarmEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("settings", "change_alert", "is_on", alarmEnabled.get());
            customScheduleEnabled.set(false);
            if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
                onAlarmEnabledChanged(observable);
            } else {
                alarmSetting.setEnabled(alarmEnabled.get());
                DetectionDataCache.getInstance().saveAlarmSetting(deviceId, deviceMode, alarmSetting);
            }
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing runs each pending write's doFinally, so loading is cleared and postSetting
        // still runs for writes that were in flight.
        disposables.dispose();
    }

    public AlarmSettingViewModel(Application application) {
        super(application);
    }

    /**
     * Empty subscriber; the session's work happens in doOnNext and doFinally.
     */
    private static void ignoreSession(CameraSession it) {

    }

    private static void ignoreBoolean(Boolean b) {

    }

    private String getRepeatText(int scheduleDays) {
        Application application = getApplication();
        // Checked in order: everyday, then weekend, then workday. The first match wins.
        if (BitwiseWeekDayUtils.isEveryday(scheduleDays)) {
            return application.getString(R.string.mode_edit_everyday);
        } else if (BitwiseWeekDayUtils.isWeekend(scheduleDays)) {
            return application.getString(R.string.mode_edit_every_weekends);
        } else if (BitwiseWeekDayUtils.isWorkday(scheduleDays)) {
            return application.getString(R.string.mode_edit_every_weekday);
        } else {
            StringBuilder builder = new StringBuilder();
            List<BitwiseWeekDay> weekDays = BitwiseWeekDayUtils.daysFromRawSet(scheduleDays);
            for (int i = 0; i < weekDays.size(); i++) {
                BitwiseWeekDay weekDay = weekDays.get(i);
                // Each abbreviation is preceded by a space, so two days give a space, the first
                // abbreviation, a space and the second.
                builder.append(" " + getDayAbbr(weekDay));
            }
            return builder.toString();
        }
    }

    private String getDayAbbr(BitwiseWeekDay weekDay) {
        Application application = getApplication();
        switch (weekDay) {
            case SUNDAY:
                return application.getString(R.string.sunday_abbr);
            case MONDAY:
                return application.getString(R.string.monday_abbr);
            case TUESDAY:
                return application.getString(R.string.tuesday_abbr);
            case WEDNESDAY:
                return application.getString(R.string.wednesday_abbr);
            case THURSDAY:
                return application.getString(R.string.thursday_abbr);
            case FRIDAY:
                return application.getString(R.string.friday_abbr);
            case SATURDAY:
                return application.getString(R.string.saturday_abbr);
        }
        // Reached only for a weekday constant not listed above.
        return "";
    }

    private String formatTime(int hour, int minute) {
        // Locale.US keeps ASCII digits whatever the device locale; hour 7 and minute 5 give 07:05.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    private String getSoundText(AlarmSoundType soundType) {
        Application application = getApplication();
        switch (soundType) {
            case ALARM:
                return application.getString(R.string.alarm_sound_alert);
            case NOTICE:
                return application.getString(R.string.alarm_sound_notice);
        }
        // Any sound type other than ALARM and NOTICE shows the notice text.
        return application.getString(R.string.alarm_sound_notice);
    }

    private String getAlertText(AlertOption option) {
        Application application = getApplication();
        switch (option) {
            case BOTH:
                return application.getString(R.string.alarm_type_sound_light);
            case SOUND:
                return application.getString(R.string.alarm_type_sound);
            case LIGHT:
                return application.getString(R.string.alarm_type_light);
        }
        return "";
    }

    private static AlertOption toAlertOption(boolean soundEnabled, boolean lightEnabled) {
        if (soundEnabled && lightEnabled) {
            return AlertOption.BOTH;
        } else if (soundEnabled) {
            return AlertOption.SOUND;
        }
        // Sound off always gives LIGHT, even when light is off too, so false and false map to
        // LIGHT.
        return AlertOption.LIGHT;
    }

}
