package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.util.Pair;

import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * State of the playback controls shared by the time ruler, the calendar, the filters and the
 * bottom bars: the day and time played, the recorded ranges of that day, the zoom of the ruler
 * and which kinds of recordings are shown.
 */
public class PlayBackControlViewModel extends ViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Calendar> date = new ObservableField<>(Calendar.getInstance());
    public final ObservableField<Calendar> currentTimestamp = new ObservableField<>(Calendar.getInstance());
    public final ObservableField<String> playbackDate = new ObservableField<>();
    public final ObservableField<String> playbackTime = new ObservableField<>();
    public final ObservableField<OneDayInfo> dayInfo = new ObservableField<>();
    public final ObservableField<OneDayInfo> tmpSelectDate = new ObservableField<>();
    public final ObservableField<List<Integer>> days = new ObservableField<>();
    public final ObservableField<List<Integer>> currentSelectDate = new ObservableField<>();
    /** Recorded ranges of the day played: timing recordings first, motion recordings second. */
    public final ObservableField<Pair<ArrayList<int[]>, ArrayList<int[]>>> dateRange = new ObservableField<>();
    public final ObservableField<Pair<Integer, Integer>> calibration = new ObservableField<>();
    public final ObservableInt mCurrentTime = new ObservableInt(0);
    public final ObservableInt playbackProgress = new ObservableInt(0);
    public final ObservableFloat mZoomRatio = new ObservableFloat(1f);
    public final ObservableFloat playbackZoom = new ObservableFloat(1f);
    public final ObservableBoolean isOnPlayingState = new ObservableBoolean(false);
    public final ObservableBoolean playbackState = new ObservableBoolean(false);
    public final ObservableBoolean playbackEnabled = new ObservableBoolean(false);
    public final ObservableBoolean isHidePlayBack = new ObservableBoolean(false);
    public final ObservableBoolean isShowingTimeChart = new ObservableBoolean(true);
    public final ObservableBoolean isNextWeekView = new ObservableBoolean(false);
    public final ObservableBoolean isNextDayBtnEnable = new ObservableBoolean(false);
    public final ObservableBoolean nextDayEnabled = new ObservableBoolean(false);
    public final ObservableBoolean todayHidden = new ObservableBoolean(true);
    public final ObservableBoolean timingItems = new ObservableBoolean(true);
    public final ObservableBoolean motionItems = new ObservableBoolean(true);
    public final ObservableBoolean dailyItems = new ObservableBoolean(true);
    public final ObservableBoolean vodUserId = new ObservableBoolean(false);
    public final ObservableBoolean firstChecked = new ObservableBoolean(true);
    public final ObservableBoolean secondChecked = new ObservableBoolean(true);
    public final ObservableBoolean firstEnabled = new ObservableBoolean(true);
    public final ObservableBoolean secondEnabled = new ObservableBoolean(true);
}
