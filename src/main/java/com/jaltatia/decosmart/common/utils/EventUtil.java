/*
 * Turns camera event settings and readings into short strings. Schedules and motion regions are
 * flattened into compact text, durations are sorted into fixed labelled buckets, and numeric
 * connection types and levels become names. Every method is static and reads only its arguments,
 * so calls may come in any order.
 */
package com.jaltatia.decosmart.common.utils;

import com.jaltatia.cameranetwork.business.model.AlarmSchedule;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.model.BitwiseWeekDay;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.decosmart.common.analytics.GsonUtils;

import java.util.List;

public class EventUtil {

    /**
     * Builds the start time, a dash, the end time, a comma, and then each selected day's enum
     * ordinal, with no padding or separators inside the parts. For example, if the four time
     * getters give 8, 30, 17 and 0 and the days have ordinals 1 and 3, the result is "830-170,13".
     */
    public static String formatSchedule(AlarmSchedule schedule) {
        StringBuilder sb = new StringBuilder();

        Schedule rawSchedule = schedule.getRawSchedule();
        sb.append(rawSchedule.getStartHour());
        sb.append(rawSchedule.getStartMinute());
        sb.append("-");
        sb.append(rawSchedule.getEndHour());
        sb.append(rawSchedule.getEndMinute());

        sb.append(",");

        // An empty day list leaves the string ending at the comma.
        for (BitwiseWeekDay day : schedule.getDays()) {
            sb.append(day.ordinal());
        }

        return sb.toString();
    }

    /**
     * Appends the GsonUtils.toJson text for each region back to back with no separator, after
     * removing every backslash. An empty list yields an empty string.
     */
    public static String formatRegions(List<MotionDetectSetting.Region> regions) {
        StringBuilder sb = new StringBuilder();
        for (MotionDetectSetting.Region region : regions) {
            String json = GsonUtils.toJson(region).replace("\\", "");
            sb.append(json);
        }
        return sb.toString();
    }

    /**
     * The buckets step by multiples of 60 and the labels are in minutes, so the value is read in seconds.
     * For example, 90 gives "1min ~ 2min" and 1800 or more gives "> 30min". Single-minute buckets
     * stop at 10 minutes, then widen to 10 minutes each.
     */
    public static String formatMinuteRange(int seconds) {
        if (seconds >= 0 && seconds < 1 * 60) {
            return "0min ~ 1min";
        } else if (seconds >= 1 * 60 && seconds < 2 * 60) {
            return "1min ~ 2min";
        } else if (seconds >= 2 * 60 && seconds < 3 * 60) {
            return "2min ~ 3min";
        } else if (seconds >= 3 * 60 && seconds < 4 * 60) {
            return "3min ~ 4min";
        } else if (seconds >= 4 * 60 && seconds < 5 * 60) {
            return "4min ~ 5min";
        } else if (seconds >= 5 * 60 && seconds < 6 * 60) {
            return "5min ~ 6min";
        } else if (seconds >= 6 * 60 && seconds < 7 * 60) {
            return "6min ~ 7min";
        } else if (seconds >= 7 * 60 && seconds < 8 * 60) {
            return "7min ~ 8min";
        } else if (seconds >= 8 * 60 && seconds < 9 * 60) {
            return "8min ~ 9min";
        } else if (seconds >= 9 * 60 && seconds < 10 * 60) {
            return "9min ~ 10min";
        } else if (seconds >= 10 * 60 && seconds < 20 * 60) {
            return "10min ~ 20min";
        } else if (seconds >= 20 * 60 && seconds < 30 * 60) {
            return "20min ~ 30min";
        } else if (seconds >= 30 * 60) {
            return "> 30min";
        }
        // Reached only for negative input, since every value from zero up falls into one of the
        // buckets above.
        return null;
    }

    /**
     * The value is read in milliseconds. For example, 2500 gives "2s ~ 3s" and 10000 or more gives ">
     * 10s". Negative input returns null.
     */
    public static String formatSecondRange(int millis) {
        if (millis >= 0 && millis < 1000) {
            return "0 ~ 1s";
        } else if (millis >= 1000 && millis < 2000) {
            return "1s ~ 2s";
        } else if (millis >= 2000 && millis < 3000) {
            return "2s ~ 3s";
        } else if (millis >= 3000 && millis < 4000) {
            return "3s ~ 4s";
        } else if (millis >= 4000 && millis < 5000) {
            return "4s ~ 5s";
        } else if (millis >= 5000 && millis < 6000) {
            return "5s ~ 6s";
        } else if (millis >= 6000 && millis < 7000) {
            return "6s ~ 7s";
        } else if (millis >= 7000 && millis < 8000) {
            return "7s ~ 8s";
        } else if (millis >= 8000 && millis < 9000) {
            return "8s ~ 9s";
        } else if (millis >= 9000 && millis < 10000) {
            return "9s ~ 10s";
        } else if (millis >= 10000) {
            return "> 10s";
        }
        return null;
    }

    /**
     * Uses the same buckets and labels as formatSecondRange, so both return the same string for
     * every input. For example, 2500 gives "2s ~ 3s" and -1 gives null.
     */
    public static String formatSecondRangeCompat(int millis) {
        if (millis >= 0 && millis < 1000) {
            return "0 ~ 1s";
        } else if (millis >= 1000 && millis < 2000) {
            return "1s ~ 2s";
        } else if (millis >= 2000 && millis < 3000) {
            return "2s ~ 3s";
        } else if (millis >= 3000 && millis < 4000) {
            return "3s ~ 4s";
        } else if (millis >= 4000 && millis < 5000) {
            return "4s ~ 5s";
        } else if (millis >= 5000 && millis < 6000) {
            return "5s ~ 6s";
        } else if (millis >= 6000 && millis < 7000) {
            return "6s ~ 7s";
        } else if (millis >= 7000 && millis < 8000) {
            return "7s ~ 8s";
        } else if (millis >= 8000 && millis < 9000) {
            return "8s ~ 9s";
        } else if (millis >= 9000 && millis < 10000) {
            return "9s ~ 10s";
        } else if (millis >= 10000) {
            return "> 10s";
        }
        return null;
    }

    /**
     * Matches only the exact codes 0, 16 and 256. Values are compared whole rather than as bit
     * flags, so 272 (16 plus 256) gives "invalid".
     */
    public static String describeConnectionType(int type) {
        switch (type) {
            case 0:
                return "relay";
            case 16:
                return "P2P";
            case 256:
                return "local";
            default:
                return "invalid";
        }
    }

    /**
     * Only 50 and 80 map to "medium" and "high"; 20 and every other value, such as 60, give "low".
     */
    public static String describeLevel(int level) {
        switch (level) {
            case 20:
                return "low";
            case 50:
                return "medium";
            case 80:
                return "high";
            default:
                return "low";
        }
    }

}
