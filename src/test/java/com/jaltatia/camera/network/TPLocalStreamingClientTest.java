/*
 * Runs TPLocalStreamingClient and MediaStream against a fake camera: a local HttpServer that
 * checks Basic credentials, records the query string, sends a video part, an audio part and an
 * empty video part of a multipart stream, and then closes. One test drives the client directly,
 * calling connect and then getData once per part. The other two run a MediaStream on its own
 * thread and check what its collector was told when the credentials are refused or the stream
 * ends.
 */
package com.jaltatia.camera.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTMain;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.iot.devices.camera.impl.MediaData;
import com.jaltatia.iot.devices.camera.impl.StreamType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The local streaming client reads the multipart stream of a camera on 127.0.0.1 (at the camera's
 * stream port, 8080) part by part.
 */
public class TPLocalStreamingClientTest {
    /**
     * Raw payloads of the two parts; the tests compare the data the client reads against these
     * bytes.
     */
    private static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1f};
    private static final byte[] AAC = {(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80};

    /**
     * One part as the fake sends it: the boundary line, the Content-Type and Content-Length
     * headers and a blank line, then the data with no CRLF after it.
     */
    private static byte[] part(String type, byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--data-boundary--\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length + "\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        return out.toByteArray();
    }

    private static HttpServer camera(String[] seen) throws Exception {
        // Binding the fixed port is retried every 300 ms. The BindException of the
        // hundred-and-first failed try is rethrown, about 30 seconds after the first try.
        for (int tries = 0; ; tries++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
                server.createContext("/stream/video/mixed", exchange -> {
                    seen[0] = exchange.getRequestURI().getQuery();
                    // The expected header is Basic over admin: plus the Base64 of the password, so
                    // the password is Base64-encoded inside the credentials before the whole
                    // string is encoded again.
                    boolean allowed = ("Basic " + Utils.encodeBase64String("admin:" + Utils.encodeBase64String("secret")))
                            .equals(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (!allowed) {
                        // A refusal answers 401 with no body (-1) and closes at once.
                        exchange.sendResponseHeaders(401, -1);
                        exchange.close();
                        return;
                    }
                    exchange.getResponseHeaders().add("Content-Type", "multipart/x-mixed-replace;boundary=data-boundary--");
                    // A length of 0 makes HttpServer send the body chunked, with no length fixed
                    // in advance.
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(part("video/x-h264", SPS));
                        out.write(part("audio/x-aac", AAC));
                        // The empty part is the one the client is expected to reject; closing the
                        // body ends the stream.
                        out.write(part("video/x-h264", new byte[0]));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                server.start();
                return server;
            } catch (BindException busy) {
                // another build on this machine holds the port for a moment
                if (tries == 100) throw busy;
                Thread.sleep(300);
            }
        }
    }

    private static TPLocalStreamingClient client(String password) {
        DeviceContextImpl device = new DeviceContextImpl().setIPAddress("127.0.0.1").setUsername("admin").setPassword(password);
        // Each call builds a new client and a new streaming context, so the tests share no stream
        // state.
        return new TPLocalStreamingClient(new IOTContextImpl(null, device), new TPStreamingContext());
    }

    @BeforeClass
    public static void sdk() throws Exception {
        try (InputStream in = TPLocalStreamingClientTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
        }
    }

    /** A media stream over the client, reporting to a collector that notes what it is told. */
    private static Thread stream(TPLocalStreamingClient client, List<String> told) {
        // The collector records each media part by the name of its stream type and each error as
        // message: exception.
        client.getStreamingContext().setMediaCollector(new MediaCollector() {
            public void onMediaData(MediaData data) { told.add(data.getStreamType().name()); }
            public void onStreamError(String message, Throwable exception) { told.add(message + ": " + exception); }
        });
        MediaStream stream = new MediaStream();
        stream.setStreamingClient(client);
        Thread thread = new Thread(stream);
        // A daemon thread, so a stream that never ends cannot keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Test
    public void framesOfTheCamerasStreamAreReadPartByPart() throws Exception {
        String[] seen = new String[1];
        HttpServer server = camera(seen);
        try {
            TPLocalStreamingClient refused = client("wrong");
            // With the wrong password, connect fails and carries the server's 401 as its response
            // code.
            MediaStreamResponse denied = refused.connect();
            assertEquals(IOTResponseStatus.FAILED, denied.getResponseStatus());
            assertEquals(Integer.valueOf(401), denied.getResponseCode());
            // After a failed connect, reading still returns FAILED.
            assertEquals(IOTResponseStatus.FAILED, refused.getData().getResponseStatus());

            TPLocalStreamingClient client = client("secret");
            assertEquals(IOTResponseStatus.SUCCESS, client.connect().getResponseStatus());
            // The query string the client asked for, as the fake recorded it.
            assertEquals("video=H264&resolution=1080P&audio=AAC", seen[0]);

            MediaStreamResponse video = client.getData();
            assertEquals(IOTResponseStatus.SUCCESS, video.getResponseStatus());
            assertEquals(StreamType.VIDEO, video.getData().getStreamType());
            assertArrayEquals(SPS, video.getData().getRawData());
            // The video part is expected to be flagged as an I-frame and the audio part is not.
            assertTrue(video.getData().isIFrame());

            MediaStreamResponse audio = client.getData();
            assertEquals(StreamType.AUDIO, audio.getData().getStreamType());
            assertArrayEquals(AAC, audio.getData().getRawData());
            assertFalse(audio.getData().isIFrame());

            MediaStreamResponse empty = client.getData();
            // A part whose Content-Length is 0 fails with this message instead of giving an empty
            // frame.
            assertEquals(IOTResponseStatus.FAILED, empty.getResponseStatus());
            assertEquals("content length is 0", empty.getException().getMessage());
            client.close();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRefusedMediaStreamIsReportedToItsCollector() throws Exception {
        HttpServer server = camera(new String[1]);
        try {
            List<String> told = new CopyOnWriteArrayList<>();
            Thread stream = stream(client("wrong"), told);
            // The 10-second join limits the wait; the assertion below catches a stream that
            // reported nothing.
            stream.join(10000);
            // A refused connection reaches the collector as one error with a null exception.
            assertEquals("[Connection failed: null]", told.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aMediaStreamThatEndsIsReportedAndStops() throws Exception {
        HttpServer server = camera(new String[1]);
        try {
            List<String> told = new CopyOnWriteArrayList<>();
            Thread stream = stream(client("secret"), told);
            stream.join(10000);
            assertFalse("the stream still reads after the camera's end", stream.isAlive());
            // The empty third part leaves no entry here; the stream ends with an EOFException
            // reported as a streaming failure, and the thread finishes.
            assertEquals("[VIDEO, AUDIO, Streaming failed: java.io.EOFException: stream ended]", told.toString());
        } finally {
            server.stop(0);
        }
    }
}
