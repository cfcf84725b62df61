package com.jaltatia.decosmart.newipc.widget.calendar;

import java.util.Locale;

/** One calendar day; the month counts from 1. Its text form is "yyyy-MM-dd", the memories' group name. */
public class OneDayInfo {
    private int year;
    private int month;
    private int day;

    public OneDayInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public OneDayInfo copy() {
        return new OneDayInfo(year, month, day);
    }

    /** Moves to the same day one month earlier, or to that month's last day when it is shorter. */
    public void previousMonth() {
        if (--month == 0) {
            month = 12;
            year--;
        }
        day = Math.min(day, MonthDateView.daysInMonth(year, month));
    }

    public String getYearAndMonth() {
        return String.format(Locale.US, "%04d-%02d", year, month);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OneDayInfo && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
