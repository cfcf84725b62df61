package com.jaltatia.network.transport.tcp;

import java.io.IOException;
import java.io.OutputStream;

/**
 * TCP delivers a continuous byte stream. Higher level
 * protocols that live over TCP need a way
 * to mark message boundaries.
 */

public interface Framer {

	/**
	 * Writes one whole message so the reader can tell where it ends.
	 */
	public void writeFrame(byte[] message, OutputStream out) throws IOException;

	/**
	 * Returns the next whole message from the stream.
	 */
	public byte[] readFrame() throws IOException;
}
