package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The image's light settings: the light frequency mode and the night vision mode.
 */
data class Light(
    @SerializedName("light_freq_mode")
    val mode: String?,
    @SerializedName("night_vision_mode")
    val nightVisionMode: String?
) {
    fun getNightMode(): NightMode? = NightMode.fromString(nightVisionMode)
}
