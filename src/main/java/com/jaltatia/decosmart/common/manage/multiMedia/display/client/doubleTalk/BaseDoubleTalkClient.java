/*
 * Keeps the state shared by a two-way talk client: the microphone capture settings (8000 Hz, mono,
 * 16-bit PCM), the started and recording flags, a sample queue and a lock for cross-thread
 * signalling. Every lifecycle hook and DoubleTalkStreamCallback method here has an empty body, so
 * a subclass such as TalkDoubleTalkClient supplies the behaviour. realAudioEnabled starts false
 * and is switched by enableRealAudio and disableRealAudio.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk;

import android.media.AudioFormat;
import android.media.MediaRecorder.AudioSource;
import android.util.Pair;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

class BaseDoubleTalkClient implements DoubleTalkStreamCallback {

    protected AtomicBoolean recording = new AtomicBoolean(false),
            started = new AtomicBoolean(false);
    /**
     * Monitor used with wait/notifyAll so a capture thread can wake a sending thread; subclasses
     * decide the protocol.
     */
    protected final Object lock = new Object();
    /**
     * Holds individual 16-bit samples, not whole frames; it has no capacity bound.
     */
    protected LinkedBlockingQueue<Short> pcmQueue;
    protected String deviceId, talkMode;
    protected DoubleTalkStreamCallback callback;
    protected StreamControlClient streamControlClient;
    protected ExecutorService executor;
    protected int audioSource, sampleRate, channelConfig, audioFormat;
    protected boolean bufferReady;
    /**
     * False after construction, so a subclass that checks it sends substitute data until
     * enableRealAudio is called.
     */
    protected AtomicBoolean realAudioEnabled;

    BaseDoubleTalkClient(String deviceId, StreamControlClient streamControlClient, String talkMode) {
        this.deviceId = deviceId;
        this.streamControlClient = streamControlClient;
        this.talkMode = talkMode;
        // Fixed capture parameters that a subclass passes to AudioRecord; they are not changed
        // anywhere shown.
        audioSource = AudioSource.MIC;
        sampleRate = 8000;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        bufferReady = false;
        pcmQueue = new LinkedBlockingQueue<>();
        realAudioEnabled = new AtomicBoolean(false);
    }

    void enableRealAudio() {
        realAudioEnabled.set(true);
    }

    void disableRealAudio() {
        realAudioEnabled.set(false);
        // Unlike enableRealAudio, muting also tells StreamManager, keyed by deviceId.
        StreamManager.getInstance().notifyDoubleTalkMuted(deviceId);
    }

    public String getTalkMode() {
        return talkMode;
    }

    public void setTalkMode(String talkMode) {
        this.talkMode = talkMode;
    }

    public void setDoubleTalkStreamCallback(DoubleTalkStreamCallback callback) {
        this.callback = callback;
    }

    /**
     * Empty default; subclasses override start, stop and the stream callbacks.
     */
    void start() {

    }

    void onStatusChanged(int status) {

    }

    void onAudioFrame(long timeStamps, byte[] frame) {

    }

    @Override
    public void onStreamStarted(String deviceId) {

    }


    @Override
    public void onDataSent(String deviceId, int buffLevel) {

    }


    @Override
    public void onDataSendFailed(String deviceId, int buffLevel, Exception e) {

    }


    void enqueueFrames(List<Pair<Long, byte[]>> frames) {

    }

    void stop() {

    }


    void onBufferLevel(int buffLevel) {

    }

    @Override
    public void onStreamError(String deviceId) {

    }
}
