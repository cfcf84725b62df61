/*
 * Declares only a private static map from string keys to StreamPtzData entries.
 */
package com.jaltatia.decosmart.common.utils;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.live.StreamPtzData;

import java.util.HashMap;
import java.util.Map;

/**
 * ptz util
 */
public class PtzUtil {
    private static Map<String, StreamPtzData> ptzDataMap = new HashMap<>();

}
