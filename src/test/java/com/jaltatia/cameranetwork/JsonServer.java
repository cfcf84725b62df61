package com.jaltatia.cameranetwork;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.io.IOUtils;

/**
 * A JSON-over-HTTP server on 127.0.0.1 for the tests: keeps every request's query and body and
 * answers each body with the given function.
 */
public class JsonServer implements AutoCloseable {
    public final List<String> queries = new ArrayList<>();
    public final List<JsonObject> bodies = new ArrayList<>();
    private final HttpServer server;

    public JsonServer(Function<JsonObject, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            JsonObject body = new JsonParser().parse(
                    IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            queries.add(exchange.getRequestURI().getRawQuery());
            bodies.add(body);
            byte[] bytes = answer.apply(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
