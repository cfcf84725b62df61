/*
 * Gson maps the JSON field user_id to an integer id.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class VodUserId(
    @SerializedName("user_id")
    val id: Int
)
