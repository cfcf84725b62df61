/*
 * Wraps android.util.Log, adding tagPrefix to every tag and the calling thread's name in brackets
 * to every message. Output is filtered by a global on/off flag and a threshold level, where a
 * higher debugLevel silences more. verbose logs only at level 0, debug up to level 1, info up to
 * level 2, and both error methods log at every level setDebugLevel allows. Suppressed calls return
 * -1; the others return android.util.Log's result.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;

public class Log {

    public static String tagPrefix = "TapoCam_";
    public static boolean enabled = true;
    public static int debugLevel = 0;

    /**
     * Turning logging on also starts LogcatHelper capture. Turning it off only clears the flag and
     * does not call LogcatHelper.
     */
    public static void setEnabled(Context context, boolean b) {
        enabled = b;
        if (enabled) {
            LogcatHelper.getInstance(context).startLogging();
        }
    }

    public static void setDebugLevel(int level) {
        // Out-of-range values are ignored, so setDebugLevel(5) keeps the current level.
        if (level <= 4 && level >= 0) {
            debugLevel = level;
        }

    }

    public static int verbose(String tag, String msg) {
        if (!enabled || debugLevel > 0) {
            return -1;
        }
        return android.util.Log.v(tagPrefix + tag, "[" + Thread.currentThread().getName() + "] " + msg);
    }

    public static int debug(String tag, String msg) {

        if (!enabled || debugLevel > 1) {
            return -1;
        }
        return android.util.Log.d(tagPrefix + tag, "[" + Thread.currentThread().getName() + "] " + msg);
    }

    public static int info(String tag, String msg) {
        if (!enabled || debugLevel > 2) {
            return -1;
        }
        return android.util.Log.i(tagPrefix + tag, "[" + Thread.currentThread().getName() + "] " + msg);
    }

    public static int error(String tag, String msg) {
        if (!enabled || debugLevel > 4) {
            return -1;
        }
        return android.util.Log.e(tagPrefix + tag, "[" + Thread.currentThread().getName() + "] " + msg);
    }

    public static int errorWithThrowable(String tag, String msg, Exception tr) {
        if (!enabled || debugLevel > 4) {
            return -1;
        }
        return android.util.Log.e(tagPrefix + tag, "[" + Thread.currentThread().getName() + "] " + msg, tr);
    }

    public static String getStackTrace(Throwable e) {
        return android.util.Log.getStackTraceString(e);
    }
}
