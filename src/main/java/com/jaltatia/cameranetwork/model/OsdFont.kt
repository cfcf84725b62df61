/*
 * OSD font size and color type, each "auto" when the constructor is not given it.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class OsdFont(
    val size: String? = "auto",
    @SerializedName("color_type")
    val colorType: String? = "auto"
)
