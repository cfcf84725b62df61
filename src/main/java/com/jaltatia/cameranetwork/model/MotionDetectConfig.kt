package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class MotionDetectConfig(
    @SerializedName("digital_sensitivity")
    val digitalSensitivity: String?,
    val enabled: String?
)
