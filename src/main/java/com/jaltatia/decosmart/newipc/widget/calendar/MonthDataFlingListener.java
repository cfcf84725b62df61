package com.jaltatia.decosmart.newipc.widget.calendar;

/** Told when the user flings a {@link MonthDateView} sideways to another month. */
public interface MonthDataFlingListener {
    /** @param toNextMonth true for a fling to the left (the next month), false for the previous one */
    void onMonthFling(boolean toNextMonth);
}
