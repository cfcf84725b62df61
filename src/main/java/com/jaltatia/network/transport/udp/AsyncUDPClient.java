package com.jaltatia.network.transport.udp;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.response.ResponseHandler;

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
		
		// Failures come back inside the response, so the handler, when set, is called on both
		// success and error.
		UDPResponse response = sendAndReceive();
		if (this.responseHandler != null) {
			responseHandler.handle(response);
		}
		return response;

	}

	protected AsyncUDPClient() {
		super(null,0,null,null);
	}
}
