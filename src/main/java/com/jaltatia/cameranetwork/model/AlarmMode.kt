package com.jaltatia.cameranetwork.model

/**
 * How an alarm shows itself; raw values that are not known are left out of a list.
 */
enum class AlarmMode(val raw: String) {
    LIGHT("light"),
    SOUND("sound");

    companion object {
        @JvmStatic
        fun fromStringList(list: List<String>?): List<AlarmMode> =
            list.orEmpty().mapNotNull { raw -> values().firstOrNull { it.raw == raw } }
    }
}
