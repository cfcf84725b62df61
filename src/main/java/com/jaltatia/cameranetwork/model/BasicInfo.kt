package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The device's identity, read from both device info sections.
 */
data class BasicInfo(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("device_alias")
    val deviceAlias: String?,
    @SerializedName("device_model")
    val model: String?,
    @SerializedName("hw_version")
    val hardwareVer: String?,
    @SerializedName("sw_version")
    val softwareVer: String?,
    val mac: String?
)
