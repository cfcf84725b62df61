/*
 * Device identity under the short wire names dev_alias and dev_id, unlike BasicInfo's device_
 * names.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class SystemInfo(
    @SerializedName("dev_alias")
    val deviceAlias: String?,
    @SerializedName("dev_id")
    val deviceId: String?,
    val mac: String?,
    val model: String?
)
