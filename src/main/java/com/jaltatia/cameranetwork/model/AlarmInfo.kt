/*
 * The alarm section as Gson reads it; modes holds raw strings that AlarmMode.fromStringList turns
 * into known modes.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class AlarmInfo(
    @SerializedName("alarm_type")
    val alarmType: String?,
    val enabled: String?,
    @SerializedName("light_type")
    val lightType: String?,
    @SerializedName("alarm_mode")
    val modes: List<String>?
)
