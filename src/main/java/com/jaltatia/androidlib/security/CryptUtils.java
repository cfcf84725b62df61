package com.jaltatia.androidlib.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Provides the MD5 hash used to derive encryption keys.
 */
public class CryptUtils {
 
    /**
     * Returns the 16-byte MD5 digest; an empty array still gives 16 bytes.
     */
    public static byte[] md5(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(bytes);
        return messageDigest.digest();
    }
}
