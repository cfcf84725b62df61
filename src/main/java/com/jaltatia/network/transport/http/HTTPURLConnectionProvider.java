/*
 * Supplies URLConnection objects for HttpClient. A caller calls setURL and then getUrlConnection
 * on the same thread, because the URL is kept per thread in a ThreadLocal. getInstance hands out
 * one shared instance, created on first use.
 */
package com.jaltatia.network.transport.http;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HTTPURLConnectionProvider implements URLConnectionProvider<URLConnection> {
    private static SDKLogger logger = SDKLogger.getLoggerFor(HTTPURLConnectionProvider.class);
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    protected static volatile URLConnectionProvider instance = null;
    protected static final Object lock = new Object();

    /* each thread opens the URL it set */
    private final ThreadLocal<URL> url = new ThreadLocal<URL>();

    @Override
    public void setURL(URL url) {
        this.url.set(url);
    }

    @Override
    public URLConnection getUrlConnection() {
        URLConnection urlConnection = null;
        try {
            // Without a prior setURL on this thread, url.get() is null here. An IOException yields
            // null instead, and HttpClient.doRequest answers that by opening the URL itself.
            urlConnection = url.get().openConnection();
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
