/*
 * Tests TCPClient and LengthFramer over loopback and in memory. A server thread reads one
 * length-prefixed frame and answers with re: put before it, and the client call must return that
 * reply. A refused connection must come back as an exception with no data, and the framer's size
 * limits and empty cases are checked on byte streams.
 */
package com.jaltatia.network.transport.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TCPClientTest {

    @SuppressWarnings("unchecked")
    private static TCPClient<Socket> client(int port, byte[] request) {
        return new TCPClient<Socket>("test", "127.0.0.1", port, request, TCPSocketProvider.getInstance());
    }

    @Test
    public void sendsAFrameAndReadsTheFramedReply() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Serves exactly one connection: it reads one frame, writes one frame back and closes
            // the socket; IO errors end the thread quietly.
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    LengthFramer framer = new LengthFramer("server", socket.getInputStream());
                    String request = new String(framer.readFrame(), StandardCharsets.UTF_8);
                    framer.writeFrame(("re:" + request).getBytes(StandardCharsets.UTF_8), socket.getOutputStream());
                } catch (IOException ignored) {
                }
            });
            answer.start();

            TCPResponse response = client(server.getLocalPort(), "hello".getBytes(StandardCharsets.UTF_8)).execute();

            assertNull(response.getException());
            assertEquals("re:hello", new String(response.getData(), StandardCharsets.UTF_8));
            // Joining after the asserts makes sure the answering thread has finished before the
            // server socket is closed.
            answer.join();
        }
    }

    @Test
    public void refusedConnectionComesBackAsException() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TCPResponse response = client(closedPort, new byte[]{1}).sendAndReceive();
        assertNotNull(response.getException());
        assertNull(response.getData());
    }

    @Test
    public void framerChecksLengths() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        LengthFramer writer = new LengthFramer("w", new ByteArrayInputStream(new byte[0]));
        // A 300-byte message takes a four-byte prefix, 304 bytes in all; bytes 2 and 3 are 0x01
        // and 0x2C, which is 300 big-endian.
        writer.writeFrame(new byte[300], out);
        assertEquals(304, out.size());
        assertEquals(0x01, out.toByteArray()[2]);
        assertEquals(0x2C, out.toByteArray()[3]);
        try {
            // 65536 is one more than the largest length allowed and must be refused with an
            // IOException.
            writer.writeFrame(new byte[65536], out);
            throw new AssertionError("oversized message written");
        } catch (IOException expected) {
        }
        // The writer's own input is empty, so reading finds no prefix and gives null.
        assertNull("stream ends before the prefix", writer.readFrame());
        out.reset();
        // 65535 is the largest length accepted, and a frame of that size reads back whole.
        writer.writeFrame(new byte[65535], out);
        assertEquals("the largest frame written is read", 65535,
                new LengthFramer("r", new ByteArrayInputStream(out.toByteArray())).readFrame().length);
        // A prefix of zero length also reads as null, the same as the end of the stream.
        assertNull("zero length", new LengthFramer("r", new ByteArrayInputStream(new byte[]{0, 0, 0, 0})).readFrame());
    }
}
