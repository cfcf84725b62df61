/*
 * Sends an encoded JSON payload to the device over TCP and decodes the reply. When the local link
 * fails and the device is cloud-bound, it falls back to the cloud client. Timeouts and the socket
 * provider come from configuration, and execute maps each outcome, exceptions included, to a
 * TPDeviceResponse.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.network.transport.SocketProvider;
import com.jaltatia.network.transport.tcp.TCPClient;
import com.jaltatia.network.transport.tcp.TCPResponse;
import com.jaltatia.network.transport.tcp.TCPSocketProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketTimeoutException;

/*
    Implement communication with tp device with TCP protocol
 */
public class TPTCPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLoggerFor(TPTCPClient.class);

    /**
     * Public, and read once at class load from the TCP configuration.
     */
    public static final int connectionTimeout;
    public static final int readTimeout;

    static {
        connectionTimeout = Configuration.getConfig().getNetwork().getTCPConfig().getConnectionTimeout();
        readTimeout = Configuration.getConfig().getNetwork().getTCPConfig().getReadTimeout();
    }

    public TPTCPClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send(){
        return execute();
    }

    /**
     * A blank configured class name falls back to TCPSocketProvider.getInstance; otherwise the
     * named class's static getInstance is invoked by reflection.
     */
    private SocketProvider getSocketProvider() throws ClassNotFoundException, IllegalAccessException,
        NoSuchMethodException, InvocationTargetException {
        String socketProviderClass = Configuration.getConfig().getNetwork().getTCPConfig().getTCPSocketProvider();
        return Utils.isBlank(socketProviderClass) ? TCPSocketProvider.getInstance() : (SocketProvider)
                Class.forName(socketProviderClass).getMethod("getInstance").invoke(null);
    }

    public TPDeviceResponse execute() {
        try {
            String json = Utils.toJson(request);
            logger.logInfoTagged(iotRequest.getRequestId(), "IP Address: " + iotContext.getDeviceContext().getIPAddress() +
                    ", Request: " + json);
            TCPResponse response;

            SocketProvider tcpSocketProvider = getSocketProvider();
            // The JSON of the request object is encoded with the chained XOR and sent to port 9999
            // at the device's IP address.
            TCPClient tcpClient = new TCPClient(iotRequest.getRequestId(), iotContext.getDeviceContext().getIPAddress(),
                    9999, TPClientUtils.encode(json.getBytes()), tcpSocketProvider);

            tcpClient.setReadTimeout(readTimeout);
            tcpClient.setConnectionTimeout(connectionTimeout);
            response = tcpClient.sendAndReceive();

            // Data is checked before the exception, so a reply with data counts as success even if
            // an exception is also set.
            if (response.getData() != null) {
                String tpResponse = new String(TPClientUtils.decode(response.getData()));
                logger.logInfoTagged(iotRequest.getRequestId(), "IP Address: " + iotContext.getDeviceContext().getIPAddress()
                        + ", Response: " + tpResponse);
                return new TPDeviceResponse(null, null, tpResponse);

            } else if (response.getException() != null) {
                Exception exception = response.getException();

                // Any IOException, timeouts included, can trigger the cloud fallback.
                if (exception instanceof SocketTimeoutException || exception instanceof IOException) {
                    // A null bound-to-cloud flag counts as false, so the local error is returned
                    // as it is.
                    if (Utils.orDefault(iotContext.getDeviceContext().isBoundToCloud(), false)) {
                        logger.logInfoTagged(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                        TPCloudClient tpCloudClient = new TPCloudClient(iotRequest, request);
                        // The fallback reuses the same request and payload, and its result, even a
                        // cloud failure, replaces the local error.
                        return tpCloudClient.sendToCloud();
                    } else {
                        return new TPDeviceResponse(null, response.getException(), null);
                    }
                } else {
                    return new TPDeviceResponse(null, response.getException(), null);
                }
            }

            // With neither data nor an exception, an all-null response is returned, which
            // checkError treats as no error.
            return new TPDeviceResponse();

        } catch (Exception e) {
            return new TPDeviceResponse(null, e, null);
        }
    }
}
