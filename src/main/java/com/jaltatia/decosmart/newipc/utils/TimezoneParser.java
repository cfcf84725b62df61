/*
 * Reads the bundled timezone.json asset with Gson, turns each entry's "(UTC±hh:mm)" name prefix
 * into a millisecond offset, and picks the entry that best matches the device's default zone.
 * loadTimezones feeds getCurrentTimezone. parseOffset and extractUtcOffset read the same prefix
 * format: one yields a number, the other display text.
 */
package com.jaltatia.decosmart.newipc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Tools to parse timezones from local json file
 */

public final class TimezoneParser {

    /**
     * Captures sign, hours and minutes from a name such as "(UTC+05:30) Chennai"; text after the
     * closing parenthesis is ignored.
     */
    private static final Pattern offsetPattern = Pattern.compile("^\\(UTC([+-])(\\d+):(\\d+)\\).*");
    /**
     * Captures the prefix text itself, e.g. "UTC+05:30", for display.
     */
    private static final Pattern utcOffsetPattern = Pattern.compile("^\\((UTC[+-]\\d+:\\d+)\\).*");

    private TimezoneParser() {

    }

    public static class Timezone {
        @SerializedName("name")
        private String zone;
        @SerializedName("timezone")
        private String region;
        /**
         * Milliseconds east of UTC; loadTimezones overwrites it from zone after parsing.
         */
        private long offset;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public long getOffset() {
            return offset;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        /**
         * Falls back to "UTC-00:00" when zone is empty or lacks the prefix.
         */
        public String getUtcOffset() {
            return extractUtcOffset(zone);
        }
    }

    /**
     * Expects a JSON object whose "timezones" key holds the array; on any exception the trace is
     * printed and the list built so far is returned, possibly empty.
     */
    public static List<Timezone> loadTimezones(Context context) {
        String json = FileUtils.readAssetText("timezone.json", context);
        Type listType = new TypeToken<Map<String, List<Timezone>>>() {}.getType();
        Gson gson = new Gson();

        List<Timezone> timezones = new ArrayList<>();

        try {
            Map<String, List<Timezone>> map = gson.fromJson(json, listType);
            timezones.addAll(map.get("timezones"));
            for (Timezone timezone : timezones) {
                timezone.setOffset(parseOffset(timezone.getZone()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timezones;
    }

    private static long parseOffset(String utcOffset) {
        if (TextUtils.isEmpty(utcOffset)) {
            return 0L;
        }
        Matcher matcher = offsetPattern.matcher(utcOffset);
        long offset = 0L;
        String sign = null;
        if (matcher.find() && matcher.groupCount() == 3) {
            sign = matcher.group(1);
            String hoursStr = matcher.group(2);
            String minutesStr = matcher.group(3);

            try {
                int hours = Integer.parseInt(hoursStr);
                // Example "(UTC-03:30)": 30 × 60000 + 3 × 3600000 = 12,600,000, negated below to
                // -12,600,000; long factors keep the products from overflowing int.
                offset = Integer.parseInt(minutesStr) * 60000L + hours * 3600000L;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // With no match, sign stays null and 0 is returned, so unparseable names count as UTC.
        return TextUtils.equals(sign, "-") ? -offset : offset;
    }

    private static String extractUtcOffset(String zone) {

        String offset = "UTC-00:00";
        if (!TextUtils.isEmpty(zone)) {
            Matcher matcher = utcOffsetPattern.matcher(zone);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return offset;
    }

    /**
     * Prefers the first entry matching the zone ID or city name, otherwise the last entry with the
     * same raw offset; returns null if neither is found.
     */
    public static Timezone getCurrentTimezone(Context context) {
        Timezone perfectZone = null;
        Timezone moderateZone = null;

        TimeZone current = TimeZone.getDefault();
        long currentOffset = current.getRawOffset();

        String timeZoneID = current.getID();
        // "America/New_York" yields "New_York"; IDs with one or three segments are matched whole.
        String[] timeZoneIDArray = timeZoneID.split("/");
        String timeZoneName = timeZoneID;
        if (timeZoneIDArray.length == 2) {
            timeZoneName = timeZoneIDArray[1];
        }
        List<TimezoneParser.Timezone> timezones = TimezoneParser.loadTimezones(context);

        for (TimezoneParser.Timezone timezone : timezones) {
            // getRawOffset excludes daylight saving, so in summer a zone matches entries at its
            // standard offset; later matches overwrite earlier ones.
            if (currentOffset == TimezoneParser.parseOffset(timezone.getZone())) {
                moderateZone = timezone;
            }
            // break makes the first exact hit final, skipping offset checks on the remaining
            // entries.
            if (TextUtils.equals(timeZoneID, timezone.getRegion()) || timezone.getZone().contains(timeZoneName)) {
                perfectZone = timezone;
                break;
            }
        }

        return perfectZone != null ? perfectZone : moderateZone;
    }
}
