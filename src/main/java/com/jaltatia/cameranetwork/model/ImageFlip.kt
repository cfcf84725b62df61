/*
 * The flip type as raw text; the Boolean constructor stores OptionSwitch's raw value for on or
 * off.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class ImageFlip(
    @SerializedName("flip_type")
    val flipType: String?
) {
    constructor(enable: Boolean) : this(OptionSwitch.fromBoolean(enable).raw)
}
