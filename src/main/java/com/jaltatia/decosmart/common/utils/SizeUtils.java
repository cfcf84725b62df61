package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes given in dp turned into pixels of this screen.
 */
public class SizeUtils {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertSize(Context context, float dp) {
        return dp2px(context, dp);
    }
}
