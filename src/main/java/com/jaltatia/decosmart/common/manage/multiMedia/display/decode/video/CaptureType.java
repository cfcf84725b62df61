package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

/**
 * Why a decoded frame is asked for: kept before a pause, a screenshot, a snapshot saved with a
 * recording, or a preview image.
 */
public enum CaptureType {
    BEFORE_PAUSE,
    SCREENSHOT,
    SHAPSHOT,
    PRRVIEW
}
