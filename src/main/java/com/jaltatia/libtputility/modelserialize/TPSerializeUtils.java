/*
 * Keeps a process-wide cache path beside a shared Gson and a map of read-write locks. The path is
 * volatile, so a value set in one thread is seen in every thread.
 */
package com.jaltatia.libtputility.modelserialize;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

public class TPSerializeUtils {
    private static volatile String cachePath;
    private static Gson gson = new Gson();
    private static final Map<String, ReadWriteLock> lockMap = new HashMap<>();

    public static void setCachePath(String path) {
        cachePath = path;
    }

    public static String getCachePath() {
        return cachePath;
    }
}
