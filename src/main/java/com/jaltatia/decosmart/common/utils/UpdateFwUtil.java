package com.jaltatia.decosmart.common.utils;

/**
 * Firmware update helpers of the live screen.
 */
public class UpdateFwUtil {

    /**
     * Implemented by views that show a camera's firmware update; it declares no callbacks of its own.
     */
    public interface UpdateFwListener {
    }
}
