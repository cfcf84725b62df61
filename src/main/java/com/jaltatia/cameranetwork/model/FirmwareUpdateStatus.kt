package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * "normal" while no update runs.
 */
data class FirmwareUpdateStatus(
    val status: String?,
    @SerializedName("last_upgrading_success")
    val lastUpgradingSuccess: Boolean
)
