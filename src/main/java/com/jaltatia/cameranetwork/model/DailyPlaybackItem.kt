package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A recording; start and end are epoch seconds.
 */
data class DailyPlaybackItem(
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    val type: String?
)
