/*
 * Sends one length-framed request over a TCP socket and reads one length-framed reply, then wraps
 * either the reply bytes or the IOException in a TCPResponse. The socket comes from the
 * SocketProvider in the constructor and is closed at the end of sendAndReceive. Host, port and
 * timeouts can be changed with the setters before that call. Both execute and the Transport method
 * call lead to sendAndReceive.
 */
package com.jaltatia.network.transport.tcp;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.network.NetworkConfig;
import com.jaltatia.network.transport.SocketProvider;
import com.jaltatia.network.transport.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP Client class. Framework for simple body is provided. Operation supported
 * are non asynchronous. <br>
 * More operations are provided in {@link AsyncTCPClient}
 * 
 * 
 * 
 */
public class TCPClient<S extends Socket> implements Transport {

	private static SDKLogger logger = SDKLogger.getLoggerFor(TCPClient.class);
	private String logTag;
	private S socket;
	private String host;
	private int port;
	private byte[] request;

	private int connectionTimeout;
	private int readTimeout;

	public TCPClient(String logTag, String host, int port, byte[] request, SocketProvider<S> socketProvider) {
		this.logTag = logTag;

		this.host = host;
		this.port = port;
		this.request = request;
		// Both values are in milliseconds and default to 5000 when the network config gives no
		// value for the key.
		connectionTimeout = NetworkConfig.getInstance().getInt("tcp.client.connection.timeout", 5000);
		readTimeout = NetworkConfig.getInstance().getInt("tcp.client.read.timeout", 5000);
		// The socket is fetched only once, but sendAndReceive closes it, so each instance makes a
		// single exchange.
		this.socket = socketProvider.getSocket();
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/**
	 * Sends the request and receives the response.
	 */
	public TCPResponse sendAndReceive() {

		TCPResponse  response = null;
		InetSocketAddress socketAddress = new InetSocketAddress(host, port);
		InputStream in = null;
		OutputStream out = null;
		try {
			long startTime = System.currentTimeMillis();
			socket.connect(socketAddress, this.connectionTimeout);
			// The read timeout is set after connecting and limits each blocking read in readFrame.
			// When it expires, the read throws SocketTimeoutException, an IOException that the
			// catch below turns into a response.
			socket.setSoTimeout(this.readTimeout);
			
			out = socket.getOutputStream();
			in = socket.getInputStream();
			Framer lengthFramer = new LengthFramer(this.logTag, in);
			lengthFramer.writeFrame(this.request, out);
			byte[] receivedData = lengthFramer.readFrame();
			// The logged time covers connect, write and read together, in milliseconds.
			long endTime = System.currentTimeMillis() - startTime;
			logger.logFineTagged(this.logTag, "IP Address: " + host + ", Response Time: " + endTime);
			// receivedData is null when readFrame hits end of stream or an out-of-range length, so
			// a response can have neither an exception nor data.
			response = new TCPResponse(null, receivedData);
		} catch (IOException e) {	
			logger.logSevereException(logTag, e);
			response = new TCPResponse(e, null);
		
		} finally {
			// Each close has its own try block, so a failure closing one resource is only logged
			// and the others still get closed.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.logSevereException(logTag, e);
				}				
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.logSevereException(logTag, e);
				}
			}
			try {
				socket.close();
			} catch (IOException e) {
				logger.logSevereException(logTag, e);
			}
		}
		return response;
	}


	public TCPResponse execute() {
		return sendAndReceive();
	}

	@Override
	public Object call() {
		return execute();
	}

}
