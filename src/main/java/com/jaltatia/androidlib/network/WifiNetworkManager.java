/*
 * Shares one Wi-Fi network request among the socket and connection providers and passes system
 * network callbacks on to their listeners. obtain returns a single instance and adds each caller's
 * listener. startNetworkRequest asks ConnectivityManager for an unrestricted Wi-Fi network, also
 * listens for matching networks, and counts each start. stopNetworkRequest unregisters every kept
 * callback once the count falls to zero. Both kinds of callback report onAvailable and onLost to
 * every listener, so a listener can hear about the same network more than once.
 */
package com.jaltatia.androidlib.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.jaltatia.common.logging.SDKLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * class to manger android network wifi network
 */
public class WifiNetworkManager {
  private static SDKLogger logger = SDKLogger.getLoggerFor(WifiNetworkManager.class);

  private static WifiNetworkManager instance = null;

  private NetworkRequest request;
  /**
   * Copy-on-write, so callbacks on the system's thread can iterate over it while obtain adds
   * listeners, and as a set it ignores a listener that was already added.
   */
  private final Set<NetworkRequestListener> listeners = new CopyOnWriteArraySet<>();
  /**
   * Grows by two with each start and is emptied only when the last outstanding start is stopped.
   */
  private final List<ConnectivityCallback> callbacks = new ArrayList<>();
  private int requestCount;

  /**
   * One shared instance. Each caller's listener is added, so callbacks reach every caller's
   * listener.
   */
  public static synchronized WifiNetworkManager obtain(NetworkRequestListener listener) {
    if (instance == null) {
      instance = new WifiNetworkManager(listener);
    } else {
      instance.listeners.add(listener);
    }
    return instance;
  }

  /**
   * It is public, so a direct call builds a separate manager outside the shared instance.
   */
  public WifiNetworkManager(NetworkRequestListener listener) {
    listeners.add(listener);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  public synchronized void startNetworkRequest(Context context) {
    logger.info("startNetworkRequest");
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkRequest.Builder builder = new NetworkRequest.Builder();
    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
    builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    request = builder.build();
    // Every start's callbacks are kept so that stop can unregister all of them.
    ConnectivityCallback callback = new ConnectivityCallback(context);
    callbacks.add(callback);
    cm.requestNetwork(request, callback);
    // A callback may be registered only once, so the listen takes one of its own.
    callback = new ConnectivityCallback(context);
    callbacks.add(callback);
    cm.registerNetworkCallback(request, callback);
    requestCount++;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  public synchronized void stopNetworkRequest(Context context) {
    logger.info("stopNetworkRequest");
    requestCount--;
    // With two overlapping starts, the first stop takes the count from 2 to 1 and unregisters
    // nothing, and the second takes it to 0 and unregisters all four callbacks.
    if (requestCount <= 0) {
      ConnectivityManager cm = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      for (ConnectivityCallback registered : callbacks) {
        // An IllegalArgumentException for a callback that the system does not hold is logged, so
        // the remaining callbacks are still unregistered.
        try {
          cm.unregisterNetworkCallback(registered);
        } catch (IllegalArgumentException e) {
          logger.logSevere(e.getMessage());
        }
      }
      callbacks.clear();
    }
  }

  public interface NetworkRequestListener {
    void onNetworkAvailable(Network network);

    void onNetworkLost(Network network);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    Context context;

    public ConnectivityCallback(Context context) {
      this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
      super.onAvailable(network);
      logger.info("onAvailable");
      for (NetworkRequestListener l : listeners) {
        l.onNetworkAvailable(network);
      }
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
      super.onLosing(network, maxMsToLive);
      logger.info("onLosing");
    }

    @Override
    public void onLost(Network network) {
      super.onLost(network);
      logger.info("onLost");
      for (NetworkRequestListener l : listeners) {
        l.onNetworkLost(network);
      }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
      super.onLinkPropertiesChanged(network, linkProperties);
    }
  }
}
