/*
 * Light frequency modes by raw value; fromString reads null or any other text, such as "55", as
 * AUTO.
 */
package com.jaltatia.cameranetwork.model

enum class LightFrequencyMode(val raw: String) {
    AUTO("auto"),
    FREQUENCY_50_HZ("50"),
    FREQUENCY_60_HZ("60");

    companion object {
        /**
         * Unknown values read as AUTO.
         */
        @JvmStatic
        fun fromString(raw: String?): LightFrequencyMode = values().firstOrNull { it.raw == raw } ?: AUTO
    }
}
