/*
 * The alarm plan section: an enabled flag and the raw plan text under "alarm_plan_1".
 */
package com.jaltatia.cameranetwork.model

data class AlarmPlanInfo(
    val enabled: String?,
    @com.google.gson.annotations.SerializedName("alarm_plan_1")
    val plan: String?
)
