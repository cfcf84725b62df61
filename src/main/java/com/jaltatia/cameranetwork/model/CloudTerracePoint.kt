/*
 * A name and a save_ptz value, with the names Gson uses on the wire.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class CloudTerracePoint(
    val name: String?,
    @SerializedName("save_ptz")
    val savePtz: String?
)
