package com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One two-way talk client per device: starts and stops the talk and mutes the microphone (the
 * device then hears the watermark).
 */
public class DoubleTalkClientManager {

    private static class SingletonHolder {
        private static final DoubleTalkClientManager INSTANCE = new DoubleTalkClientManager();
    }

    public static DoubleTalkClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, TalkDoubleTalkClient> clients = new ConcurrentHashMap<>();
    private final Map<String, DoubleTalkStreamCallback> callbacks = new ConcurrentHashMap<>();

    public void setStreamCallback(String deviceId, DoubleTalkStreamCallback callback) {
        callbacks.put(deviceId, callback);
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.setDoubleTalkStreamCallback(callback);
        }
    }

    public void startDoubleTalk(String deviceId, String talkMode) {
        stopDoubleTalk(deviceId);
        TalkDoubleTalkClient client = new TalkDoubleTalkClient(deviceId, new StreamControlClient(), talkMode);
        client.setDoubleTalkStreamCallback(callbacks.get(deviceId));
        clients.put(deviceId, client);
        client.start();
    }

    /**
     * Sends the microphone's audio.
     */
    public void resumeTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.enableRealAudio();
        }
    }

    /**
     * Sends the watermark in place of the microphone's audio.
     */
    public void pauseTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.disableRealAudio();
        }
    }

    public void stopDoubleTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.remove(deviceId);
        if (client != null) {
            client.stop();
        }
    }

    public void closeAll() {
        for (String deviceId : new ArrayList<>(clients.keySet())) {
            stopDoubleTalk(deviceId);
        }
    }

    /**
     * The live stream's noise-suppressed audio of the device. The talk client cancels echo with
     * the platform's AcousticEchoCanceler on the microphone, so it has no use for it.
     */
    public void addNearEndData(String mac, long timestamp, byte[] data) {
    }

    /**
     * The talk panels hand over the phone's media volume (its maximum and its level) here, and the
     * talk clients play nothing to mix it into; the camera's own speaker and microphone volumes are
     * set from the volume dialog (VideoPlayViewModel.saveVolumes), not from the phone's.
     */
    public void setSpeakerVolume(String deviceId, int volume) {
    }

    public void setMicrophoneVolume(String deviceId, int volume) {
    }
}
