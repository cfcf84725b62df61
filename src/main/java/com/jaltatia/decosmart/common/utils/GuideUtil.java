/*
 * Records which guides the user has dismissed, keyed by caller strings, in the "guide" preferences
 * file. A static in-memory cache sits in front of the file, so each key is read at most once.
 * dismissGuide writes false and also updates the cache.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class GuideUtil {

    private static HashMap<String, Boolean> guideCache = new HashMap<>();

    public static boolean shouldShowGuide(Context context, String key) {
        if (guideCache.containsKey(key)) {
            return guideCache.get(key);
        }
        SharedPreferences sp = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        // A key that was never written defaults to true, so a guide keeps showing until it is
        // dismissed.
        boolean shouldShow = sp.getBoolean(key, true);
        guideCache.put(key, shouldShow);
        return shouldShow;
    }

    public static void dismissGuide(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, false);
        edit.apply();
        guideCache.put(key, false);
    }
}
