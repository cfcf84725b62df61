/*
 * Contract for an audio decoder that accepts stream packets through queueData, reports through a
 * DecoderListener, and controls playback through pause, resume, rate, volume and release.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.DecoderListener;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

public interface AudioDecoder {

    void setOnDecoderListener(DecoderListener decoderListener);

    void queueData(StreamMediaData streamMediaData);

    void pause();

    void resume();

    void setPlayRate(float rate);

    void setVideoTimestamp(long timestamp);

    void release();

    void setVolume(float leftVolume,float rightVolume);
}
