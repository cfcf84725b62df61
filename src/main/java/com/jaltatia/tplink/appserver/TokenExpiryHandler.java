/*
 * Callback passed through ServiceBuilder to AppServerHelper; returns a String per request.
 */
package com.jaltatia.tplink.appserver;

import com.jaltatia.iot.IOTRequest;

public interface TokenExpiryHandler {
    String onTokenExpired(IOTRequest iotRequest);
}
