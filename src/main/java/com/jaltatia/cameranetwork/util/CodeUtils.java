package com.jaltatia.cameranetwork.util;

/**
 * Reads the numeric codes the camera sends as text.
 */
final class CodeUtils {
    private CodeUtils() {
    }

    /**
     * The number in tag, or defaultValue when tag is not one.
     */
    static int getCodeValue(String tag, int defaultValue) {
        try {
            return Integer.parseInt(tag.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
