/*
 * Holds one recording-schedule entry as plain mutable fields with getters and setters, plus a
 * clone that builds a fresh instance field by field.
 */
package com.jaltatia.iot.devices.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the camera's recording schedule: a time span on the given week days.
 */
public class Schedule {
    private String beginTime;
    private String endTime;
    /**
     * The setter stores the caller's list as given, so later changes to that list show through
     * getWeekDay.
     */
    private List<String> weekDay;
    private boolean enable;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(List<String> weekDay) {
        this.weekDay = weekDay;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The copy gets its own list of week days.
     */
    @Override
    public Schedule clone() {
        // The copy is built with the no-arg constructor and setters, so it needs neither Cloneable
        // nor super.clone.
        Schedule schedule = new Schedule();
        // The copy shares the time strings, and the copies stay independent because String is
        // immutable.
        schedule.setBeginTime(beginTime);
        schedule.setEndTime(endTime);
        // A null week-day list stays null in the copy instead of becoming an empty list.
        if (weekDay != null) {
            schedule.setWeekDay(new ArrayList<>(weekDay));
        }
        schedule.setEnable(enable);
        return schedule;
    }
}
