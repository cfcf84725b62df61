/*
 * Frames messages on a TCP stream by putting the message length in front of each one as four
 * big-endian bytes, and reads such frames back. writeFrame takes its output stream on every call,
 * while readFrame always reads from the input stream wrapped at construction, so each instance
 * reads from one connection.
 */
package com.jaltatia.network.transport.tcp;

import com.jaltatia.common.logging.SDKLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A simple {@link Framer} implementation. <br>
 * Length framer adds a 4-byte length prefix to the actual message.<br>
 * 
 */
public class LengthFramer implements Framer {

	SDKLogger logger = SDKLogger.getOrCreateLogger(LengthFramer.class.getName());

	private DataInputStream input;
	private String logTag;

	public LengthFramer(String logTag, InputStream in) {
		this.input = new DataInputStream(in);
		this.logTag = logTag;
	}

	@Override
	public void writeFrame(byte[] message, OutputStream out) throws IOException {
		// The same 65535-byte limit is checked in readFrame. For example, a 300-byte message gets
		// the prefix bytes 00 00 01 2C, followed by the 300 payload bytes.
		if (message.length > 65535) {
			throw new IOException("Message length cannot be greater than 65535");
		}
		int msgLength = message.length;
		byte frame[] = new byte[msgLength + 4];
		frame[0] = (byte) ((msgLength >> 24) & 0xFF);
		frame[1] = (byte) ((msgLength >> 16) & 0xFF);
		frame[2] = (byte) ((msgLength >> 8) & 0xFF);
		frame[3] = (byte) ((msgLength) & 0xFF);

		for (int i = 4; i < frame.length; i++) {
			frame[i] = message[i - 4];
		}
		DataOutputStream dataOut = new DataOutputStream(out);
		dataOut.write(frame);
		dataOut.flush();
	}

	@Override
	public byte[] readFrame() throws IOException {
		byte[] message;
		int length;
		try {
			// Reaching end of stream before four length bytes arrive is logged and returns null.
			length = input.readInt();
		} catch (EOFException e) {
			logger.logSevereException(this.logTag, e);
			return null;
		}
		// A zero, negative or over-limit length returns null and reads none of the payload bytes.
		if (length > 0 && length <= 65535) {
			message = new byte[length];
			input.readFully(message);
			return message;
		}

		return null;
	}
}
