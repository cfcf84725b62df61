/*
 * A daemon thread accepts loopback connections and hands each to its own daemon thread, which
 * reads the request head and picks a handler by path prefix. The most recent /vod/stream and
 * /vod/download connections are held open and remembered, so download and play commands arriving
 * on later connections write their parts into those earlier responses. A command sent before such
 * a connection exists writes nothing but still gets an empty 200. On /stream, a second thread
 * answers each further control part with error_code 0 under the same session id, while the calling
 * thread writes the clip parts; both lock the output stream, so their parts do not interleave.
 * Each control request is recorded in the camera's streamRequests, and talk audio is recorded in
 * talkBytes and lastTalk.
 */
package stubs.camera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Stands in for a camera's stream service (port 8800, which the app's local connection names):
 * POST /stream behind digest authentication, answering the app's first control request with a
 * session id and then sending MPEG-TS parts; the recordings under /vod/ (stream, download with its
 * commands, heartbeat, pause, and play, which from a start time sends a second of H.264 frames
 * stamped from it); and the upstream of two-way talk (POST /speaker/...), whose
 * audio it counts. What it sends is a clip it makes itself: one second of solid grey H.264 frames
 * (I_PCM macroblocks) at 15 frames a second, with G.711 A-law silence.
 */
class CameraStream {
    private static final String BOUNDARY = "--device-stream-boundary--";
    private static final int WIDTH_MBS = 2;
    private static final int HEIGHT_MBS = 2;
    private final CameraStandIn.Camera camera;
    private final ServerSocket server;
    private final String nonce = UUID.randomUUID().toString().replace("-", "");
    /** Bytes of talk audio the app has sent. */
    final AtomicLong talkBytes = new AtomicLong();
    /** The last part of talk audio the app has sent (G.711). */
    volatile byte[] lastTalk;
    private volatile OutputStream download;
    private volatile OutputStream vod;

    CameraStream(CameraStandIn.Camera camera, int port) throws IOException {
        this.camera = camera;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread thread = new Thread(this::accept, "camera-stand-in-stream");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() throws IOException {
        server.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "camera-stand-in-stream-client");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            Map<String, String> head = readHead(in);
            String path = head.get("").split(" ")[1];
            if (path.startsWith("/vod/stream") || path.startsWith("/vod/download") && !path.startsWith("/vod/download/")) {
                if (path.startsWith("/vod/download")) {
                    download = out;
                } else {
                    vod = out;
                }
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/mixed; boundary=" + BOUNDARY + "\r\nUser-Id: "
                        + Math.abs(camera.deviceId.hashCode()) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                while (in.read() >= 0) {
                    // kept open for the download and play commands
                }
            } else if (path.startsWith("/vod/")) {
                if (path.startsWith("/vod/download/command") && download != null) {
                    String time = path.replaceAll(".*start_time=([0-9]+).*", "$1");
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    BufferedImage solid = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
                    ImageIO.write(solid, "jpg", image);
                    synchronized (this) {
                        for (byte[] body : new byte[][]{image.toByteArray(), new byte[0]}) {
                            download.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + body.length
                                    + "\r\nsnapshot_ts: " + time + "\r\nfilename: " + time + "_compress.jpg\r\nX-PacketType: file-fragment"
                                    + (body.length == 0 ? "-end" : "") + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                            download.write(body);
                            download.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                        }
                        download.flush();
                    }
                }
                OutputStream recording = vod;
                if (path.startsWith("/vod/play") && path.contains("start_time=") && recording != null) {
                    long time = Long.parseLong(path.replaceAll(".*start_time=([0-9]+).*", "$1"));
                    synchronized (recording) {
                        for (int frame = 0; frame < 15; frame++) {
                            recording.write(part("video/h264", "\r\nX-Timestamp: " + (time + frame / 15.0)
                                    + "\r\nX-SampleDuration: " + 1000 / 15, h264Frame(frame)));
                        }
                        recording.flush();
                    }
                }
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/speaker")) {
                out.write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                while (true) {
                    lastTalk = readPart(in);
                    talkBytes.addAndGet(lastTalk.length);
                }
            } else if (path.startsWith("/stream")) {
                stream(head, in, out);
            } else {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            // the app closed the stream
        }
    }

