/*
 * The camera's HTTP and RTSP ports, read from their snake_case wire names.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class StreamService(
    @SerializedName("http_port")
    val httpPort: Int,
    @SerializedName("rtsp_port")
    val rtspPort: Int
)
