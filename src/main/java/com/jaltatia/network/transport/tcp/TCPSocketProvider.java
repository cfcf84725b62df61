package com.jaltatia.network.transport.tcp;

import com.jaltatia.network.transport.SocketProvider;

import java.net.Socket;

/**
 * Provides plain TCP sockets. 
 *
 */
public class TCPSocketProvider implements SocketProvider<Socket> {

    protected static volatile SocketProvider instance;
    protected static final Object lock = new Object();

    protected TCPSocketProvider() {
    }

    @Override
    public Socket getSocket() {
        // Each call returns a new, unconnected socket, because a closed socket cannot be connected
        // again.
        return new Socket();
    }

    /**
     * Gets the shared instance of the TCP socket provider.
     *
     * @return {@link SocketProvider} instance.
     */
    public static SocketProvider getInstance() {
        // The shared instance is created on first use.
        if (instance == null) {
            synchronized (lock) {
                instance = new TCPSocketProvider();
            }
        }
        return instance;
    }
}
