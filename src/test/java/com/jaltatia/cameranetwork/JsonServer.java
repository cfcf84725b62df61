/*
 * Runs a JDK HttpServer or HttpsServer on a system-chosen loopback port with one root context. The
 * context parses each request body as a JSON object and records the raw query and body in the
 * public lists. It then replies with status 200 and the JSON string that the caller's function
 * builds from that body. Tests open it in try-with-resources, point a client at url(), then
 * inspect queries and bodies in arrival order. For HTTPS, each server generates its own key and
 * self-signed certificate.
 */
package com.jaltatia.cameranetwork;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * A JSON-over-HTTP(S) server on 127.0.0.1 for the tests: keeps every request's query and body and
 * answers each body with the given function. Over HTTPS it shows a self-signed certificate, as a
 * camera does.
 */
public class JsonServer implements AutoCloseable {
    /**
     * Holds one raw query per request in arrival order, index-aligned with bodies. An entry is
     * null when the request had no query string.
     */
    public final List<String> queries = new ArrayList<>();
    public final List<JsonObject> bodies = new ArrayList<>();
    private final HttpServer server;

    /**
     * Plain HTTP variant.
     */
    public JsonServer(Function<JsonObject, String> answer) throws Exception {
        this(false, answer);
    }

    public JsonServer(boolean https, Function<JsonObject, String> answer) throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 takes
        // the system default.
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", 0);
        if (https) {
            HttpsServer tls = HttpsServer.create(address, 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = tls;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", exchange -> {
            // The body must parse as a JSON object. An empty or non-object body throws here,
            // before anything is recorded or any response is sent.
            JsonObject body = new JsonParser().parse(
                    IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Query and body are recorded before the answer function runs, so a request whose
            // answer throws still appears in both lists.
            queries.add(exchange.getRequestURI().getRawQuery());
            bodies.add(body);
            byte[] bytes = answer.apply(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the UTF-8 byte count rather than the character count, so
            // answers with non-ASCII text are framed correctly.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * Builds a TLS context that presents one RSA-2048 key. Its self-signed certificate has issuer
     * and subject both CN=camera and serial 1. It is valid from one minute before creation to one
     * hour after, so it is already valid when the server starts.
     */
    private static SSLContext selfSigned() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=camera");
        Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, new Date(System.currentTimeMillis() - 60_000),
                new Date(System.currentTimeMillis() + 3_600_000), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        // Key entry and keystore use an empty password, and the key manager is unlocked with the
        // same empty array. The null trust managers and random source take the JDK defaults.
        keys.setKeyEntry("camera", pair.getPrivate(), new char[0], new Certificate[]{certificate});
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    public String url() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
