package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

/**
 * Decodes the same frames as the display decoder, off screen, so that screenshots, snapshots and
 * previews can be taken from them with requestCapture.
 */
public class ImageHardwareDecoder extends VideoHardwareDecoder {

    public ImageHardwareDecoder(int width, int height) {
        super(null, width, height);
    }

    @Override
    protected void onQueued(StreamMediaData mediaData) {
        if (listener != null) {
            listener.onInputSubmitted(mediaData);
        }
    }
}
