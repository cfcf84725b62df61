/*
 * Carries the device's answer in the responseData field of a pass-through reply.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class PassThroughResponseData<T>(
    @SerializedName("responseData")
    val responseData: T
)
