/*
 * Progress of a firmware download and of its upgrade, as two integers Gson reads.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class FirmwareUpdateInfo(
    @SerializedName("download_progress")
    val downloadProgress: Int,
    @SerializedName("upgrade_progress")
    val upgradeProgress: Int
)
