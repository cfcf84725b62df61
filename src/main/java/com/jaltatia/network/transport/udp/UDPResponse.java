package com.jaltatia.network.transport.udp;

import com.jaltatia.network.transport.tcp.TCPResponse;

/**
 * The data or the exception a UDP request came back with; the same shape as a TCP response.
 */
public class UDPResponse extends TCPResponse {

    public UDPResponse(Exception exception, byte[] data) {
        super(exception, data);
    }
}
