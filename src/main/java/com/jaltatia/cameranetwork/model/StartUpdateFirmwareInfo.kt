/*
 * Model reads the whole reply that starts a firmware update into this: its reboot and upgrade
 * times.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class StartUpdateFirmwareInfo(
    @SerializedName("reboot_time")
    val rebootTime: Int,
    @SerializedName("upgrade_time")
    val upgradeTime: Int
)
