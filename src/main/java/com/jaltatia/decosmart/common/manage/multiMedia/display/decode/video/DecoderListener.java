package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

/**
 * What a decoder reports back: each input it took (queued for display, submitted for capture) or
 * turned away, failures, and the frames asked for with requestCapture.
 */
public interface DecoderListener {
    void onInputQueued(StreamMediaData mediaData);

    void onInputSubmitted(StreamMediaData mediaData);

    void onInputRejected(StreamMediaData mediaData);

    void onDecodeError();

    void onInitError();

    void onFrameCaptured(YuvFrame yuvFrame, CaptureType captureType);
}
