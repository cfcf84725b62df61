package com.jaltatia.cameranetwork.model

/**
 * A time span of a day. type is the recording type in a record plan (1 continuous, 2 alarm) and
 * the set of week days (BitwiseWeekDay bits) in an alarm plan.
 */
data class Schedule(
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val type: Int
) {
    /**
     * Ends before it starts, so it runs past midnight into the next day.
     */
    val isCrossTwoDays: Boolean
        get() = endHour * 60 + endMinute < startHour * 60 + startMinute
}
