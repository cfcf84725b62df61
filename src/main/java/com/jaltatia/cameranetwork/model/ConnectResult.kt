/*
 * The integer Gson reads from "connect_time"; a missing key reads as 0.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class ConnectResult(
    @SerializedName("connect_time")
    val connectTime: Int
)
