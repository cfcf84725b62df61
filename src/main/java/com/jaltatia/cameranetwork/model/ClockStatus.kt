package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's wall time as text and its clock in epoch seconds.
 */
data class ClockStatus(
    @SerializedName("local_time")
    val localTime: String?,
    val seconds: Long
)
