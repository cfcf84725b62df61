/*
 * A date range for playback, sent on the wire as start_date and end_date.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class YearlyPlaybackFilter(
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?
)
