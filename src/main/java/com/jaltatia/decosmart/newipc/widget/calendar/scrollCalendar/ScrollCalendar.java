/*
 * Keeps a list of marked days and maps each day to a page of a ViewPager backed by
 * MonthPagerAdapter. Page 49 is the month of the current date, and each earlier page is one month
 * before. setCurrentDate must run first: it fixes that anchor, installs the adapter and jumps to
 * page 49. Every change to the marks rebuilds the whole page-to-days map and hands it to the
 * adapter.
 */
package com.jaltatia.decosmart.newipc.widget.calendar.scrollCalendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar that pages through the 50 months up to the current date's month (the last page).
 * It shows the marked days and reports the month paged to and the day tapped.
 */
public class ScrollCalendar extends FrameLayout {

    public interface OnMonthSelectedListener {
        void onMonthSelected(OneDayInfo oneDayInfo);
    }

    private final ViewPager pager;
    private final MonthPagerAdapter adapter;
    private final List<OneDayInfo> markDays = new ArrayList<>();
    private OneDayInfo currentDate;
    private OnMonthSelectedListener onMonthSelectedListener;

    public ScrollCalendar(Context context) {
        this(context, null);
    }

    public ScrollCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new MonthPagerAdapter(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter is asked for the month of the page. A null answer, or no listener,
                // means nothing is reported.
                OneDayInfo month = adapter.getDayInfo(position);
                if (onMonthSelectedListener != null && month != null) {
                    onMonthSelectedListener.onMonthSelected(month);
                }
            }
        });
    }

    /** The page that shows the month of a day: 49 for the current date's month, one less per month before. */
    private int positionOf(OneDayInfo day) {
        // Example: with the current date in March and a day in November of the year before, the
        // gap is 1 * 12 + 3 - 11 = 4, so the page is 45. Later months, or months more than 49
        // back, give positions outside 0 to 49.
        return 49 - ((currentDate.getYear() - day.getYear()) * 12 + currentDate.getMonth() - day.getMonth());
    }

    public void setCurrentDate(OneDayInfo currentDate) {
        // This is a copy, so later changes to the caller's object don't move the anchor that
        // positionOf reads.
        this.currentDate = currentDate.copy();
        // The adapter is reset before setAdapter so the pager builds its pages from the new
        // anchor. Marks set before any current date was known are applied by the updateMarkedDays
        // call at the end.
        adapter.resetToDay(this.currentDate);
        pager.setAdapter(adapter);
        pager.setCurrentItem(49, false);
        updateMarkedDays();
    }

    public void setSelectedDay(OneDayInfo day) {
        int position = positionOf(day);
        adapter.selectDay(day, position);
        pager.setCurrentItem(position, false);
    }

    public void setMonthDateClickListener(MonthDateClickListener listener) {
        adapter.setMonthDateClickListener(listener);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener listener) {
        onMonthSelectedListener = listener;
    }

    public void setMarkDays(List<OneDayInfo> days) {
        markDays.clear();
        if (days != null) {
            markDays.addAll(days);
        }
        updateMarkedDays();
    }

    public void addMarkDay(OneDayInfo day) {
        markDays.add(day);
        updateMarkedDays();
    }

    public void removeMarkDay(OneDayInfo day) {
        // Removal goes by OneDayInfo.equals, which compares the yyyy-MM-dd text, so an equal day
        // built elsewhere matches. Only the first of duplicate entries is removed.
        markDays.remove(day);
        updateMarkedDays();
    }

    private void updateMarkedDays() {
        if (currentDate == null) {
            return;
        }
        // The keys are page positions as strings, and each list holds the day-of-month numbers
        // marked on that page. A day added twice is listed twice.
        Map<String, List<Integer>> daysByPage = new HashMap<>();
        for (OneDayInfo day : markDays) {
            String key = String.valueOf(positionOf(day));
            if (!daysByPage.containsKey(key)) {
                daysByPage.put(key, new ArrayList<Integer>());
            }
            daysByPage.get(key).add(day.getDay());
        }
        adapter.updateMarkedDays(daysByPage);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
