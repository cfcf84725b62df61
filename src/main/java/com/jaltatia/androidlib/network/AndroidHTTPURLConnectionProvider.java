/*
 * Opens URL connections that, on API level 22 and above, go over a Wi-Fi network obtained through
 * WifiNetworkManager. The caller sets a URL for its thread with setURL and then calls
 * getUrlConnection. That call starts a network request and waits up to three seconds for
 * onNetworkAvailable to record a network and notify. It then opens the URL through that network
 * and stops the request. Below API 22 the URL is opened directly, and one shared instance is built
 * lazily with double-checked locking.
 */
package com.jaltatia.androidlib.network;

import android.net.Network;
import android.os.Build;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.URLConnectionProvider;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class AndroidHTTPURLConnectionProvider
		implements WifiNetworkManager.NetworkRequestListener, URLConnectionProvider<URLConnection> {
	protected static volatile URLConnectionProvider instance;
	private static SDKLogger logger = SDKLogger.getLoggerFor(AndroidHTTPURLConnectionProvider.class);
	protected static final Object lock = new Object();

	/* each thread opens the URL it set */
	private final ThreadLocal<URL> url = new ThreadLocal<URL>();
	/* the network which is bound to */
	private Network network;
	/**
	 * Lets getUrlConnection skip the wait when a network has already been reported, and is set
	 * together with the network under this object's monitor.
	 */
	private boolean networkReady;

	public static URLConnectionProvider getInstance() {
		if (instance == null) {
			/* checked again under the lock */
			synchronized (lock) {
				if (instance == null) {
					instance = new AndroidHTTPURLConnectionProvider();
				}
			}
		}
		return instance;
	}

	@Override
	public void setURL(URL url) {
		this.url.set(url);
	}

	@Override
	public URLConnection getUrlConnection() {
		logger.logFine("getUrlConnection");
		URLConnection connection = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
			/* do normal */
			try {
				connection = url.get().openConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return connection;
		}
		WifiNetworkManager anm = WifiNetworkManager.obtain(this);
		anm.startNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
		try {
			synchronized (this) {
				if (!networkReady) {
					// If no network has ever been reported when the 3000 ms run out, network stays
					// null and the method returns null.
					wait(3000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			if (network != null) {
				logger.logFine("openConnection: " + url.get());
				// Every path, with or without a connection, then releases the request.
				connection = network.openConnection(url.get());
			} else {
				logger.logFine("network is null");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		anm.stopNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
		return connection;
	}

	@Override
	public void onNetworkAvailable(Network network) {
		synchronized (this) {
			networkReady = true;
			this.network = network;
			notifyAll();
		}
	}

	@Override
	public void onNetworkLost(Network network) {
		networkReady = false;
	}
}
