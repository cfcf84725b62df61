package com.jaltatia.network.transport;

import java.net.URL;

/**
 * Opens the connection the http clients send through: setURL first, then getUrlConnection.
 */
public interface URLConnectionProvider<C> {

    void setURL(URL url);

    C getUrlConnection();
}
