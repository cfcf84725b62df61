/*
 * Night mode wire strings as constants; fromString gives null for a null or unknown string.
 */
package com.jaltatia.cameranetwork.model

enum class NightMode(val raw: String) {
    AUTO("auto"),
    DAY("day"),
    NIGHT("night");

    companion object {
        @JvmStatic
        fun fromString(raw: String?): NightMode? = values().firstOrNull { it.raw == raw }
    }
}
