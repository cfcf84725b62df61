package com.jaltatia.widget.rulerView;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Helpers of {@link RulerView}: sizes, tick labels and the device it shows. */
class RulerUtils {

    static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** "HH:mm" of a time in ms, in the ruler's time zone (the phone's while none is set). */
    static String formatTime(TimeZone timeZone, long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(new Date(time));
    }

    /** The recordings of the device are stamped in the phone's time zone, so the ruler shows that one. */
    static void bindMacAddress(RulerView rulerView, String macAddress) {
        rulerView.setTimeZone(TimeZone.getDefault());
    }
}
