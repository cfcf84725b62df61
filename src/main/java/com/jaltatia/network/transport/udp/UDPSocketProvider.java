/*
 * Creates a new DatagramSocket bound to a free local port on each getSocket call. A
 * SocketException during creation is logged and rethrown as an unchecked RuntimeException, so
 * callers see no checked exception. getInstance hands out one provider kept in a static volatile
 * field.
 */
package com.jaltatia.network.transport.udp;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.SocketProvider;

import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPSocketProvider implements SocketProvider<DatagramSocket> {

	protected static volatile SocketProvider<DatagramSocket> instance;
	private static final SDKLogger logger = SDKLogger.getLoggerFor(UDPSocketProvider.class);
	protected static final Object lock = new Object();

	@Override
	public DatagramSocket getSocket() {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			logger.logSevereWithThrowable(e.getMessage(), e);
			throw new RuntimeException(e);
		}
		return socket;
	}

	/**
	 * Gets instance of {@link SocketProvider} for UDP {@link DatagramSocket}.
	 * 
	 * @return {@link SocketProvider} instance.
	 */
	public static SocketProvider<DatagramSocket> getInstance() {
		if (instance == null) {
			synchronized (lock) {
				instance = new UDPSocketProvider();
			}
		}
		return instance;
	}
}
