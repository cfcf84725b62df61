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
    private final ThreadLocal<URL> threadUrl = new ThreadLocal<URL>();

    @Override
    public void setURL(URL url) {
        this.url = url;
        threadUrl.set(url);
    }

    @Override
    public URLConnection getUrlConnection() {
        URLConnection urlConnection = null;
        try {
            URL target = threadUrl.get();
            if (target == null) {
                target = url;
            }
            urlConnection = target.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlConnection;
    }


    public static URLConnectionProvider getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HTTPURLConnectionProvider();
                }
            }
        }
        return instance;
    }
}
