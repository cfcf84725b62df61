/*
 * Holds the picture size that DecoderUtils.parseSps writes. VideoHardwareDecoder uses it only when
 * both values are positive.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

/**
 * Picture size read from a stream's SPS.
 */
public class VideoProperty {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
