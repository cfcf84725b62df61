/*
 * Rounds dp and sp sizes to whole pixels with the display metrics: 1.3 dp at density 2 is 2.6, so
 * 3. Sp also follows the user's font scale.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for views that size themselves in code.
 */
public class Utils {

    public static int dipToPx(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
