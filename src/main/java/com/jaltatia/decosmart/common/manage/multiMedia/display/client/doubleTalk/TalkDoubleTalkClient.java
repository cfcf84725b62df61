/*
 * Captures microphone audio and streams it to a device for two-way talk. start opens AudioRecord
 * with echo cancelling and noise suppression where available, then passes this object to
 * StreamManager.startDoubleTalk as the stream callback. onStreamStarted submits speakerRunnable to
 * a one-thread executor and starts RecorderThread. RecorderThread cuts the samples into
 * 1024-sample frames, queues them in pendingFrames and wakes the speaker through the shared lock.
 * The speaker encodes each frame with G711Utils, or sends watermark bytes while real audio is off,
 * through StreamManager. Stream callbacks are posted to the Android main thread through RxJava
 * before they reach the outer callback.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Pair;

import com.jaltatia.decosmart.common.jni.AudioProcess;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TalkDoubleTalkClient extends BaseDoubleTalkClient implements AudioRecord.OnRecordPositionUpdateListener {

    private static final String TAG = "TalkDoubleTalkClient";

    /**
     * Samples per frame: 1024 shorts packed into 2048 bytes per queued frame.
     */
    private int frameSize = 1024;
    private RecorderThread recorderThread;
    private AudioRecord audioRecord = null;
    private AcousticEchoCanceler echoCanceler = null;
    private NoiseSuppressor noiseSuppressor = null;
    private LinkedBlockingQueue<Pair<Long, byte[]>> pendingFrames;
    private short[] watermarkSamples;
    /**
     * Half a frame, 512 samples; the constructor fills it with -1 and watermarks it.
     */
    private short[] blankSamples = new short[frameSize / 2];
    /**
     * Sender loop run on the executor thread. It consumes pendingFrames until started turns false.
     */
    private Runnable speakerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Blocks until the recorder first signals the lock. That happens only once more
                // than six frames are buffered.
                synchronized (lock) {
                    lock.notifyAll();
                    lock.wait();
                }
                while (started.get()) {
                    synchronized (lock) {
                        lock.notifyAll();
                        // Waits only when the queue is empty. take below still blocks if another
                        // consumer empties it first.
                        if (pendingFrames.isEmpty()) {
                            lock.wait();
                        }
                    }
                    Pair<Long, byte[]> audioPacket = pendingFrames.take();
                    // Skips the empty stop marker that stop offers to unblock take, as well as any
                    // null or zero-timestamp packet.
                    if (audioPacket != null && audioPacket.first > 0 && audioPacket.second != null && audioPacket.second.length > 0) {
                        sendFrame(audioPacket);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };


    public TalkDoubleTalkClient(String deviceId, StreamControlClient streamControlClient, String mode) {
        super(deviceId, streamControlClient, mode);
        Arrays.fill(blankSamples, (short) (-1));
        // Computed once here; getWatermarkBytes encodes it again for every packet sent while real
        // audio is off.
        watermarkSamples = AudioProcess.watermark(blankSamples, blankSamples.length);
        pendingFrames = new LinkedBlockingQueue<>();
    }

    @Override
    public void setDoubleTalkStreamCallback(DoubleTalkStreamCallback callback) {
        this.callback = callback;
    }

    @Override
    void start() {
        // Only start once
        if (started.get()) return;
        // Set before anything can fail; the early return after an initAudio error clears it
        // again.
        started.set(true);

        // A single thread, so frames leave in the order they were queued.
        executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-AecDoubleTalkClient." + "speakerService-" + threadCounter.incrementAndGet());
                return thread;
            }
        });

        try {
            initAudio();
        } catch (Exception e) {
            e.printStackTrace();
            // On an init failure, the started flag is cleared and the executor is dropped, and the
            // error is reported on the main thread. startDoubleTalk is then never reached.
            started.set(false);
            executor.shutdownNow();
            Observable.just(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            handleStreamError(s);
                        }

                        public void handleStreamError(String streamId) {
                            callback.onStreamError(streamId);
                        }
                    });
            return;
        }
        // Passes this object as the stream callback. The later onStreamStarted starts the sender
        // and the recorder.
        StreamManager.getInstance().startDoubleTalk(deviceId, this, streamControlClient, talkMode);
    }

    @Override
    void stop() {
        started.set(false);
        // Marker packet with an empty payload. It wakes a speaker blocked in take, and the length
        // check skips it.
        pendingFrames.offer(new Pair<>(System.currentTimeMillis(), new byte[]{}));
        //Stop thread
        synchronized (lock) {
            // Wakes a speaker that is waiting on the lock so it can see that started is false.
            lock.notifyAll();
        }
        // Recording is stopped and joined before release, so the recorder thread cannot read from
        // a released AudioRecord.
        stopRecording();
        releaseAudio();
        pendingFrames.clear();
        if (executor != null) {
            executor.shutdownNow();
        }
        pcmQueue.clear();
        // Pending main-thread dispatches may still run after this point; each dispatch method
        // null-checks callback for that reason.
        callback = null;

        StreamManager.getInstance().stopDoubleTalk(deviceId);
    }

    private void startStreaming() {
        StreamManager.getInstance().notifyDoubleTalkStarted(deviceId);

        // The StreamManager notification above is sent on every call; only the first call starts
        // recording.
        if (recording.get()) return;
        recording.set(true);
        startRecording();
    }

    protected byte[] getWatermarkBytes() {
        return watermarkSamples != null ? G711Utils.encode(watermarkSamples) : null;
    }

    private void sendFrame(Pair<Long, byte[]> audioData) {
        sendAudioPacket(audioData);
    }

    private void sendAudioPacket(Pair<Long, byte[]> audioPacket) {
        if (!started.get()) {
            return;
        }
        // If real audio is on but the payload is null, this one-byte default is still sent,
        // because its length is 1.
        byte[] encodedSamples = new byte[]{0x0};
        byte[] pcmDataShort = audioPacket.second;

        if (realAudioEnabled.get()) {
            if (pcmDataShort != null) {
                // The payload holds little-endian 16-bit PCM bytes from RecorderThread; the byte
                // count is passed as the length.
                encodedSamples = G711Utils.encode(pcmDataShort, pcmDataShort.length);
            }
        } else {
            encodedSamples = getWatermarkBytes();
        }

        if (encodedSamples != null && encodedSamples.length > 0) {
            StreamManager.getInstance().sendDoubleTalkData(deviceId, encodedSamples);
        }
    }

    @Override
    public void onStreamStarted(String deviceId) {

        // Runs the sender only while started is set and the executor is still live. A call after
        // stop therefore submits nothing.
        if (started.get() && executor != null && !executor.isShutdown()) {
            executor.execute(speakerRunnable);
        }

        Observable.just(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    dispatchStreamStarted(s);
                });
        startStreaming();
    }

    private void dispatchStreamStarted(String streamId) {
        if (callback != null) {
            callback.onStreamStarted(streamId);
        }
    }

    @Override
    public void onDataSent(String deviceId, int buffLevel) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    dispatchDataSent(deviceId, buffLevel, i);
                });
    }

    private void dispatchDataSent(String streamId, int buffLevel, Integer i) {
        if (callback != null) {
            callback.onDataSent(streamId, buffLevel);
        }
    }

    @Override
    public void onDataSendFailed(String deviceId, int buffLevel, Exception e) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    dispatchSendFailure(deviceId, buffLevel, i);
                });
    }

    private void dispatchSendFailure(String streamId, int buffLevel, Integer i) {
        if (callback != null) {
            callback.onDataSendFailed(streamId, buffLevel, new Exception("SendDataFailure"));
        }
    }

    @Override
    public void onStreamError(String deviceId) {
        Observable.just(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> dispatchStreamError(s));
    }

    private void dispatchStreamError(String deviceId) {
        if (callback != null) {
            callback.onStreamError(deviceId);
        }
    }

    private void initAudio() throws Exception {
        // The buffer uses the platform minimum for 8000 Hz mono 16-bit. Reads below request 1024
        // samples at a time regardless.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioRecord = new AudioRecord(
                audioSource, sampleRate, channelConfig, audioFormat, bufferSize);

        // On failure, the record is released and nulled before throwing, so releaseAudio later
        // skips it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            int state = audioRecord.getState();
            audioRecord.release();
            audioRecord = null;
            throw new Exception("AudioRecord initialization failed:" + state);
        }

        if (AcousticEchoCanceler.isAvailable()) {
            // Both effects attach to this record's audio session id and are enabled only if the
            // platform creates them.
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            }
        }
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
            }
        }


        // A new RecorderThread is created on each init, because a Thread can be started only once;
        // startRecording must follow initAudio.
        recorderThread = new RecorderThread();
    }

    /**
     * 开始录音。
     */
    public int startRecording() {
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.startRecording();
        }
        // recorderThread is started unconditionally, so initAudio must have run first.
        recorderThread.start();
        Log.debug(TAG, "Audio recorder start");
        return 0;
    }

    /**
     * 停止录音。
     */
    public int stopRecording() {
        recording.set(false);
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
            // Stopping the record lets a blocked read return, so the loop can see that recording
            // is false and exit before join.
            audioRecord.stop();
        }
        try {
            if (recorderThread != null) {
                recorderThread.join();
            }
        } catch (InterruptedException e) {
            Log.debug(TAG, "" + e);
        }
        return 0;
    }

    private int releaseAudio() {
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.release();
            audioRecord = null;
        }

        if (AcousticEchoCanceler.isAvailable()) {
            if (echoCanceler != null)
                echoCanceler.release();
        }
        if (NoiseSuppressor.isAvailable()) {
            if (noiseSuppressor != null)
                noiseSuppressor.release();
        }
        Log.debug(TAG, "Audio recorder stopped");
        return 0;
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {

    }

    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {

    }

    private class RecorderThread extends Thread {
        public RecorderThread() {
            super("tp-recorder");
        }

        @Override
        public void run() {
            // byteBuffer is reused for every frame, which is why frames are cloned before
            // queueing.
            byte[] byteBuffer = new byte[frameSize * 2];
            short[] shortBuffer = new short[frameSize];
            int numInSTMBuffer = 0;

            Log.debug(TAG, "Recording...");

            while (recording.get()) {
                if (audioRecord != null &&
                        audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                    // The read returns the count of samples read. A negative error code makes the
                    // copy loop below do nothing.
                    numInSTMBuffer = audioRecord.read(shortBuffer, 0, frameSize);
                    for (int i = 0; i < numInSTMBuffer; i++) {
                        try {
                            pcmQueue.put(shortBuffer[i]);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Samples build up across reads until a whole frame of 1024 is queued.
                    // Leftovers past 1024 wait for the next frame.
                    if (pcmQueue.size() >= frameSize) {

                        // An interrupted take is retried for the same slot
                        int i = 0;
                        while (i < frameSize) {
                            try {
                                short fetchedShort = pcmQueue.take();
                                // Low byte first: a sample of 0x1234 becomes bytes 0x34 then 0x12.
                                byteBuffer[i * 2] = (byte) (fetchedShort & 0xff);
                                byteBuffer[i * 2 + 1] = (byte) ((fetchedShort >> 8) & 0xff);
                                i++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (recording.get()) {
                            // The frame is timestamped now, and a copy is queued so the next frame
                            // cannot overwrite it.
                            pendingFrames.offer(new Pair<>(System.currentTimeMillis(), byteBuffer.clone()));

                            // The speaker is first woken after the seventh frame, when the size
                            // exceeds 6. From then on, every new frame notifies it.
                            if (!bufferReady && pendingFrames.size() > 6) {
                                bufferReady = true;
                            }

                            if (bufferReady) {
                                synchronized (lock) {
                                    lock.notifyAll();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
