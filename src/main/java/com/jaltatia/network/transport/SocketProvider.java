package com.jaltatia.network.transport;

/**
 * Hands the transports a new, unconnected socket of type S.
 */
public interface SocketProvider<S> {

    S getSocket();
}
