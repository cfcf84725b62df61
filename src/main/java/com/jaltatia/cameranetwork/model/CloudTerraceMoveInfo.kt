package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A relative pan (x) and tilt (y) step.
 */
data class CloudTerraceMoveInfo(
    @SerializedName("x_coord")
    val x: String?,
    @SerializedName("y_coord")
    val y: String?
)
