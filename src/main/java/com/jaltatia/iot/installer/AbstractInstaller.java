/*
 * Partial Installer implementation whose subclasses must still supply isInstalled and install. It
 * reads the app type from the global Configuration on every call and reports a fixed version of
 * "1.0".
 */
package com.jaltatia.iot.installer;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.config.Configuration;

/**
 * Base class for installers.
 */
public abstract class AbstractInstaller implements Installer {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(AbstractInstaller.class);

    @Override
    public String getAppType() {
        return Configuration.getConfig().getTplinkAppServer().getAppType();
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

}
