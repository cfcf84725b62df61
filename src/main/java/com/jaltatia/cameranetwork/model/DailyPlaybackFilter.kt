package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * One day's recordings of a channel; a range asks for the items from start to end index,
 * both included.
 */
data class DailyPlaybackFilter @JvmOverloads constructor(
    val channel: Int,
    val date: String?,
    @SerializedName("start_index")
    val startIndex: Int? = null,
    @SerializedName("end_index")
    val endIndex: Int? = null
)
