/*
 * Supplies TCP sockets that, on API level 22 and above, are bound to a Wi-Fi network before they
 * are returned. getSocket starts a request through the shared WifiNetworkManager and waits up to
 * three seconds for onNetworkAvailable to store a network and notify. It then binds the
 * unconnected socket to that network and stops the request. If no network is known or binding
 * fails, the socket is still returned unbound, and below API 22 it is never bound. A single
 * instance is built lazily under a static lock.
 */
package com.jaltatia.androidlib.network;

import android.net.Network;
import android.os.Build;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.SocketProvider;

import java.io.IOException;
import java.net.Socket;

/**
 * android specific implement of SocketProvider
 */
public class AndroidTCPSocketProvider
    implements WifiNetworkManager.NetworkRequestListener, SocketProvider<Socket> {

  protected static volatile SocketProvider instance;
  private static SDKLogger logger = SDKLogger.getLoggerFor(AndroidTCPSocketProvider.class);
  protected static final Object lock = new Object();

  /* the network which is bound to */
  private Network network;
  /**
   * Lets getSocket skip the wait when a network has already been reported, and is set with the
   * network under this object's monitor.
   */
  private boolean networkReady;

  public static SocketProvider getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new AndroidTCPSocketProvider();
        }
      }
    }
    return instance;
  }

  @Override
  public Socket getSocket() {
    logger.logFine("getSocket");
    Socket socket = new Socket();
    /* use wifi network to bind */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      WifiNetworkManager anm = WifiNetworkManager.obtain(this);
      anm.startNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
      try {
        synchronized (this) {
          if (!networkReady) {
            wait(3000);
          }
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      try {
        if (network != null) {
          logger.logFine("bindSocket");
          network.bindSocket(socket);
        } else {
          logger.logFine("network is null");
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      anm.stopNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
    }
    return socket;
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
