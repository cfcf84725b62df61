/*
 * Holds the inputs of an updateActivity call: event and device IDs, record duration, stream and
 * snapshot sizes, and a snapshot InputStream. getMethod returns the key that
 * CameraStorageRequestFactory pairs with UpdateActivityResponse.
 */
package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Request;

import java.io.InputStream;

/**
 * Request for UpdateActivity
 *
 */
public class UpdateActivityRequest extends Request {

    /**
     * Event ID
     */
    private String eventId;

    /**
     * Device ID
     */
    private String deviceId;

    /**
     * Record duration
     */
    private Long duration;

    /**
     * Stream size
     */
    private Long streamSize;

    /**
     * Snapshot size
     */
    private Long snapshotSize;

    /**
     * Snapshot InputStream
     */
    private InputStream snapshotStream;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The duration and size fields are boxed Longs, so any of them can be null when unset.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getStreamSize() {
        return streamSize;
    }

    public void setStreamSize(Long streamSize) {
        this.streamSize = streamSize;
    }

    public Long getSnapshotSize() {
        return snapshotSize;
    }

    public void setSnapshotSize(Long snapshotSize) {
        this.snapshotSize = snapshotSize;
    }

    /**
     * The stream is held by reference only. This class never reads, resets or closes it, so the
     * caller owns its lifecycle, and reading it elsewhere moves its position.
     */
    public InputStream getSnapshotStream() {
        return snapshotStream;
    }

    public void setSnapshotStream(InputStream snapshotStream) {
        this.snapshotStream = snapshotStream;
    }

    @Override
    public String getMethod() {
        return "updateActivity";
    }
}
