package com.jaltatia.cameranetwork.business.model

/**
 * Stream resolutions by name and as "width*height".
 */
enum class VideoResolution(val value: String, val resolution: String) {
    RESOLUTION_1080P("1080P", "1920*1080"),
    PREVIEW_HD("HD", "1280*720"),
    PREVIEW_VGA("VGA", "640*360");

    val resolutionPixels: Int
        get() = resolution.split('*').map { it.toInt() }.reduce { w, h -> w * h }

    companion object {
        /**
         * Takes a name or a "width*height"; anything else gives null.
         */
        @JvmStatic
        fun fromString(text: String?): VideoResolution? =
            values().firstOrNull { it.value == text || it.resolution == text }
    }
}
