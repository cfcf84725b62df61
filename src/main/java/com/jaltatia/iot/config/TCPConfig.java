package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

/**
 * TCP client settings: both timeouts are required, the socket provider class may be omitted.
 */
public class TCPConfig {

    @Element(name = "ConnectionTimeout")
    private Integer connectionTimeout;

    @Element(name = "ReadTimeout")
    private Integer readTimeout;

    @Element(name = "TCPSocketProvider", required = false)
    private String tcpSocketProvider;

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public String getTCPSocketProvider() {
        return tcpSocketProvider;
    }
}
