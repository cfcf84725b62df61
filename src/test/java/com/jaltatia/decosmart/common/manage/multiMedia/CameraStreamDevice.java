package com.jaltatia.decosmart.common.manage.multiMedia;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test camera on 127.0.0.1: its stream endpoints (MPEG-TS behind digest, VOD, image download,
 * two-way talk), recording what the app sends. Also builds MPEG-TS and stream parts.
 */
public class CameraStreamDevice implements AutoCloseable {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<byte[]> audio = new CopyOnWriteArrayList<>();
    private volatile OutputStream downloadStream;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private final String password;
    private final List<byte[]> parts;
    private final Map<String, String> okHeaders;

    public CameraStreamDevice(String password, Map<String, String> okHeaders, List<byte[]> parts) throws IOException {
        this(0, password, okHeaders, parts);
    }

    /**
     * After the 200 it waits for the app's first JSON part, answers it with session id "s1", then
     * sends the parts.
     */
    public CameraStreamDevice(int port, String password, Map<String, String> okHeaders, List<byte[]> parts) throws IOException {
        this.password = password;
        this.parts = parts;
        this.okHeaders = okHeaders;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 5);
        Thread thread = new Thread(this::serve);
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        try {
            while (true) {
                Socket socket = server.accept();
                sockets.add(socket);
                new Thread(() -> handle(socket)).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    /**
     * POST /stream: the digest-protected MPEG-TS stream. GET /vod/stream and /vod/download: a
     * multipart stream (User-Id u1) that sends the parts, or an image of 3 bytes for each download
     * command. Other GET /vod/ requests (heartbeat, play, pause, download command) are recorded.
     * POST /speaker/...: two-way talk, whose audio parts are recorded in audio.
     */
    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Map<String, String> head = readHead(in);
            String start = head.get("start");
            if (start.startsWith("GET /vod/stream") || start.startsWith("GET /vod/download ") || start.startsWith("GET /vod/download?")) {
                out.write("HTTP/1.1 200 OK\r\nUser-Id: u1\r\n\r\n".getBytes());
                if (start.startsWith("GET /vod/download")) {
                    downloadStream = out;
                    while (!server.isClosed()) {
                        Thread.sleep(50);
                    }
                    return;
                }
                streamParts(out);
                return;
            }
            if (start.startsWith("GET /vod/")) {
                received.add(start.split(" ")[1]);
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                if (start.contains("/vod/download/command") && downloadStream != null) {
                    String time = start.split("start_time=")[1].split("&")[0];
                    byte[] image = {1, 2, 3};
                    synchronized (this) {
                        downloadStream.write(("--b\r\nContent-Type: image/jpeg\r\nContent-Length: 3\r\nsnapshot_ts: " + time
                                + "\r\nfilename: " + time + "_compress.jpg\r\nX-PacketType: file-fragment\r\n\r\n").getBytes());
                        downloadStream.write(image);
                        downloadStream.write(("\r\n--b\r\nContent-Type: image/jpeg\r\nContent-Length: 0\r\nsnapshot_ts: " + time
                                + "\r\nfilename: " + time + "_compress.jpg\r\nX-PacketType: file-fragment-end\r\n\r\n\r\n").getBytes());
                        downloadStream.flush();
                    }
                }
                return;
            }
            if (start.startsWith("POST /speaker")) {
                out.write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
                out.flush();
                while (true) {
                    Map<String, String> part = readHead(in);
                    byte[] body = new byte[Integer.parseInt(part.getOrDefault("content-length", "0"))];
                    readFully(in, body);
                    audio.add(body);
                    in.read();
                    in.read();
                }
            }
            String auth = head.get("authorization");
            if (auth == null || !auth.contains("response=\"" + expected(auth) + "\"")) {
                out.write(("HTTP/1.1 401 Unauthorized\r\nWWW-Authenticate: Digest realm=\"cam\", nonce=\"n1\", qop=\"auth\"\r\n"
                        + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
                return;
            }
            StringBuilder ok = new StringBuilder("HTTP/1.1 200 OK\r\n");
            for (Map.Entry<String, String> h : okHeaders.entrySet()) {
                ok.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            out.write(ok.append("\r\n").toString().getBytes());
            Thread reader = new Thread(() -> readParts(in));
            reader.start();
            for (int i = 0; i < 100 && received.isEmpty(); i++) {
                Thread.sleep(20);
            }
            out.write(part("application/json", "s1", false, "{\"type\":\"response\",\"seq\":1,\"result\":{\"session_id\":\"s1\"},\"error_code\":0}".getBytes()));
            streamParts(out);
        } catch (Exception e) {
            // connection closed
        }
    }

    private void streamParts(OutputStream out) throws Exception {
        for (byte[] part : parts) {
            out.write(part);
            out.flush();
            Thread.sleep(50);
        }
        Thread.sleep(300);
    }

    private static void readFully(InputStream in, byte[] body) throws IOException {
        for (int n = 0; n < body.length; ) {
            int r = in.read(body, n, body.length - n);
            if (r < 0) {
                throw new IOException("closed");
            }
            n += r;
        }
    }

    private String expected(String auth) {
        String uri = value(auth, "uri"), cnonce = value(auth, "cnonce");
        String ha1 = DigestUtils.md5Hex(value(auth, "username") + ":cam:" + password);
        String ha2 = DigestUtils.md5Hex("POST:" + uri);
        return DigestUtils.md5Hex(ha1 + ":n1:" + value(auth, "nc") + ":" + cnonce + ":auth:" + ha2);
    }

    private static String value(String header, String name) {
        for (String pair : header.substring(7).split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv[0].equals(name)) {
                return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    private void readParts(InputStream in) {
        try {
            while (true) {
                Map<String, String> head = readHead(in);
                int length = Integer.parseInt(head.getOrDefault("content-length", "0"));
                byte[] body = new byte[length];
                readFully(in, body);
                received.add(new String(body));
                in.read();
                in.read();
            }
        } catch (Exception e) {
            // connection closed
        }
    }

    private static Map<String, String> readHead(InputStream in) throws IOException {
        Map<String, String> head = new HashMap<>();
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                String text = line.toString().trim();
                line.setLength(0);
                if (text.isEmpty()) {
                    if (head.isEmpty()) continue;
                    return head;
                }
                String[] kv = text.split(":", 2);
                head.put(kv.length == 2 ? kv[0].trim().toLowerCase() : "start", kv.length == 2 ? kv[1].trim() : text);
            } else {
                line.append((char) c);
            }
        }
        throw new IOException("closed");
    }

    public static byte[] part(String contentType, String sessionId, boolean encrypted, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String head = "--device-stream-boundary--\r\nContent-Type: " + contentType + "\r\nContent-Length: " + body.length
                + "\r\nX-Session-Id: " + sessionId + (encrypted ? "\r\nX-If-Encrypt: 1" : "") + "\r\n\r\n";
        out.write(head.getBytes(), 0, head.length());
        out.write(body, 0, body.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    /** PAT, PMT (0x100 H.264, 0x101 G.711A) and one PES per frame; audio frames are marked by pid 0x101. */
    public static byte[] ts(int[] pids, long[] pts, byte[][] frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packet(out, 0, new byte[]{0, 0x00, (byte) 0xb0, 13, 0, 1, (byte) 0xc1, 0, 0, 0, 1, (byte) 0xf0, 0x00, 0, 0, 0, 0});
        packet(out, 0x1000, new byte[]{0, 0x02, (byte) 0xb0, 23, 0, 1, (byte) 0xc1, 0, 0, (byte) 0xe1, 0x00, (byte) 0xf0, 0,
                0x1b, (byte) 0xe1, 0x00, (byte) 0xf0, 0, (byte) 0x90, (byte) 0xe1, 0x01, (byte) 0xf0, 0, 0, 0, 0, 0});
        for (int i = 0; i < frames.length; i++) {
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            int length = pids[i] == 0x100 ? 0 : frames[i].length + 8;
            long p = pts[i];
            pes.write(new byte[]{0, 0, 1, (byte) (pids[i] == 0x100 ? 0xe0 : 0xc0), (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | ((p >> 29) & 0x0e)), (byte) (p >> 22), (byte) (((p >> 14) & 0xfe) | 1), (byte) (p >> 7), (byte) (((p << 1) & 0xfe) | 1)}, 0, 14);
            pes.write(frames[i], 0, frames[i].length);
            byte[] data = pes.toByteArray();
            for (int off = 0; off < data.length; off += 184) {
                byte[] chunk = new byte[184];
                java.util.Arrays.fill(chunk, (byte) 0xff);
                int n = Math.min(184, data.length - off);
                System.arraycopy(data, off, chunk, 0, n);
                if (n < 184) {
                    // stuffing through the adaptation field
                    byte[] payload = new byte[n];
                    System.arraycopy(data, off, payload, 0, n);
                    stuffed(out, pids[i], off == 0, payload);
                } else {
                    packet(out, pids[i] | (off == 0 ? 0x4000 : 0), chunk);
                }
            }
        }
        return out.toByteArray();
    }

    private static void packet(ByteArrayOutputStream out, int pidFlags, byte[] payload) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47;
        p[1] = (byte) (((pidFlags | (pidFlags == 0 || pidFlags == 0x1000 ? 0x4000 : 0)) >> 8) & 0x5f);
        p[2] = (byte) pidFlags;
        p[3] = 0x10;
        System.arraycopy(payload, 0, p, 4, payload.length);
        out.write(p, 0, 188);
    }

    private static void stuffed(ByteArrayOutputStream out, int pid, boolean start, byte[] payload) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47;
        p[1] = (byte) (((pid >> 8) & 0x1f) | (start ? 0x40 : 0));
        p[2] = (byte) pid;
        p[3] = 0x30;
        int adaptation = 184 - payload.length - 1;
        p[4] = (byte) adaptation;
        if (adaptation > 0) {
            p[5] = 0;
        }
        System.arraycopy(payload, 0, p, 188 - payload.length, payload.length);
        out.write(p, 0, 188);
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }
}
