/*
 * Loads a properties resource once through the thread's context class loader, then answers lookups
 * by key, giving null for blank keys or absent entries.
 */
package com.jaltatia.common.helpers;

import com.jaltatia.common.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A Helper class which help to load from the properties file.
 * 
 */
public class ConfigHelper {
    protected Properties properties;

    public ConfigHelper(String filename) throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        properties = new Properties();
        // A missing resource yields a null stream, which load rejects with an exception rather
        // than producing empty properties.
        try (InputStream propertiesIn = loader.getResourceAsStream(filename)) {
            properties.load(propertiesIn);
        }
    }

    public String getProperty(String key) {
        if (Utils.isBlank(key)) {
            return null;
        }
        return properties.getProperty(key);
    }

}
