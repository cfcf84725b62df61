/*
 * The bind status, kept as the raw text Gson reads from "bind_status".
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class BindStatus(
    @SerializedName("bind_status")
    val bindStatus: String?
)
