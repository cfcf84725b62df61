/*
 * Wraps a streaming AudioTrack for decoded PCM, sized from a sample-rate index and a channel mask.
 * The constructor builds the track with AudioTrack.Builder on API 23 and later, or with the legacy
 * constructor before that, using four times the minimum buffer. It attaches an echo canceler and a
 * noise suppressor when available and applies the stored volume. write simulates faster playback
 * by dropping chunks, pause flushes buffered audio, and release frees the track and effects.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

public class AudioPlayer {

    private static final int sampleRates[] = {96000, 88200, 64000, 48000,
            44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000,
            7350, 0, 0, 0
    };

    private AudioTrack audioTrack;

    public AudioPlayer(int sampleRateIndex,int channelMask,int encoding){
        // sampleRateIndex indexes the table above, so it must be 0 to 15; for example 4 selects
        // 44100 Hz.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRates[sampleRateIndex],channelMask,encoding);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRates[sampleRateIndex]).setChannelMask(channelMask).build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minBufferSize * 4)
                    .build();
        else
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,sampleRates[sampleRateIndex],channelMask,encoding,
                                    minBufferSize*4,AudioTrack.MODE_STREAM);
        if (AcousticEchoCanceler.isAvailable()){
            echoCanceler = AcousticEchoCanceler.create(audioTrack.getAudioSessionId());
            if (echoCanceler != null)
                echoCanceler.setEnabled(true);
        }
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioTrack
                    .getAudioSessionId());
            if (noiseSuppressor != null)
                noiseSuppressor.setEnabled(true);
        }
        // Field initializers run before this body even though they are declared below, so volume
        // already holds AudioTrack.getMaxVolume() and the effect fields are not reset afterwards.
        applyVolume(volume);
    }

    private AcousticEchoCanceler echoCanceler = null;
    private NoiseSuppressor noiseSuppressor = null;
    private boolean paused = false;
    private float playRate = 1;
    private int dropCounter = 0;
    private float volumeScale = 1.0f;

    private float volume = AudioTrack.getMaxVolume();


    public void play(){
        audioTrack.play();
    }

    /**
     * At rate 1.5 the counter lets two writes through and drops the third; at rate 2 every second
     * write is dropped. Any other rate writes everything and leaves the counter unchanged. Rates
     * are compared exactly, so 1.49 counts as normal speed.
     */
    public void write(byte[] data){
        if (!paused)
        {
            if (playRate == 1.5f)
            {
                if (dropCounter >= 2)
                {
                    dropCounter = 0;
                    return;
                }
                dropCounter++;
            }
            else if (playRate == 2)
            {
                if (dropCounter >= 1)
                {
                    dropCounter = 0;
                    return;
                }
                dropCounter++;
            }
            audioTrack.write(data,0,data.length);
        }

    }

    public void setPlayRate(float rate)
    {
        playRate = rate;
    }

    public void pause(){
        paused = true;
        if (audioTrack != null){
            try {
                // flush after pause discards data already written but not yet played.
                audioTrack.pause();
                audioTrack.flush();
            }catch (Exception e){
            }
        }
    }
    public void resume(){
        paused = false;
        if (audioTrack != null){
            try {
                audioTrack.play();
            }catch (Exception e){

            }
        }
    }
    public void release(){

        if (audioTrack != null){
            try {
                audioTrack.stop();
                audioTrack.release();
            }catch (Exception e){
            }
            // Nulling the track makes later volume changes no-ops.
            audioTrack = null;
        }
        if (AcousticEchoCanceler.isAvailable())
        {
            if (echoCanceler != null)
                echoCanceler.release();
        }

        if (NoiseSuppressor.isAvailable())
        {
            if (noiseSuppressor != null)
                noiseSuppressor.release();
        }

    }

    /**
     * left is stored as the base volume and right as a multiplier, and their product is applied to
     * both channels; 0.5 and 0.8 give 0.4.
     */
    public void setVolume(float left , float right){
        volume = left;
        volumeScale = right;
        applyVolume(volume);
    }

    private void applyVolume(float vol){
        if (audioTrack != null){
            // The single-gain setVolume exists from API 21; older versions set the same gain on
            // both channels with setStereoVolume.
            if (android.os.Build.VERSION.SDK_INT>=21)
                audioTrack.setVolume(vol * volumeScale);
            else
                audioTrack.setStereoVolume(vol*volumeScale, vol*volumeScale);
        }
    }

}
