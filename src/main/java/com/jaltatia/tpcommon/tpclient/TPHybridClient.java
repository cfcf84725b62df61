/*
 * Sends one payload to the device over UDP and then over TCP, and returns the TCP outcome to the
 * caller.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;

/*
   hybrid protocol or hybrid client
 */
public class TPHybridClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLoggerFor(TPHybridClient.class);

    protected TPHybridClient(){
        super(null, null);
    }

    @Override
    public TPDeviceResponse send(){
        return sendHybrid();
    }


    public TPDeviceResponse sendHybrid() {
        // Logs the payload as JSON before either transport sends it.
        String json = Utils.toJson(request);
        logger.logInfoFormatted("IP Address: %s, Request: %s", iotContext.getDeviceContext().getIPAddress(), json);

        /* send UDP */
        sendUdp();

        /* Send TCP */
        return sendTcp();
    }

    /**
     * Each send builds a new client from the same request and payload.
     */
    private TPDeviceResponse sendTcp() {
        return new TPTCPClient(iotRequest, request).send();
    }

    private TPDeviceResponse sendUdp() {
        return new TPUDPClient(iotRequest, request).send();
    }
}
