/*
 * One disk's status and space figures, all raw strings; Model reads the hard disk info table into
 * these.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class HardDiskInfo(
    val status: String?,
    @SerializedName("total_space")
    val totalSpace: String?,
    @SerializedName("video_total_space")
    val totalVideoSpace: String?,
    @SerializedName("video_free_space")
    val freeVideoSpace: String?
)
