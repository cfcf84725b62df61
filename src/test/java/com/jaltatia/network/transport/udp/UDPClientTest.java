/*
 * Tests UDPClient over loopback: a server thread answers one datagram with its text in upper case,
 * and a server that stays silent must end in a timeout that reports neither an exception nor data.
 */
package com.jaltatia.network.transport.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class UDPClientTest {

    @Test
    public void sendsAndReceivesOverLoopback() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try {
                    // Receives one datagram of at most 512 bytes and sends the upper-cased text
                    // back to the address it came from; only the received length is decoded.
                    DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                    server.receive(packet);
                    byte[] reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)
                            .toUpperCase().getBytes(StandardCharsets.UTF_8);
                    server.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            answer.start();
            UDPClient client = new UDPClient("127.0.0.1", server.getLocalPort(),
                    "discover".getBytes(StandardCharsets.UTF_8), UDPSocketProvider.getInstance());
            client.setTimeout(3000);

            // call returns a more general type, so the result is cast to UDPResponse.
            UDPResponse response = (UDPResponse) client.call();

            assertNull(response.getException());
            assertEquals("DISCOVER", new String(response.getData(), StandardCharsets.UTF_8));
            answer.join();
        }
    }

    @Test
    public void silenceEndsInTimeoutWithNoData() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            UDPClient client = new UDPClient("127.0.0.1", server.getLocalPort(), new byte[]{1}, UDPSocketProvider.getInstance());
            client.setTimeout(200);
            // The server socket is open but never replies, so after the 200 timeout the response
            // is expected to hold no exception and no data.
            UDPResponse response = client.sendAndReceive();
            assertNull(response.getException());
            assertNull(response.getData());
        }
    }
}
