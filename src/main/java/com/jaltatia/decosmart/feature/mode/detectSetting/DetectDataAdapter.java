/*
 * Non-instantiable final class with a private constructor and no members.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

public final class DetectDataAdapter {
    private DetectDataAdapter() {
    }
}
