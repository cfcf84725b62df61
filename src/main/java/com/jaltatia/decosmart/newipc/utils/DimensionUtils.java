package com.jaltatia.decosmart.newipc.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts density-independent pixels to pixels and reads the screen size.
 */
public class DimensionUtils {

    public static int dp2px(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    /** Width and height of the activity's display in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
