package com.jaltatia.cameranetwork.model

/**
 * The camera's "on"/"off" switches; toString gives the raw value.
 */
enum class OptionSwitch(val raw: String) {
    ON("on"),
    OFF("off");

    override fun toString(): String = raw

    companion object {
        @JvmStatic
        fun fromBoolean(on: Boolean): OptionSwitch = if (on) ON else OFF

        /**
         * Anything but "on" reads as OFF.
         */
        @JvmStatic
        fun fromString(raw: String?): OptionSwitch = if (raw == ON.raw) ON else OFF

        @JvmStatic
        fun isOn(raw: String?): Boolean = fromString(raw) == ON
    }
}
