/*
 * Extends the UDP client so that, after the blocking exchange, the result is also passed to the
 * ResponseHandler given at construction, if there is one. Both call and execute run the exchange
 * on the caller's thread and return the UDPResponse. Running call on another thread is left to the
 * caller.
 */
package com.jaltatia.network.transport.udp;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.response.ResponseHandler;
import com.jaltatia.network.transport.SocketProvider;

import java.net.DatagramSocket;

/**
 * {@link UDPClient} implementation for async sending and receiving UDP message. 
 * 
 *
 */
public class AsyncUDPClient extends UDPClient {

	private static final SDKLogger logger = SDKLogger.getLoggerFor(AsyncUDPClient.class);
	private ResponseHandler responseHandler;

	/**
	 * executes the client in async mode.
	 */
	@Override
	public Object call() {
		return execute();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UDPResponse execute() {
		
		UDPResponse response = sendAndReceive();
		if (this.responseHandler != null) {
			responseHandler.handle(response);
		}
		return response;

	}

	public AsyncUDPClient(String host, int port, byte[] request, SocketProvider<DatagramSocket> socketProvider, ResponseHandler responseHandler) {
		super(host, port, request, socketProvider);
		this.responseHandler = responseHandler;
	}
}
