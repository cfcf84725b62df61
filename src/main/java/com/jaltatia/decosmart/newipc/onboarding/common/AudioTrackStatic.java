/*
 * Holds fixed audio format values (16000 Hz sample rate, 16-bit depth, one channel) and declares
 * an empty listener interface.
 */
package com.jaltatia.decosmart.newipc.onboarding.common;

public class AudioTrackStatic {

    private static final String TAG = "AudioTrackStatic";
    /**
     * 采样率 - 16000Hz
     */
    private int sampleRate              = 16000;

    private int bitDepth                = 16;
    private int channelCount            = 1;

    public interface AudioTrackStaticListener {

    }

}
