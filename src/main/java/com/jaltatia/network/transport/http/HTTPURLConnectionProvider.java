package com.jaltatia.network.transport.http;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HTTPURLConnectionProvider implements URLConnectionProvider<URLConnection> {
    private static SDKLogger logger = SDKLogger.getLoggerFor(HTTPURLConnectionProvider.class);
    protected static volatile URLConnectionProvider instance = null;
    protected static final Object lock = new Object();

    private URL url;

    @Override
    public void setURL(URL url) {
        this.url = url;
    }

    @Override
    public URLConnection getUrlConnection() {
        URLConnection urlConnection = null;
        try {
            urlConnection = url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlConnection;
    }


    public static URLConnectionProvider getInstance() {
        if(instance == null) {
            synchronized (lock) {
                instance = new HTTPURLConnectionProvider();
            }
        }
        return instance;
    }
}
