/*
 * Alarm sounds by their raw values "0" and "1"; fromString maps null and any unknown text to
 * ALARM.
 */
package com.jaltatia.cameranetwork.model

enum class AlarmSoundType(val raw: String) {
    ALARM("0"),
    NOTICE("1");

    companion object {
        /**
         * Unknown values read as ALARM.
         */
        @JvmStatic
        fun fromString(raw: String?): AlarmSoundType = values().firstOrNull { it.raw == raw } ?: ALARM
    }
}
