/*
 * Sends an encoded JSON payload to the device over UDP and decodes the reply into a
 * TPDeviceResponse. The single timeout is read from configuration at class load, and the socket
 * provider is chosen from the UDP configuration. Caught exceptions, reflection errors included,
 * are returned in the exception field.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.network.transport.SocketProvider;
import com.jaltatia.network.transport.tcp.TCPSocketProvider;
import com.jaltatia.network.transport.udp.UDPClient;
import com.jaltatia.network.transport.udp.UDPResponse;

import java.lang.reflect.InvocationTargetException;

/*
   Implement communication via UDP to TP-device
 */
public class TPUDPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLoggerFor(TPUDPClient.class);

    private static final int timeout;

    static {
        timeout = Configuration.getConfig().getNetwork().getUDPConfig().getTimeout();
    }

    public TPUDPClient(IOTRequest iotRequest, Object request){
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {
        return execute();
    }

    /**
     * A configured class name is loaded by reflection and its static getInstance invoked. A
     * missing class or method throws, and execute turns that into an exception response.
     */
    private SocketProvider getSocketProvider() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        String socketProviderClass = Configuration.getConfig().getNetwork().getUDPConfig().getUDPSocketProvider();
        return Utils.isBlank(socketProviderClass) ? TCPSocketProvider.getInstance() : (SocketProvider)
                Class.forName(socketProviderClass).getMethod("getInstance").invoke(null);
    }

    public TPDeviceResponse execute() {
        try {
            String json = Utils.toJson(request);
            logger.logInfoFormatted("IP Address: %s, Request: %s", iotContext.getDeviceContext().getIPAddress(), json);

            SocketProvider socketProvider = getSocketProvider();
            // Uses the same port 9999 and chained XOR encoding as the TCP client, but has no cloud
            // fallback.
            UDPClient client = new UDPClient(iotContext.getDeviceContext().getIPAddress(), 9999,
                    TPClientUtils.encode(json.getBytes()), socketProvider);
            client.setTimeout(timeout);

            UDPResponse udpResponse = client.sendAndReceive();

            // Unlike the TCP client, this checks the exception first, so an exception wins even if
            // data also came back.
            if (udpResponse.getException() != null) {
                return new TPDeviceResponse(null, udpResponse.getException(), null);

            } else if (udpResponse.getData() != null) {
                String response = new String(TPClientUtils.decode(udpResponse.getData()));
                logger.logInfoFormatted("IP Address: %s, Response: %s", iotContext.getDeviceContext().getIPAddress(), response);
                return new TPDeviceResponse(null, null, response);
            }
            // No exception and no data gives an all-null response.
            return new TPDeviceResponse();

        } catch (Exception e) {
            logger.logSevereWithThrowable(e.getMessage(), e);
            return new TPDeviceResponse(null, e, null);
        }
    }
}
