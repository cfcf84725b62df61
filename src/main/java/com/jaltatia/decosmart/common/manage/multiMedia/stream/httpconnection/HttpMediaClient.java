package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection;

import com.jaltatia.decosmart.common.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * One long-lived HTTP exchange with a device's stream service, both ways multipart:
 * <pre>
 * app:    POST /stream HTTP/1.1, Authorization (digest), Content-Type: multipart/mixed; boundary=--client-stream-boundary--
 *         then one part per control request: ----client-stream-boundary--, Content-Type: application/json,
 *         Content-Length, optional X-Session-Id, a blank line, the JSON, CRLF
 * device: HTTP/1.1 200 (Key-Exchange when the parts are encrypted) or 204, or 401
 *         then parts: a boundary line, Content-Type (video/mp2t or application/json), Content-Length,
 *         X-Session-Id, X-If-Encrypt: 1 when the body is AES-encrypted, a blank line, the body, CRLF
 * </pre>
 * readNextPart reads one part; getRespondHeader and getRaw then give its headers and body.
 */
public class HttpMediaClient {
    private static final String TAG = "HttpMediaClient";
    private static final String STREAM_PATH = "/stream";
    private static final String BOUNDARY = "--client-stream-boundary--";

    private final String ip;
    private final int port;
    private int connectTimeout;
    private int readTimeout;
    private String requestMethod = "POST";
    private Socket socket;
    private DataInputStream input;
    private OutputStream output;
    private Map<String, String> respondHeader = new HashMap<>();
    private byte[] raw = new byte[0];
    private volatile boolean stopping;

    public HttpMediaClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public static String getStreamUri(String ip, int port) {
        return "http://" + ip + ":" + port + STREAM_PATH;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    public void connect() throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(ip, port), connectTimeout);
        socket.setSoTimeout(readTimeout);
        InputStream in = socket.getInputStream();
        if (in == null) {
            throw new MediaStreamNullException("media stream is null");
        }
        input = new DataInputStream(in);
        output = socket.getOutputStream();
    }

    /**
     * Sends the request head and, unless skipRespond (a relay answers only with parts), reads the
     * status line and headers of the answer. Returns the status code, 200 when skipped.
     */
    public int sendStreamRequest(String auth, boolean skipRespond) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append(requestMethod).append(' ').append(STREAM_PATH).append(" HTTP/1.1\r\n");
        head.append("Host: ").append(ip).append(':').append(port).append("\r\n");
        if (auth != null && !auth.isEmpty()) {
            head.append("Authorization: ").append(auth).append("\r\n");
        }
        head.append("Content-Type: multipart/mixed; boundary=").append(BOUNDARY).append("\r\n\r\n");
        write(head.toString().getBytes(), null);
        respondHeader = new HashMap<>();
        if (skipRespond) {
            return 200;
        }
        String status = readLine();
        String[] parts = status.split(" ");
        if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
            throw new IOException("bad status line: " + status);
        }
        readHeaders();
        return Integer.parseInt(parts[1]);
    }

    /**
     * Reads the next part: skips boundary and blank lines, reads the headers, then Content-Length
     * bytes of body and its CRLF.
     */
    public void readNextPart() throws IOException {
        String line;
        do {
            line = readLine();
        } while (line.isEmpty() || line.startsWith("--"));
        respondHeader = new HashMap<>();
        putHeader(line);
        readHeaders();
        String length = respondHeader.get("Content-Length");
        raw = new byte[length == null ? 0 : Integer.parseInt(length.trim())];
        input.readFully(raw);
    }

    public Map<String, String> getRespondHeader() {
        return respondHeader;
    }

    public byte[] getRaw() {
        return raw;
    }

    /**
     * Sends one control request as a JSON part. A failure is logged: the read loop sees the broken
     * connection.
     */
    public void sendControl(String request, Map<String, String> headers) {
        Map<String, String> partHeaders = new HashMap<>();
        partHeaders.put("Content-Type", "application/json");
        if (headers != null) {
            partHeaders.putAll(headers);
        }
        try {
            sendRequest(partHeaders, request);
        } catch (IOException e) {
            Log.debug(TAG, "send control failed " + e);
        }
    }

    public void sendRequest(Map<String, String> headers, String body) throws IOException {
        byte[] content = body.getBytes("UTF-8");
        StringBuilder part = new StringBuilder("--").append(BOUNDARY).append("\r\n");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            part.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        part.append("Content-Length: ").append(content.length).append("\r\n\r\n");
        write(part.toString().getBytes(), content);
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.debug(TAG, e.toString());
        }
    }

    private synchronized void write(byte[] head, byte[] body) throws IOException {
        if (output == null) {
            throw new IOException("not connected");
        }
        output.write(head);
        if (body != null) {
            output.write(body);
            output.write("\r\n".getBytes());
        }
        output.flush();
    }

    private void readHeaders() throws IOException {
        String line;
        while (!(line = readLine()).isEmpty()) {
            putHeader(line);
        }
    }

    private void putHeader(String line) {
        String[] pair = line.split(":", 2);
        if (pair.length == 2) {
            respondHeader.put(pair[0].trim(), pair[1].trim());
        }
    }

    /**
     * The end of the stream raises MediaStreamNullException; after setStopping it is a plain
     * IOException, as the connection is being closed on purpose.
     */
    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = input.read()) != '\n') {
            if (c < 0) {
                if (stopping) {
                    throw new IOException("stream stopped");
                }
                throw new MediaStreamNullException("media stream ended");
            }
            line.write(c);
        }
        String text = line.toString();
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
