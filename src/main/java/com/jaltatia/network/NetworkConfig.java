/*
 * Lazily created singleton that reads integer settings from network-config.properties through a
 * ConfigHelper. getInstance builds it once, and getInt looks up a property and falls back to the
 * caller's default.
 */
package com.jaltatia.network;

import com.jaltatia.common.helpers.Config;
import com.jaltatia.common.helpers.ConfigHelper;
import com.jaltatia.common.utils.Utils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetworkConfig implements Config {

    private static Logger logger = Logger.getLogger(NetworkConfig.class.getName());

    private static volatile NetworkConfig instance = null;

    ConfigHelper configHelper = new ConfigHelper("network-config.properties");

    private NetworkConfig() throws IOException {
    }

    public static NetworkConfig getInstance() {
        if (instance == null) {
            // Locks on the Config interface class; the volatile instance keeps the second null
            // check from seeing a partly built object.
            synchronized (Config.class) {
                if (instance == null) {
                    try {
                        instance = new NetworkConfig();
                    } catch (IOException e) {
                        logger.log(Level.SEVERE, e.getMessage(), e);
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return instance;
    }

    public int getInt(String propName, int defaultValue) {
        // A blank name returns the default without reading the properties.
        if (Utils.isBlank(propName)) {
            return defaultValue;
        } else {
            return Utils.parseIntOrDefault(configHelper.getProperty(propName), defaultValue);
        }
    }
}
