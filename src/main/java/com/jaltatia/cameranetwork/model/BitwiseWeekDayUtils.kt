package com.jaltatia.cameranetwork.model

object BitwiseWeekDayUtils {
    @JvmStatic
    fun getAllDays(): List<BitwiseWeekDay> = BitwiseWeekDay.values().toList()

    @JvmStatic
    fun daysToRawSet(days: List<BitwiseWeekDay>): Int = days.fold(0) { set, day -> set or day.bit }

    @JvmStatic
    fun daysFromRawSet(set: Int): List<BitwiseWeekDay> = BitwiseWeekDay.values().filter { set and it.bit != 0 }

    @JvmStatic
    fun isEveryday(days: List<BitwiseWeekDay>): Boolean = days.containsAll(getAllDays())
}
