/*
 * Answers two questions about the running platform: its API level, and whether its codec list has
 * an H.264 decoder.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * What the platform offers the codecs.
 */
public class AndroidApiUtils {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True when the platform has an H.264 ("video/avc") decoder.
     */
    public static boolean isHardwareDecodeSupported() {
        // This constructor and getCodecInfos exist only from API 21 (Lollipop) on. The loop skips
        // encoders and returns at the first decoder that lists video/avc, compared without regard
        // to case.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
