/*
 * Converts between lists of week days and the bitmask that holds one bit per day.
 */
package com.jaltatia.cameranetwork.model

object BitwiseWeekDayUtils {
    @JvmStatic
    fun getAllDays(): List<BitwiseWeekDay> = BitwiseWeekDay.values().toList()

    /**
     * ORs the bits, so duplicates change nothing: [MONDAY, FRIDAY] gives 2 or 32 = 34.
     */
    @JvmStatic
    fun daysToRawSet(days: List<BitwiseWeekDay>): Int = days.fold(0) { set, day -> set or day.bit }

    @JvmStatic
    fun daysFromRawSet(set: Int): List<BitwiseWeekDay> = BitwiseWeekDay.values().filter { set and it.bit != 0 }

    /**
     * Only the seven day bits count, so 127 and 255 are both every day.
     */
    @JvmStatic
    fun isEveryday(set: Int): Boolean = daysFromRawSet(set).size == BitwiseWeekDay.values().size

    /**
     * Exact match on 65, so a set with any other day also set is not a weekend.
     */
    @JvmStatic
    fun isWeekend(set: Int): Boolean = set == daysToRawSet(listOf(BitwiseWeekDay.SATURDAY, BitwiseWeekDay.SUNDAY))

    @JvmStatic
    fun isWorkday(set: Int): Boolean = set == daysToRawSet(listOf(BitwiseWeekDay.MONDAY, BitwiseWeekDay.TUESDAY,
        BitwiseWeekDay.WEDNESDAY, BitwiseWeekDay.THURSDAY, BitwiseWeekDay.FRIDAY))
}
