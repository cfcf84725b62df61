package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

/**
 * A video decoder fed H.264 frames one at a time. After release() the instance is not used again.
 */
public interface VideoDecoder {
    void decode(StreamMediaData mediaData);

    /**
     * The next decoded frame goes to the listener's onFrameCaptured with this type.
     */
    void requestCapture(CaptureType captureType);

    void cancelCapture();

    void release();
}
