/*
 * Simple XML mapping of HTTP client settings: a named connection provider, connection and read
 * timeouts, and an optional SSL section. The first three elements are required; SSLConfig may be
 * absent, in which case getSslConfig returns null.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class HTTPConfig {

    @Element(name = "HTTPURLConnectionProvider")
    private String httpUrlConnectionProvider;

    /**
     * Both timeouts are boxed Integers with no unit or range enforced here; the values pass
     * through as parsed.
     */
    @Element(name = "ConnectionTimeout")
    private Integer connectionTimeout;

    @Element(name = "ReadTimeout")
    private Integer readTimeout;

    @Element(name = "SSLConfig", required = false)
    private SSLConfig sslConfig;

    public String getHttpUrlConnectionProvider() {
        return httpUrlConnectionProvider;
    }

    public void setHttpUrlConnectionProvider(String httpUrlConnectionProvider) {
        this.httpUrlConnectionProvider = httpUrlConnectionProvider;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public SSLConfig getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(SSLConfig sslConfig) {
        this.sslConfig = sslConfig;
    }
}
