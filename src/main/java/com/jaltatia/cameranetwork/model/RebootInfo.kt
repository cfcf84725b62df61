/*
 * Timed reboot settings: day, repeat, switch and the time, read from reboot_time.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class RebootInfo(
    val day: String?,
    val repeat: String?,
    val enabled: String?,
    @SerializedName("reboot_time")
    val time: String?
)
