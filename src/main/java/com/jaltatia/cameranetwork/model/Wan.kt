/*
 * Holds the ipaddr JSON field as a mutable ipAddress string.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class Wan(
    @SerializedName("ipaddr")
    var ipAddress: String
)
