/*
 * Serializes objects to JSON through one shared Gson that leaves HTML characters such as < and >
 * unescaped.
 */
package com.jaltatia.decosmart.common.analytics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
