package com.jaltatia.cameranetwork.model

import java.util.Locale

/**
 * Schedules on the wire are "HHMM-HHMM:type" entries, several joined by commas.
 */
object ScheduleParser {
    private val entry = Regex("(\\d{2})(\\d{2})-(\\d{2})(\\d{2}):(\\d+)")

    @JvmStatic
    fun parseSchedules(text: String?): List<Schedule> = entry.findAll(text.orEmpty()).map {
        val v = it.groupValues
        Schedule(v[1].toInt(), v[2].toInt(), v[3].toInt(), v[4].toInt(), v[5].toInt())
    }.toList()

    /**
     * The first entry; a plan without one reads as the whole day on no day.
     */
    @JvmStatic
    fun parseSchedule(text: String?): Schedule = parseSchedules(text).firstOrNull() ?: Schedule(0, 0, 24, 0, 0)

    @JvmStatic
    fun formatRecordSchedules(schedules: List<Schedule>?): String = schedules.orEmpty().joinToString(",") { format(it) }

    @JvmStatic
    fun formatAlarmSchedule(schedule: Schedule): String = format(schedule)

    private fun format(s: Schedule): String = String.format(Locale.US, "%02d%02d-%02d%02d:%d",
        s.startHour, s.startMinute, s.endHour, s.endMinute, s.type)
}
