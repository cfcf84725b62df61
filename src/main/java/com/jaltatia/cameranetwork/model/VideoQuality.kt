/*
 * Gson-mapped settings of one video stream, with every value kept as a string and a helper that
 * turns the resolution into numbers.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class VideoQuality(
    val resolution: String,
    @SerializedName("bitrate_type")
    val bitRateType: String,
    @SerializedName("stream_type")
    val streamType: String,
    val quality: String,
    val bitRate: String,
    @SerializedName("frame_rate")
    val frameRate: String
) {
    // Parses "width*height"; parts that are missing or not numbers become 0
    val parsedResolution: Resolution
        get() {
            val dimens = resolution.split('*')
            var width = 0
            var height = 0

            // Any other part count yields 0 by 0, e.g. "1920x1080" or "1920*1080*2".
            if (dimens.size == 2) {
                width = dimens[0].toIntOrNull() ?: 0
                // "640*abc" gives 640 by 0.
                height = dimens[1].toIntOrNull() ?: 0
            }

            return Resolution(width, height)
        }
}
