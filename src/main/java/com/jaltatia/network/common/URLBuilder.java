package com.jaltatia.network.common;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds a URI from a base URL or from scheme, host and port, adding query parameters. Values are
 * put in as given; build() quotes only the characters a URI can't hold, so "a+b" stays "a+b".
 * Escapes in the base URL, such as "%26", are kept as they are.
 */
public class URLBuilder {

    private String scheme;
    private String userInfo;
    private String host;
    private int port = -1;
    private String path;
    private String query;
    private String fragment;

    public URLBuilder() {
    }

    public URLBuilder(String url) throws URISyntaxException {
        URI uri = new URI(url);
        scheme = uri.getScheme();
        userInfo = uri.getRawUserInfo();
        host = uri.getHost();
        port = uri.getPort();
        path = uri.getRawPath();
        query = uri.getRawQuery();
        fragment = uri.getRawFragment();
    }

    public URLBuilder setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public URLBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public URLBuilder setPort(int port) {
        this.port = port;
        return this;
    }

    public URLBuilder addQueryParam(String name, String value) {
        String param = (value == null ? name : name + "=" + value).replace("%", "%25");
        query = query == null || query.isEmpty() ? param : query + "&" + param;
        return this;
    }

    public URI build() throws URISyntaxException {
        // The parts hold escapes; the constructor quotes each '%' too, which is taken back.
        return new URI(new URI(scheme, userInfo, host, port, path, query, fragment).toString().replace("%25", "%"));
    }

    /**
     * The built URI as text, or null when it can't be built.
     */
    @Override
    public String toString() {
        try {
            return build().toString();
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
