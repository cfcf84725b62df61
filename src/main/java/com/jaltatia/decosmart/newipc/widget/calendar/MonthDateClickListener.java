package com.jaltatia.decosmart.newipc.widget.calendar;

/** Told of the day tapped on a {@link MonthDateView}; the month counts from 1. */
public interface MonthDateClickListener {
    void onDateClick(int year, int month, int day);
}
