package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.util.Pair;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.PlayBackEventType;
import com.jaltatia.cameranetwork.business.model.PlayBackParam;
import com.jaltatia.cameranetwork.business.repo.PlayBackRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.DailyPlaybackItem;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * State of the playback controls shared by the time ruler, the calendar, the filters and the
 * bottom bars: the day and time played, the recorded ranges of that day, the zoom of the ruler
 * and which kinds of recordings are shown. They are filled from the camera's PlayBackRepository,
 * which also says where to play from (playbackEvent).
 */
public class PlayBackControlViewModel extends ViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Calendar> date = new ObservableField<>(Calendar.getInstance());
    // one state under the names that the bars, the calendars and the rulers read
    public final ObservableField<Calendar> currentTimestamp = date;
    public final ObservableField<String> playbackDate = title;
    public final ObservableField<String> playbackTime = new ObservableField<>();
    public final ObservableField<OneDayInfo> tmpSelectDate = new ObservableField<>();
    public final ObservableField<OneDayInfo> dayInfo = tmpSelectDate;
    public final ObservableField<List<Integer>> days = new ObservableField<>();
    public final ObservableField<List<Integer>> currentSelectDate = days;
    /** Recorded ranges of the day played: timing recordings first, motion recordings second. */
    public final ObservableField<Pair<ArrayList<int[]>, ArrayList<int[]>>> dateRange = new ObservableField<>();
    public final ObservableField<Pair<ArrayList<int[]>, ArrayList<int[]>>> calibration = dateRange;
    public final ObservableInt mCurrentTime = new ObservableInt(0);
    public final ObservableInt playbackProgress = mCurrentTime;
    public final ObservableFloat mZoomRatio = new ObservableFloat(1f);
    public final ObservableFloat playbackZoom = mZoomRatio;
    public final ObservableBoolean isOnPlayingState = new ObservableBoolean(false);
    public final ObservableBoolean playbackState = isOnPlayingState;
    public final ObservableBoolean playbackEnabled = new ObservableBoolean(true);
    public final ObservableBoolean todayHidden = new ObservableBoolean(true);
    public final ObservableBoolean isHidePlayBack = todayHidden;
    public final ObservableBoolean isShowingTimeChart = new ObservableBoolean(true);
    public final ObservableBoolean isNextWeekView = new ObservableBoolean(true);
    public final ObservableBoolean nextDayEnabled = new ObservableBoolean(false);
    public final ObservableBoolean isNextDayBtnEnable = nextDayEnabled;
    public final ObservableBoolean timingItems = new ObservableBoolean(true);
    public final ObservableBoolean motionItems = new ObservableBoolean(true);
    public final ObservableBoolean dailyItems = timingItems;
    public final ObservableBoolean vodUserId = new ObservableBoolean(false);
    public final ObservableBoolean firstChecked = timingItems;
    public final ObservableBoolean secondChecked = motionItems;
    public final ObservableBoolean firstEnabled = new ObservableBoolean(true);
    public final ObservableBoolean secondEnabled = new ObservableBoolean(true);

    /** Where to play from, as the camera's recordings answer a day or a time picked; channel -1 for nothing. */
    public final MutableLiveData<PlayBackParam> playbackEvent = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Observer<List<Integer>> monthlyObserver = this::showRecordedDays;
    private final Observer<List<DailyPlaybackItem>> dailyObserver = this::showRecordedRanges;
    private final Observer<PlayBackParam> playbackObserver = this::showPlaybackTime;
    private PlayBackRepository repository;

    /**
     * Builds the camera's PlayBackRepository from its session (or resets the one it keeps), then loads the month and the latest
     * recording of today, which the repository offers to play.
     */
    public void bindCamera(DeviceContextImpl device) {
        if (repository != null || device == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        title.set(String.format(Locale.US, "%1$tY-%1$tm-%1$td", today));
        tmpSelectDate.set(new OneDayInfo(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        // a camera the session can't be had for (no model known yet) ends in logError
        disposables.add(Observable.just(device)
                .flatMap(camera -> SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(camera)))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::loadLatest)
                .subscribe(loaded -> { }, this::logError));
    }

    private Observable<Boolean> loadLatest(CameraSession session) {
        repository = RepositoryProviders.createProvider(session).getRepository(PlayBackRepository.class);
        // the session keeps its repository: playback opened again starts from today, not the day picked before
        repository.resetState();
        repository.getPlaybackMonthlyEvent().observeForever(monthlyObserver);
        repository.getPlaybackDailyEvent().observeForever(dailyObserver);
        repository.getPlaybackEvent().observeForever(playbackObserver);
        return repository.loadPlaybackByTime(System.currentTimeMillis());
    }

    /** A day picked on a calendar, its month counted from 1: the month's days and the day's recordings are loaded. */
    public void selectDay(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month - 1, day);
        date.set(picked);
        OneDayInfo pickedDay = new OneDayInfo(year, month, day);
        title.set(pickedDay.toString());
        tmpSelectDate.set(pickedDay);
        Calendar today = Calendar.getInstance();
        todayHidden.set(picked.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && picked.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR));
        nextDayEnabled.set(!todayHidden.get() && picked.before(today));
        if (repository != null) {
            repository.setSelectedDate(year, month - 1, day);
            disposables.add(repository.loadMonthlyEvents(picked.getTimeInMillis()).subscribe(loaded -> { }, this::logError));
            disposables.add(repository.loadCurrentDaily().subscribe(loaded -> { }, this::logError));
        }
    }

    /** The calendar swiped to the month after or before: that month is shown with its own recorded days. */
    public void flingMonth(boolean toNextMonth) {
        Calendar shown = (Calendar) date.get().clone();
        shown.add(Calendar.MONTH, toNextMonth ? 1 : -1);
        date.set(shown);
        if (repository != null) {
            disposables.add(repository.loadMonthlyEvents(shown.getTimeInMillis()).subscribe(loaded -> { }, this::logError));
        }
    }

    /** A time of the selected day picked on the axis, in seconds: the repository plays from the recording there or the next one. */
    public void selectTime(int seconds) {
        mCurrentTime.set(seconds);
        if (repository != null) {
            repository.selectTime(seconds, timingItems.get(), motionItems.get());
        }
    }

    /** Which kinds of recordings are played: the repository plays from the first of them. */
    public void showTypes(boolean timing, boolean motion) {
        timingItems.set(timing);
        motionItems.set(motion);
        if (repository != null) {
            repository.filterByEventTypes(timing, motion);
        }
    }

    private void showRecordedDays(List<Integer> recordedDays) {
        days.set(recordedDays);
    }

    /** The day's recordings as ranges of its seconds, timing recordings first and motion recordings second. */
    private void showRecordedRanges(List<DailyPlaybackItem> items) {
        ArrayList<int[]> timing = new ArrayList<>();
        ArrayList<int[]> motion = new ArrayList<>();
        for (DailyPlaybackItem item : items) {
            int[] range = {secondOfDay(item.getStartTime()), secondOfDay(item.getEndTime())};
            (PlayBackEventType.TYPE_MOTION.getName().equals(item.getType()) ? motion : timing).add(range);
        }
        dateRange.set(new Pair<>(timing, motion));
    }

    private void showPlaybackTime(PlayBackParam param) {
        if (param != null && param.channel < 0) {
            // nothing to play: the day shows no recorded ranges and no time
            dateRange.set(new Pair<>(new ArrayList<>(), new ArrayList<>()));
            playbackTime.set(null);
        } else if (param != null && param.startTime != null) {
            int second = secondOfDay(param.startTime.getTime() / 1000);
            mCurrentTime.set(second);
            playbackTime.set(String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60));
        }
        playbackEvent.setValue(param);
    }

    /** The second of the camera's day at a time given in epoch seconds. */
    private int secondOfDay(long epochSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epochSeconds * 1000L);
        repository.setCalendarOffset(calendar);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    private void logError(Throwable throwable) {
        Log.debug("PlayBackControlViewModel", String.valueOf(throwable));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        if (repository != null) {
            repository.getPlaybackMonthlyEvent().removeObserver(monthlyObserver);
            repository.getPlaybackDailyEvent().removeObserver(dailyObserver);
            repository.getPlaybackEvent().removeObserver(playbackObserver);
        }
    }
}
