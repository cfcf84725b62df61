/*
 * Days in order from Monday, so of() maps 1 to MONDAY and 7 to SUNDAY by index; 0 or 8 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.jaltatia.cameranetwork.business.model

enum class DayOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        /**
         * 1 is MONDAY, 7 is SUNDAY.
         */
        @JvmStatic
        fun of(dayOfWeek: Int): DayOfWeek = values()[dayOfWeek - 1]
    }
}
