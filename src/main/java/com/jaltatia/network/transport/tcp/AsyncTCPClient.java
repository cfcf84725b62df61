package com.jaltatia.network.transport.tcp;

import com.jaltatia.network.response.ResponseHandler;

import java.net.Socket;

/**
 * Concrete implementation of sending {@link TCPClient} asyncronously
 *
 */
public class AsyncTCPClient extends TCPClient<Socket> {


	private ResponseHandler responseHandler;

	/**
	 * executes the client in async mode.
	 */
	@Override
	public Object call() {
		return execute();
	}

	/**
	 * Gets the {@link ResponseHandler} to be notified upon completion of the request.
	 * 
	 * @return the response handler.
	 */
	public ResponseHandler getResponseHandler() {
		return responseHandler;
	}

	/**
	 * Sets the {@link ResponseHandler} to be informed upon completion of this request.
	 * 
	 * @param responseHandler
	 *            the response handler.
	 */
	public void setResponseHandler(ResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TCPResponse execute() {
		// Errors are not thrown here: sendAndReceive returns them inside the response, so the
		// handler sees failures as well as successes.
		TCPResponse response = sendAndReceive();
		// The handler is optional; without one the response only goes back to the caller.
		if (this.responseHandler != null) {
			responseHandler.handle(response);
		}
		return response;

	}

	protected AsyncTCPClient() {
		super(null, null, 0, null, null);
	}

}
