package com.jaltatia.iot.devices.camera.impl;

/**
 * A span of recorded video on the camera, in seconds.
 */
public class Zone implements Comparable<Zone> {
    protected Long startTime;
    protected Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Zones sort by start time, as VodZoneManager merges them.
     */
    @Override
    public int compareTo(Zone other) {
        return startTime.compareTo(other.startTime);
    }
}
