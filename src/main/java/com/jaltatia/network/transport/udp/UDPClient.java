/*
 * Sends one UDP datagram to the host and port and waits for a single reply of up to 8192 bytes,
 * returning the reply or the failure in a UDPResponse. Each sendAndReceive takes a fresh
 * DatagramSocket from the provider and closes it before returning. The timeout from setTimeout
 * limits the wait; if it is never set it stays 0, which DatagramSocket treats as no limit.
 */
package com.jaltatia.network.transport.udp;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.transport.SocketProvider;
import com.jaltatia.network.transport.Transport;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Synchronous UDP based client. Responses are received into an 8192 byte
 * buffer. 
 * 
 * 
 */
public class UDPClient implements Transport {

	private static final SDKLogger logger = SDKLogger.getLoggerFor(AsyncUDPClient.class);

	private SocketProvider<DatagramSocket> socketProvider;
	private String host;
	private int port;
	private byte[] request;
	private int timeout;

	public UDPClient(String host, int port, byte[] request, SocketProvider<DatagramSocket> socketProvider) {

		this.host = host;
		this.port = port;
		this.request = request;
		this.socketProvider = socketProvider;
	}

	public void setTimeout(int timeout) {
		
		this.timeout = timeout;
	}

	/**
	 * Send UDP data and receive response.
	 */
	public UDPResponse sendAndReceive() {
		UDPResponse response = null;
		DatagramSocket socket = null;
		try {
			socket = socketProvider.getSocket();			
			InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
			
			DatagramPacket requestPacket = new DatagramPacket(request, request.length, socketAddress);
			socket.send(requestPacket);
			
			byte[] responseData = new byte[8192];
			DatagramPacket responsePacket = new DatagramPacket(responseData, responseData.length, socketAddress);
			socket.setSoTimeout(timeout);
			
			byte[] data = null;		
			boolean hasException = true;			
			// A failed or timed-out receive is only logged, so the result has null data and no
			// exception. Failures before this point, such as the host lookup or the send, reach
			// the outer catch and are returned as the exception.
			try {
				socket.receive(responsePacket);
				hasException = false;
			} catch (Exception e) {
				logger.logSevere(e.getMessage());
			} finally {
				socket.close();
			}
		
			if (!hasException) {
				int len = responsePacket.getLength();
				// Only the reply's own length is copied out of the 8192-byte buffer; a 40-byte
				// reply gives a 40-element array, and an empty datagram leaves data null.
				if (len > 0) {

					data = new byte[len];
					for (int i = 0; i < len; i++) {
						data[i] = responsePacket.getData()[i];
					}
				}
			}		
			response = new UDPResponse(null, data);
		} catch (Exception e) {
			if (socket != null) {
				socket.close();
			}
			response = new UDPResponse(e, null);
		}
		
		return response;
	}

	public UDPResponse execute() {
		return sendAndReceive();
	}

	@Override
	public Object call() {
		return execute();
	}
}
