/*
 * Process-wide registry of VodPlayback sessions, keyed by device id, that forwards playback
 * commands to the session for that device. start, startInRange and pause create a session when
 * none exists and attach the current callback before acting. resume, seek and stop only act on an
 * existing session. stopAll removes and releases every session.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VodConnectionManager {
    private static final String TAG = "VodConnectionManager";
    /**
     * One VodPlayback per device id. The concurrent map lets commands and releaseAll run from
     * different threads without external locking.
     */
    private Map<String, VodPlayback> connectionMap = new ConcurrentHashMap<>();
    /**
     * Only read when start, startInRange or pause runs. Set it before those calls, or the session
     * keeps the previous callback (or null).
     */
    private VodConnectionCallback callback;

    public static VodConnectionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder-class idiom: the instance is created lazily on first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static VodConnectionManager instance = new VodConnectionManager();
    }

    private VodConnectionManager() {
    }

    public void start(String deviceId) {
        VodPlayback playbackConnection = null;
        if (connectionMap.containsKey(deviceId)) {
            playbackConnection = connectionMap.get(deviceId);
        } else {
            playbackConnection = new VodPlayback(deviceId);
            connectionMap.put(deviceId, playbackConnection);
        }
        playbackConnection.setCallback(callback);
        playbackConnection.start();
    }

    /**
     * For an existing session, the new range overwrites the old one before start. A new session
     * receives the range through its constructor.
     */
    public void startInRange(String deviceId, long startTime, long endTime) {
        VodPlayback playbackConnection = null;
        if (connectionMap.containsKey(deviceId)) {
            playbackConnection = connectionMap.get(deviceId);
            playbackConnection.setStartTime(startTime);
            playbackConnection.setEndTime(endTime);
        } else {
            playbackConnection = new VodPlayback(deviceId, startTime, endTime);
            connectionMap.put(deviceId, playbackConnection);
        }
        playbackConnection.setCallback(callback);
        playbackConnection.start();
    }

    /**
     * Pausing an unknown device creates a fresh session and pauses it, unlike resume, seek and
     * stop, which ignore unknown ids.
     */
    public void pause(String deviceId) {
        VodPlayback playbackConnection = null;
        if (connectionMap.containsKey(deviceId)) {
            playbackConnection = connectionMap.get(deviceId);
        } else {
            playbackConnection = new VodPlayback(deviceId);
            connectionMap.put(deviceId, playbackConnection);
        }
        playbackConnection.setCallback(callback);
        playbackConnection.pause();
    }

    public void setConnectionCallback(VodConnectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no session exists for deviceId, and resume does not re-attach the
     * callback.
     */
    public void resume(String deviceId) {
        if (connectionMap.containsKey(deviceId)) {
            VodPlayback playbackConnection = connectionMap.get(deviceId);
            playbackConnection.resume();
        }
    }

    public void seek(String deviceId, int seekPosition) {
        if (connectionMap.containsKey(deviceId)) {
            VodPlayback playbackConnection = connectionMap.get(deviceId);
            playbackConnection.seek(seekPosition);
        }
    }

    public void stop(String deviceId) {
        if (connectionMap.containsKey(deviceId)) {
            VodPlayback playbackConnection = connectionMap.get(deviceId);
            playbackConnection.stop();
        }
    }

    /**
     * Iterating the concurrent key set while removing does not throw
     * ConcurrentModificationException. Each session's callback is cleared before release, so
     * release-time events are not delivered to the registered callback.
     */
    private void releaseAll() {
        for (String deviceId : connectionMap.keySet()) {
            if (connectionMap.containsKey(deviceId)) {
                VodPlayback connection = connectionMap.remove(deviceId);
                connection.setCallback(null);
                connection.release();
            }
        }
    }

    public void stopAll() {
        releaseAll();
    }
}
