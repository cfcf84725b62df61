package com.jaltatia.camera.network;

import com.jaltatia.common.utils.TextUtils;
import com.jaltatia.iot.devices.camera.impl.StreamType;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TPStreamingUtils {

    /**
     * Reads "Name: value" lines up to the first blank line. Splits at the first colon only, so
     * values may contain colons; lines without one are skipped, and a repeated name keeps its last
     * value. The stream's end before the blank line throws EOFException.
     */
    public static Map<String, String> readHeaders(DataInputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        while (true) {
            String line = in.readLine();
            if (line == null)
                throw new EOFException("stream ended");
            if (line.trim().isEmpty())
                break;
            String[] parts = line.split(":", 2);
            if (parts.length >= 2) {
                headers.put(parts[0].trim(), parts[1].trim());
            }
        }
        return headers;
    }

    public static StreamType streamTypeFromMime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return null;
        }
        // Matching is exact and case-sensitive; any other type gives null.
        if ("video/x-h264".equals(mime))
            return StreamType.VIDEO;
        if ("audio/x-aac".equals(mime))
            return StreamType.AUDIO;
        return null;
    }

    /**
     * Returns -2 for bad arguments, -1 if the stream ends before length bytes arrive, otherwise
     * length.
     */
    public static int readFully(DataInputStream in, byte[] buffer, int length) throws IOException {
        if (in == null || buffer == null || length < 0 || length > buffer.length) {
            return -2;
        }
        int read = 0, r = 0;
        while (read < length) {
            r = in.read(buffer, read, length - read);
            if (r < 0) {
                return -1;
            }
            read += r;
        }
        return read;
    }

    /**
     * Needs a 4-byte start code followed by an H.264 NAL unit of type 7 (low five bits of byte 4).
     */
    public static boolean isSpsFrame(byte[] frame) {
        if (frame != null && frame.length > 4) {
            if ((0x00 == frame[0]) && (0x00 == frame[1]) && (0x00 == frame[2]) && (0x01 == frame[3]) &&
                    ((frame[4] & 0x1F) == 0x07))
                return true;
        }
        return false;
    }
}
