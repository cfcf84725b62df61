/*
 * Pairs a raw Schedule with the list of weekdays it covers, building either side from the other.
 * From times and a day list, the days are packed into the schedule's raw set; from a Schedule, the
 * days are unpacked from its type.
 */
package com.jaltatia.cameranetwork.business.model;

import com.jaltatia.cameranetwork.model.BitwiseWeekDay;
import com.jaltatia.cameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.cameranetwork.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchedule {
    private Schedule rawSchedule;
    private List<BitwiseWeekDay> days = new ArrayList<>();

    public AlarmSchedule(int stH, int stM, int edH, int edM, List<BitwiseWeekDay> weekDays) {
        days.addAll(weekDays);
        rawSchedule = new Schedule(stH, stM, edH, edM, BitwiseWeekDayUtils.daysToRawSet(weekDays));
    }

    public AlarmSchedule(Schedule schedule) {
        rawSchedule = schedule;
        days.addAll(BitwiseWeekDayUtils.daysFromRawSet(schedule.getType()));
    }

    public Schedule getRawSchedule() {
        return rawSchedule;
    }

    /**
     * Returns the live list. Editing it doesn't update rawSchedule, but copy rebuilds the raw set
     * from these days.
     */
    public List<BitwiseWeekDay> getDays() {
        return days;
    }

    public AlarmSchedule copy() {
        return new AlarmSchedule(rawSchedule.getStartHour(), rawSchedule.getStartMinute(),
                rawSchedule.getEndHour(), rawSchedule.getEndMinute(), days);
    }
}
