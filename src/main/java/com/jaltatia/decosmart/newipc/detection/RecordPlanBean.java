/*
 * Holds one recording slot as a type, a day index, and start and end times in minutes, with value
 * equality over all four fields and natural ordering by start time alone.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.support.annotation.NonNull;

/**
 * 录像计划bean
 */
public class RecordPlanBean implements Comparable {

    /** 录像类型：1定时录像，2移动侦测录像 */
    private int recordType;
    /** 录像天*/
    private int dayIndex;
    /** 录像开始时间 0-1440*/
    private int startTime;
    /** 录像结束时间 0-1440*/
    private int endTime;

    public RecordPlanBean(int recordType, int dayIndex, int startTime, int endTime) {
        this.recordType = recordType;
        this.dayIndex = dayIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object obj) {
        // All four fields take part, matching hashCode, so beans can serve as HashSet or HashMap
        // keys.
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        RecordPlanBean another = (RecordPlanBean)obj;
        if(this.recordType != another.recordType) return false;
        if(this.dayIndex != another.dayIndex) return false;
        if(this.startTime != another.startTime) return false;
        if(this.endTime != another.endTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = recordType;
        result = 31 * result + dayIndex;
        result = 31 * result + startTime;
        result = 31 * result + endTime;
        return result;
    }

    @Override
    public String toString() {
        return "RecordPlanBean{" +
                "recordType=" + recordType +
                ", dayIndex=" + dayIndex +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    public int compareStartTime(RecordPlanBean r) {
        // Plain subtraction is enough because times lie in 0 to 1440; a negative result means this
        // bean starts earlier, for example 480 against 600 gives -120.
        return getStartTime() - r.getStartTime();
    }

    @Override
    public int compareTo(@NonNull Object obj) {
        // Ordering looks only at start time, so two beans on different days that both start at 480
        // compare as 0 while equals is false, and a sorted set would keep only one of them.
        return compareStartTime((RecordPlanBean) obj);
    }

    /**
     * 判断时间是否在起止时间之间(不包含端点)
     */
    public boolean isStrictlyWithin(int time) {
        return startTime < time && endTime > time;
    }

    /**
     * 判断时间是否在起止时间之间(包含端点)
     */
    public boolean isWithin(int time) {
        // For a slot of 480 to 600, time 600 is within but not strictly within, while 540 is both.
        return startTime <= time && endTime >= time;
    }

}
