/*
 * Static helpers over shared preferences for the new-app recommendation: a daily popup throttle,
 * the export-notify badge flag that defaults to enabled, and a few stored times and flags.
 */
package com.jaltatia.decosmart.feature.mainTab;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;

public class NewAppRecommendUtil {

    public static final String EXPORT_NOTIFY = "export_notify";
    private static final String POP_TIME = "pop_time";
    public static final String APP_RECOMMEND_TIME = "app_recommend_time";
    private static final String RECOMMEND_SHOW_TIME = "recommend_show_time";
    public static final String DONT_REMIND = "dont_remind";

    public static boolean shouldShowPopup() {

        // With no stored time the default is -1, so the first call always returns true. Afterwards
        // it returns true once more than 86,400,000 ms (24 hours) have passed, and also when the
        // clock has gone back more than that, since the difference is taken as an absolute value.
        // Each true result stores the current time.
        long lastTime = PreferenceHelper.getInstance().getLong(POP_TIME, -1);
        long now = System.currentTimeMillis();
        long diff = now - lastTime;
        if (Math.abs(diff) > 1000 * 3600 * 24) {
            PreferenceHelper.getInstance().putLong(POP_TIME, now);
            return true;
        }
        return false;
    }

    public static boolean isExportNotifyEnabled() {

        return PreferenceHelper.getInstance().getBoolean(EXPORT_NOTIFY, true);
    }

    public static void disableExportNotify() {

        PreferenceHelper.getInstance().putBoolean(EXPORT_NOTIFY, false);
    }

    public static void recordRecommendTime() {

        PreferenceHelper.getInstance().putLong(APP_RECOMMEND_TIME, System.currentTimeMillis());
    }

    public static int getRecommendActivityShowTime() {

        return PreferenceHelper.getInstance().getInt(RECOMMEND_SHOW_TIME, 0);
    }

    public static void setRecommendActivityShowTime(int date) {

        // Stored values are capped at 2; for example, 5 is saved as 2, while 0 and 1 are kept as
        // given.
        if (date >= 2) {
            date = 2;
        }
        PreferenceHelper.getInstance().putInt(RECOMMEND_SHOW_TIME, date);
    }

    public static void setRemind(boolean isRemind) {

        PreferenceHelper.getInstance().putBoolean(DONT_REMIND, isRemind);
    }
}
