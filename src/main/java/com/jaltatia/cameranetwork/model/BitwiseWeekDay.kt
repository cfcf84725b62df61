package com.jaltatia.cameranetwork.model

/**
 * Week days as bits of a day set.
 */
enum class BitwiseWeekDay(val bit: Int) {
    SUNDAY(1),
    MONDAY(2),
    TUESDAY(4),
    WEDNESDAY(8),
    THURSDAY(16),
    FRIDAY(32),
    SATURDAY(64)
}
