package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera request the cloud hands on to the device with this id.
 */
data class PassThroughRequestData<T>(
    @SerializedName("requestData")
    val requestData: T,
    @SerializedName("deviceId")
    val deviceId: String?
)
