package com.jaltatia.network.common;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds a URI from a base URL or from scheme, host and port, adding query parameters. Values are
 * put in as given; build() quotes only the characters a URI can't hold, so "a+b" stays "a+b".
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
        userInfo = uri.getUserInfo();
        host = uri.getHost();
        port = uri.getPort();
        path = uri.getPath();
        query = uri.getQuery();
        fragment = uri.getFragment();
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
        String param = value == null ? name : name + "=" + value;
        query = query == null || query.isEmpty() ? param : query + "&" + param;
        return this;
    }

    public URI build() throws URISyntaxException {
        return new URI(scheme, userInfo, host, port, path, query, fragment);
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
