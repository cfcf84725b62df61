/*
 * Storage card format progress, read from format_progress.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class SdCardFormatProgress(
    @SerializedName("format_progress")
    val progress: Int
)
