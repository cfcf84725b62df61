package com.jaltatia.cameranetwork.model

import java.util.Locale

/**
 * Modules of the camera's settings; the wire name is the constant's name in lower case.
 */
enum class Module {
    APP_COMPONENT, AUDIO_CONFIG, CERT, CLOUD_CONFIG, CLOUD_STATUS, DEVICE_INFO, HARD_DISK_MANAGE,
    IMAGE, LANGUAGE, LED, LENS_MASK, MOTION_DETECTION, MOTOR, MSG_ALARM, MSG_ALARM_PLAN, NETWORK,
    ON_BOARDING, OSD, PLAYBACK, PRESET, RECORD_PLAN, SYSTEM, TIMING_REBOOT, USER_MANAGEMENT, VIDEO,
    WLAN;

    val value: String
        get() = name.lowercase(Locale.US)

    companion object {
        @JvmStatic
        fun fromValue(value: String): Module? = values().firstOrNull { it.value == value }
    }
}
