/*
 * Type and time of the last alarm, both kept as raw strings.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class LastAlarmInfo(
    @SerializedName("last_alarm_type")
    val alarmType: String?,
    @SerializedName("last_alarm_time")
    val alarmTime: String?
)
