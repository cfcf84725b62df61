/*
 * Decoded PCM frames pass from queueData through a blocking queue to the thread that the
 * constructor starts. That thread waits until bufferFrames frames are queued, then takes frames
 * one by one. It creates the AudioPlayer on the first frame, writes each frame to it and reports
 * the frame to the listener. pause() empties the queue and pauses the player. release() ends the
 * thread, which releases the player on its way out. Volume is stored so that a player created
 * later starts with it.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio;

import android.media.AudioFormat;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.DecoderListener;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays the camera's audio, already decoded to 16-bit PCM at 8000 Hz mono (G.711 is decoded in
 * software by the stream), on its own thread. Playback starts once bufferFrames frames are queued,
 * which absorbs network jitter.
 */
public class AudioSoftwareDecoder implements AudioDecoder, Runnable {
    /**
     * Index of 8000 Hz in AudioPlayer's sample-rate table.
     */
    private static final int SAMPLE_RATE_INDEX_8000 = 11;

    private final LinkedBlockingQueue<StreamMediaData> queue = new LinkedBlockingQueue<>();
    private final int bufferFrames;
    private AudioPlayer audioPlayer;
    private DecoderListener listener;
    private volatile boolean running = true;
    private volatile boolean paused;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    public AudioSoftwareDecoder(int bufferFrames) {
        this.bufferFrames = bufferFrames;
        new Thread(this, "AudioSoftwareDecoder").start();
    }

    @Override
    public void setOnDecoderListener(DecoderListener decoderListener) {
        listener = decoderListener;
    }

    @Override
    public void queueData(StreamMediaData streamMediaData) {
        // Frames that arrive while paused or after release are dropped, not kept for later.
        if (running && !paused && streamMediaData != null && streamMediaData.rawData != null) {
            queue.offer(streamMediaData);
        }
    }

    @Override
    public void run() {
        try {
            // The queue is polled every 10 ms. With bufferFrames 5, nothing is written until 5
            // frames are waiting; 0 or less starts at once. This wait happens once per thread, so
            // resume() does not buffer again.
            while (running && queue.size() < bufferFrames) {
                Thread.sleep(10);
            }
            while (running) {
                StreamMediaData data = queue.take();
                // The empty frame that release() queues wakes take() and is skipped here. Frames
                // still queued after a pause are skipped the same way.
                if (!running || data.rawData == null || data.rawData.length == 0 || paused) {
                    continue;
                }
                // The player is created on this thread, with the last volume set.
                if (audioPlayer == null) {
                    audioPlayer = new AudioPlayer(SAMPLE_RATE_INDEX_8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    audioPlayer.setVolume(leftVolume, rightVolume);
                    audioPlayer.play();
                }
                audioPlayer.write(data.rawData);
                DecoderListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onInputQueued(data);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends playback the same way release() does, and the player is still
            // released below.
            running = false;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void pause() {
        paused = true;
        // Buffered frames are discarded, so resume() plays new audio and not what was queued
        // before the pause.
        queue.clear();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void resume() {
        paused = false;
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
    }

    @Override
    public void setPlayRate(float rate) {
        if (audioPlayer != null) {
            audioPlayer.setPlayRate(rate);
        }
    }

    @Override
    public void setVideoTimestamp(long timestamp) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (audioPlayer != null) {
            audioPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Ends the playing thread, which releases the player.
     */
    @Override
    public void release() {
        running = false;
        listener = null;
        // take() would block forever on an empty queue, so a frame is queued to wake the thread
        // and let it see that running is false.
        queue.offer(new StreamMediaData());
    }
}
