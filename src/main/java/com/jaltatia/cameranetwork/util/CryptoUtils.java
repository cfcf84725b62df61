package com.jaltatia.cameranetwork.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Locale;

/**
 * Hashing and text encodings for what the app sends to cameras and the cloud.
 */
final class CryptoUtils {
    private CryptoUtils() {
    }

    static String encodeString(String src) throws UnsupportedEncodingException {
        return Base64.encodeToString(src.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    static String decodeString(String str) throws UnsupportedEncodingException {
        return new String(Base64.decode(str, Base64.NO_WRAP), "UTF-8");
    }

    static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b));
        }
        return builder.toString();
    }

    /**
     * The form a password takes on its way to a camera being set up: Base64 of its UTF-8 bytes.
     */
    static String transformString(String src) {
        return Base64.encodeToString(src.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * MD5 of the UTF-8 bytes, as upper-case hex.
     */
    static String hashString(String src) {
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * No camera key ships with the app, so there is none to give.
     */
    static PublicKey getPublicKey() {
        return null;
    }
}
