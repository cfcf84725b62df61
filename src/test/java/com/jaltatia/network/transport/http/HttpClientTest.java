/*
 * Exercises HttpClient against an HttpServer on a free loopback port, started fresh for each test.
 * The server has an echo endpoint that reports the method, Content-Type, Cookie and body it
 * received and sets a cookie, a 404 endpoint, and a 201 endpoint with a multi-line body. The tests
 * cover a POST with headers and cookie handling, byte responses, error and created statuses, and a
 * refused connection.
 */
package com.jaltatia.network.transport.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 picks a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            // An absent header reads as null and is joined as the text null, so a bare GET echoes
            // GET null null followed by an empty body.
            reply(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("Cookie") + " " + body);
        });
        server.createContext("/missing", exchange -> reply(exchange, 404, "no such thing"));
        server.createContext("/created", exchange -> reply(exchange, 201, "{\n  \"id\": 7\n}\n"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The exact byte length is sent before the body so the client reads a fixed-length reply;
     * closing the stream ends the exchange.
     */
    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void postsThroughTheConnectionProviderAndKeepsTheCookie() {
        HttpClient client = new HttpClient(null, base + "/echo");
        client.setUrlConnectionProvider(HTTPURLConnectionProvider.getInstance());
        client.setContentType("application/json");
        client.setCookie("sid=1");
        client.setRequest("{\"a\":1}");

        HttpResponse response = client.post();

        assertNull(response.getException());
        assertEquals(200, response.getResponseCode());
        assertEquals("POST application/json sid=1 {\"a\":1}", response.getData());
        // The server answered with sid=42; Path=/, and the client is expected to keep only the
        // name and value, replacing the sid=1 it sent.
        assertEquals("sid=42", client.getCookie());
        assertNotNull("a blank request id is replaced by a random one", client.getRequestId());
    }

    @Test
    public void returnsBytesWhenAsked() {
        HttpClient client = new HttpClient("r1", base + "/echo");
        client.setResponseType(HttpResponseType.BYTES);
        HttpResponse response = client.get();
        // No Content-Type or Cookie was set on this client, so both echo as null; the trailing
        // space comes before the empty body.
        assertArrayEquals("GET null null ".getBytes(StandardCharsets.UTF_8), response.getBytes());
    }

    @Test
    public void errorStatusReadsTheErrorBody() {
        HttpResponse response = new HttpClient("r2", base + "/missing").get();
        assertEquals(404, response.getResponseCode());
        // The 404 body is expected as data, not as an exception.
        assertEquals("no such thing", response.getData());
    }

    @Test
    public void createdStatusKeepsTheWholeBody() {
        HttpResponse response = new HttpClient("r4", base + "/created").post();
        assertEquals(201, response.getResponseCode());
        // Newlines and indentation in the body must survive the read unchanged.
        assertEquals("{\n  \"id\": 7\n}\n", response.getData());
    }

    @Test
    public void unreachableServerComesBackAsException() throws IOException {
        int closedPort;
        // Binding to port 0 and closing at once yields a port that most likely has no listener, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpResponse response = new HttpClient("r3", "http://127.0.0.1:" + closedPort + "/").get();
        // The failure comes back inside the response; get does not throw.
        assertNotNull(response.getException());
    }
}
