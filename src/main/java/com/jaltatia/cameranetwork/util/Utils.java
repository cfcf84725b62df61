/*
 * Forwards each call unchanged to CodeUtils or CryptoUtils, so callers reach code lookups, string
 * encoding and decoding, hex conversion, hashing and the public key through one class with no
 * logic of its own.
 */
package com.jaltatia.cameranetwork.util;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

public final class Utils {
    public static final int getCodeValue(String tag, int defaultValue) {
        return CodeUtils.getCodeValue(tag, defaultValue);
    }

    /**
     * The checked exception comes from the delegate's signature and must be handled by callers.
     */
    public static final String encodeString(String src) throws UnsupportedEncodingException {
        return CryptoUtils.encodeString(src);
    }

    public static final String toHexString(byte[] bytes) {
        return CryptoUtils.toHexString(bytes);
    }

    public static final String decodeString(String str) throws UnsupportedEncodingException {
        return CryptoUtils.decodeString(str);
    }

    public static final String transformString(String src) {
        return CryptoUtils.transformString(src);
    }

    public static final String hashString(String src) {
        return CryptoUtils.hashString(src);
    }

    public static final PublicKey getPublicKey() {
        return CryptoUtils.getPublicKey();
    }
}
