/*
 * Feeds a pager a fixed run of 50 month pages, where the last page (position 49) shows the base
 * month set by resetToDay and each earlier page shows one month further back. Pages are keyed by
 * their position as a string in three maps: the day info each page shows, the live view, and the
 * marked days. instantiateItem builds or reuses a view, derives its month, applies selection and
 * marks, then records both; destroyItem drops them again. selectDay and updateMarkedDays push
 * changes into every live view, and resetToDay must run before any page missing from dayInfoByKey
 * is built, since such pages copy baseDayInfo.
 */
package com.jaltatia.decosmart.newipc.widget.calendar.scrollCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MonthPagerAdapter extends PagerAdapter {

    private Context context;
    private MonthDateClickListener monthDateClickListener;
    // index ==> OneDayInfo
    private Map<String, OneDayInfo> dayInfoByKey;
    /**
     * Live views by position key, filled by instantiateItem and emptied by destroyItem, so the
     * loops below reach only pages currently on screen or cached.
     */
    private Map<String, MonthDateView> viewByKey;
    /**
     * Marked days by position key; updateMarkedDays replaces the whole map rather than merging.
     */
    private Map<String, List<Integer>> markedDaysByKey;
    private OneDayInfo baseDayInfo;
    private OneDayInfo selectedDayInfo;
    /**
     * Only the page at this position gets the full selected day; every other page is told just its
     * year and month.
     */
    private int selectedIndex;


    MonthPagerAdapter(Context context) {
        this.context = context;
        dayInfoByKey = new HashMap<>();
        viewByKey = new HashMap<>();
        markedDaysByKey = new HashMap<>();
    }

    /**
     * A null argument becomes an empty map, so later lookups stay safe, and each live view
     * receives its list or null when its key is absent.
     */
    void updateMarkedDays(Map<String, List<Integer>> day) {
        if (day == null) {
            markedDaysByKey = new HashMap<>();
        } else {
            markedDaysByKey = day;
        }
        for (Map.Entry<String, MonthDateView> item : viewByKey.entrySet()) {
            item.getValue().setMarkedDays(markedDaysByKey.get(item.getKey()));
        }
        notifyDataSetChanged();
    }

    void resetToDay(OneDayInfo day) {
        // 49 is the last of the 50 pages, so a reset puts the base month at the rightmost page.
        selectedIndex = 49;
        selectedDayInfo = day;
        baseDayInfo = day;

        // Clearing drops months derived from the old base, so other pages are recomputed from the
        // new one when built.
        dayInfoByKey.clear();
        dayInfoByKey.put(String.valueOf(selectedIndex), selectedDayInfo);
    }

    void selectDay(OneDayInfo selectedDay, int position) {
        selectedIndex = position;
        // The views get a copy, while dayInfoByKey keeps the passed object itself.
        selectedDayInfo = selectedDay.copy();
        dayInfoByKey.put(String.valueOf(position), selectedDay);
        String selectedIndexStr = String.valueOf(position);

        // Walks the live views so that only the page at the new position shows a selection and the
        // rest are cleared.
        for (Map.Entry<String, MonthDateView> item : viewByKey.entrySet()) {
            String oneIndex = item.getKey();
            MonthDateView oneView = viewByKey.get(oneIndex);
            if (oneView != null) {
                if (oneIndex.equals(selectedIndexStr)) {
                    oneView.setSelectedDayInfo(selectedDayInfo);
                } else {
                    oneView.setNotSelected();
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String index = String.valueOf(position);
        MonthDateView dateView;
        // The view is taken out here and put back under the same key once it is configured.
        if (viewByKey.containsKey(index)) {
            dateView = viewByKey.remove(index);
        } else {
            dateView = new MonthDateView(context);
        }

        OneDayInfo information;
        if (dayInfoByKey.containsKey(index)) {
            information = dayInfoByKey.get(index);
        } else {
            OneDayInfo info = baseDayInfo;
            information = info.copy();
            // step back one month per page before the base page
            int count = 49 - position;
            // For position 46 the count is 3, so the copy steps back three months and page 46
            // shows the month three before the base.
            for (int i = 0; i < count; i++) {
                information.previousMonth();
            }
        }
        if (position == selectedIndex) {
            dateView.setSelectedDayInfo(selectedDayInfo);
        } else {
            dateView.setSelectedMonth(information.getYear(), information.getMonth());
        }
        if (markedDaysByKey.containsKey(index)) {
            dateView.setMarkedDays(markedDaysByKey.get(index));
        } else {
            // Null clears marks a reused view may still carry from before.
            dateView.setMarkedDays(null);
        }
        dateView.setTag(position);
        dateView.setMonthDateClickListener(monthDateClickListener);

        container.addView(dateView);
        // Caches the derived day so getDayInfo and later rebuilds of this page skip the month
        // arithmetic.
        dayInfoByKey.put(index, information);
        viewByKey.put(index, dateView);
        return dateView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        String index = String.valueOf(position);
        MonthDateView dateView = viewByKey.remove(index);
        if (dateView != null) {
            dateView.setMonthDateClickListener(null);
            container.removeView(dateView);
        }
        // A page built again after this recomputes its month from baseDayInfo.
        dayInfoByKey.remove(index);
    }

    public void setMonthDateClickListener(MonthDateClickListener monthDateClickListener) {
        this.monthDateClickListener = monthDateClickListener;
    }

    /**
     * Returns null for a position that has not been built or has since been destroyed.
     */
    OneDayInfo getDayInfo(int position) {
        return dayInfoByKey.get(String.valueOf(position));
    }

    @Override
    public int getCount() {
        return 50;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }
}
