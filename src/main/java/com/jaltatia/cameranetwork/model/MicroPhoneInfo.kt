/*
 * Microphone settings from the audio config module, every value kept as the raw string Gson reads.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class MicroPhoneInfo(
    val volume: String?,
    val mute: String?,
    @SerializedName("sampling_rate")
    val samplingRate: String?,
    val channels: String?,
    @SerializedName("encode_type")
    val encodeType: String?
)
