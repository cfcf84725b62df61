/*
 * Static helper that writes a given message through one logger shared by the whole class.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;

public class CommonLogger {
    private static SDKLogger logger = SDKLogger.getLoggerFor(CommonLogger.class);

    public static void debug(String message){
        logger.info(message);
    }
}
