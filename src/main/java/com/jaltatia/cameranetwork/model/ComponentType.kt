package com.jaltatia.cameranetwork.model

import java.util.Locale

/**
 * Features a camera lists in its app component list, by name in lower case.
 */
enum class ComponentType {
    ACCOUNT, ALERT, AUDIO, DETECTION, FIRMWARE, LED, LEN_MASK, PLAYBACK, PTZ, RECORD, SD_CARD,
    SYSTEM, TIME_ZONE, VIDEO_ROTATION;

    val value: String
        get() = name.lowercase(Locale.US)
}
