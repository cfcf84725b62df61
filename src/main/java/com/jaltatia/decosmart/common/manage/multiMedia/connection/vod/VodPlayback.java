/*
 * Keeps at most one VOD connection to a device. CameraVodConnectionCreator reports back to this
 * object, which passes the outcome on to the client's callback. A stored connection's NAT port is
 * given back through NatUtils when the connection is replaced, stopped or released. Set the
 * callback before start(): a video connection that arrives with no callback is released at once.
 * pause, resume and seek only change fields; seek's new start time takes effect at the next
 * start().
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatUtils;

/**
 * Playback of one device's recordings in a time range: start finds a video VOD connection to the
 * device and hands it to the callback; pause, resume and seek keep the state the next start uses;
 * stop and release give the connection back.
 */
public class VodPlayback implements VodConnectionCallback {
    private final String deviceId;
    private long startTime;
    private long endTime;
    private VodConnectionCallback callback;
    private VodConnection connection;
    private boolean paused;

    public VodPlayback(String deviceId) {
        this.deviceId = deviceId;
    }

    public VodPlayback(String deviceId, long startTime, long endTime) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setCallback(VodConnectionCallback callback) {
        this.callback = callback;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Starting again first gives back the connection held from the last start, so no port is left
     * open. The result arrives later in onVideoConnected or one of the failure callbacks.
     */
    public void start() {
        paused = false;
        stop();
        CameraVodConnectionCreator.create(deviceId, 256, 0, startTime, endTime, this);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Moves the start of the range by seekPosition seconds.
     */
    public void seek(int seekPosition) {
        // Only the stored start changes, and the next start() uses it. For example, a start of
        // 1000 and seek(30) give 1030; a negative value moves back.
        startTime += seekPosition;
    }

    public void stop() {
        if (connection != null) {
            NatUtils.releasePort(connection.getPortId(), connection.getDeviceModel());
            connection = null;
        }
    }

    /**
     * With the callback cleared, a connection that still arrives from an earlier start is released
     * in onVideoConnected instead of being kept.
     */
    public void release() {
        stop();
        callback = null;
    }

    @Override
    public void onVideoConnected(VodConnection connection) {
        // The previous connection is released before the new one is stored, so only one port is
        // held through this path.
        stop();
        // No callback means the playback was released, so the new port is given back rather than
        // kept.
        if (callback == null) {
            NatUtils.releasePort(connection.getPortId(), connection.getDeviceModel());
            return;
        }
        this.connection = connection;
        callback.onVideoConnected(connection);
    }

    @Override
    public void onPictureConnected(VodConnection connection) {
        // Stored so that a later stop() or release() gives its port back.
        this.connection = connection;
        if (callback != null) {
            callback.onPictureConnected(connection);
        }
    }

    @Override
    public void onVideoFailed(VodConnection connection) {
        if (callback != null) {
            callback.onVideoFailed(connection);
        }
    }

    @Override
    public void onPictureFailed(VodConnection connection) {
        if (callback != null) {
            callback.onPictureFailed(connection);
        }
    }

    @Override
    public void onVideoFailedDevice(String deviceId) {
        if (callback != null) {
            callback.onVideoFailedDevice(deviceId);
        }
    }

    @Override
    public void onPictureFailedDevice(String deviceId) {
        if (callback != null) {
            callback.onPictureFailedDevice(deviceId);
        }
    }
}
