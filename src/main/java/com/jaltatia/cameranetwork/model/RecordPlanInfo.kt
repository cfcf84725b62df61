package com.jaltatia.cameranetwork.model

/**
 * The recording plan, one schedule string a day.
 */
data class RecordPlanInfo(
    var enabled: String?,
    val monday: String?,
    val tuesday: String?,
    val wednesday: String?,
    val thursday: String?,
    val friday: String?,
    val saturday: String?,
    val sunday: String?
)