    /** Live view or playback: digest first, then the session id, then the clip, second after second for live. */
    private void stream(Map<String, String> head, InputStream in, OutputStream out) throws IOException {
        String auth = head.get("authorization");
        // Once the app has set the admin password, it signs with that password's MD5 (upper-case hex).
        String secret = camera.password != null ? md5(camera.password).toUpperCase() : camera.login()[1];
        if (auth == null || !auth.startsWith("Digest ") || !digestValue(auth, "response").equals(md5(md5(digestValue(auth, "username")
                + ":camera:" + secret) + ":" + nonce + ":" + digestValue(auth, "nc") + ":" + digestValue(auth, "cnonce")
                + ":auth:" + md5("POST:" + digestValue(auth, "uri"))))) {
            out.write(("HTTP/1.1 401 Unauthorized\r\nWWW-Authenticate: Digest realm=\"camera\", nonce=\"" + nonce
                    + "\", qop=\"auth\"\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            return;
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/mixed; boundary=" + BOUNDARY + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String request = new String(readPart(in), StandardCharsets.UTF_8);
        camera.streamRequests.add(request);
        String seq = request.replaceAll("(?s).*\"seq\"\\s*:\\s*([0-9]+).*", "$1");
        String session = String.valueOf(Math.abs(UUID.randomUUID().hashCode() % 10000));
        boolean live = !request.contains("playback");
        Thread controls = new Thread(() -> {
            try {
                while (true) {
                    String next = new String(readPart(in), StandardCharsets.UTF_8);
                    camera.streamRequests.add(next);
                    synchronized (out) {
                        out.write(part("application/json", "\r\nX-Session-Id: " + session, ("{\"type\":\"response\",\"seq\":"
                                + next.replaceAll("(?s).*\"seq\"\\s*:\\s*([0-9]+).*", "$1") + ",\"error_code\":0}").getBytes(StandardCharsets.UTF_8)));
                        out.flush();
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the app closed the stream
            }
        });
        controls.setDaemon(true);
        controls.start();
        synchronized (out) {
            out.write(part("application/json", "\r\nX-Session-Id: " + session, ("{\"type\":\"response\",\"seq\":" + seq
                    + ",\"result\":{\"session_id\":\"" + session + "\"},\"error_code\":0}").getBytes(StandardCharsets.UTF_8)));
        }
        // playback goes on to the end of the recording it starts in
        long seconds = 1;
        for (long[] recording : live ? new ArrayList<long[]>() : camera.recordings) {
            long start = Long.parseLong(request.replaceAll("(?s).*\"start_time\"\\s*:\\s*\"?([0-9]+).*", "$1"));
            seconds = start >= recording[0] && start < recording[1] ? recording[1] - start : seconds;
        }
        for (long second = 1; second <= seconds || live; second++) {
            synchronized (out) {
                out.write(part("video/mp2t", "\r\nX-Session-Id: " + session, clip(90000 * second)));
                out.flush();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A multipart part; headers are further header lines, each after a CRLF. */
    private static byte[] part(String type, String headers, byte[] body) {
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        byte[] head = ("--" + BOUNDARY + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + headers + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        part.write(head, 0, head.length);
        part.write(body, 0, body.length);
        part.write('\r');
        part.write('\n');
        return part.toByteArray();
    }

    private static byte[] readPart(InputStream in) throws IOException {
        Map<String, String> head = readHead(in);
        byte[] body = new byte[Integer.parseInt(head.getOrDefault("content-length", "0"))];
        for (int n = 0; n < body.length; ) {
            int r = in.read(body, n, body.length - n);
            if (r < 0) {
                throw new IOException("closed");
            }
            n += r;
        }
        return body;
    }

    /** The header lines up to a blank line, by lower-case name; the first line under "". */
    private static Map<String, String> readHead(InputStream in) throws IOException {
        Map<String, String> head = new HashMap<>();
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) >= 0; ) {
            if (c != '\n') {
                line.append((char) c);
                continue;
            }
            String text = line.toString().trim();
            line.setLength(0);
            if (text.isEmpty() && !head.isEmpty()) {
                return head;
            } else if (!text.isEmpty() && !text.startsWith("--")) {
                int colon = text.indexOf(':');
                boolean first = head.isEmpty() && (colon < 0 || text.contains(" /"));
                head.put(first ? "" : text.substring(0, colon).trim().toLowerCase(), first ? text : text.substring(colon + 1).trim());
            }
        }
        throw new IOException("closed");
    }

    private static String digestValue(String header, String name) {
        for (String pair : header.substring(7).split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return kv[1].replace("\"", "");
            }
        }
        return "";
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One second of MPEG-TS from the given 90 kHz time: PAT, PMT (H.264 on 0x100, G.711 A-law on
     * 0x101), 15 grey frames and silence.
     */
    private static byte[] clip(long start) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] counters = new int[0x2000];
        section(ts, counters, 0, new byte[]{0x00, (byte) 0xb0, 13, 0, 1, (byte) 0xc1, 0, 0, 0, 1, (byte) 0xf0, 0x00});
        section(ts, counters, 0x1000, new byte[]{0x02, (byte) 0xb0, 23, 0, 1, (byte) 0xc1, 0, 0, (byte) 0xe1, 0x00, (byte) 0xf0, 0,
                0x1b, (byte) 0xe1, 0x00, (byte) 0xf0, 0, (byte) 0x90, (byte) 0xe1, 0x01, (byte) 0xf0, 0});
        byte[] silence = new byte[533];
        java.util.Arrays.fill(silence, (byte) 0xd5);
        for (int frame = 0; frame < 15; frame++) {
            long pts = start + frame * 6000L;
            pes(ts, counters, 0x100, 0xe0, pts, h264Frame(frame));
            pes(ts, counters, 0x101, 0xc0, pts, silence);
        }
        return ts.toByteArray();
    }

    private static void section(ByteArrayOutputStream ts, int[] counters, int pid, byte[] table) {
        byte[] payload = new byte[table.length + 5];
        System.arraycopy(table, 0, payload, 1, table.length);
        int crc = 0xffffffff;
        for (byte b : table) {
            crc ^= (b & 0xff) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            payload[table.length + 1 + i] = (byte) (crc >>> (24 - 8 * i));
        }
        packets(ts, counters, pid, payload);
    }

    private static void pes(ByteArrayOutputStream ts, int[] counters, int pid, int streamId, long pts, byte[] data) {
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        int length = streamId == 0xe0 ? 0 : data.length + 8;
        pes.write(new byte[]{0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | ((pts >> 29) & 0x0e)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xfe) | 1), (byte) (pts >> 7),
                (byte) (((pts << 1) & 0xfe) | 1)}, 0, 14);
        pes.write(data, 0, data.length);
        packets(ts, counters, pid, pes.toByteArray());
    }

    /** Cuts a payload into 188-byte packets, the last one padded through its adaptation field. */
    private static void packets(ByteArrayOutputStream ts, int[] counters, int pid, byte[] payload) {
        for (int off = 0; off < payload.length; off += 184) {
            int n = Math.min(184, payload.length - off);
            byte[] packet = new byte[188];
            java.util.Arrays.fill(packet, (byte) 0xff);
            packet[0] = 0x47;
            packet[1] = (byte) ((off == 0 ? 0x40 : 0) | (pid >> 8));
            packet[2] = (byte) pid;
            packet[3] = (byte) ((n < 184 ? 0x30 : 0x10) | (counters[pid]++ & 0x0f));
            if (n < 184) {
                packet[4] = (byte) (183 - n);
                if (183 - n > 0) {
                    packet[5] = 0;
                }
            }
            System.arraycopy(payload, off, packet, 188 - n, n);
            ts.write(packet, 0, 188);
        }
    }

    /** Annex B: SPS, PPS and an IDR slice of grey I_PCM macroblocks. */
    private static byte[] h264Frame(int number) {
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(WIDTH_MBS - 1).ue(HEIGHT_MBS - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(number & 1).u(1, 0).u(1, 0).se(0).ue(1);
        for (int mb = 0; mb < WIDTH_MBS * HEIGHT_MBS; mb++) {
            slice.ue(25).align();
            for (int i = 0; i < 384; i++) {
                slice.u(8, 0x80);
            }
        }
        slice.trailing();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        nal(frame, 0x67, sps.bytes());
        nal(frame, 0x68, pps.bytes());
        nal(frame, 0x65, slice.bytes());
        return frame.toByteArray();
    }

    /** A start code, the NAL header and the payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** An H.264 bit writer: fixed-width and Exp-Golomb fields. */
    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int width, int value) {
            for (int i = width - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int bits = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(bits - 1, 0).u(bits, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
