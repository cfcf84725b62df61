/*
 * Model reads the BASIC section into this: the time zone and its zone_id.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class Timezone(
    val timezone: String?,
    @SerializedName("zone_id")
    val zoneId: String?
)
