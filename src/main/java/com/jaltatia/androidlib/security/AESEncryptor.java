/*
 * Encrypts strings into uppercase hex AES ciphertext and decrypts them back, using the key string
 * given at construction. encrypt and decrypt return their input unchanged when that key is null;
 * otherwise they delegate to encryptWithKey or decryptWithKey, which hash the key's UTF-8 bytes
 * with CryptUtils.md5 to get the AES key. Ciphertext travels as hex text, written by bytesToHex
 * and read by hexToBytes, so a string from encryptWithKey is what decryptWithKey expects under the
 * same key.
 */
package com.jaltatia.androidlib.security;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {
    private String key = null;

    /**
     * Indexed by a nibble from 0 to 15, so 10 gives 'A'.
     */
    private final String hexDigits = "0123456789ABCDEF";

    public AESEncryptor(String aKey) {
        key = aKey;
    }

    public String encrypt(String content, Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key != null) {
            return encryptWithKey(content, context, key);
        }
        return content;
    }

    public String decrypt(String content, Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key != null) {
            return decryptWithKey(content, context, key);
        }
        return content;
    }

    public String encryptWithKey(String sContent, Context context,  String sKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // MD5 always gives 16 bytes, so the AES key is 128 bits whatever the length of sKey.
        byte[] raw = CryptUtils.md5(sKey.getBytes("utf-8"));

        byte[] result = aesEncrypt(raw, sContent.getBytes());
        return bytesToHex(result);
    }

    public String decryptWithKey(String sContent, Context context,  String sKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] raw = CryptUtils.md5(sKey.getBytes("utf-8"));

        byte[] result = aesDecrypt(raw, hexToBytes(sContent));
        return new String(result);
    }

    public byte[] aesEncrypt(byte[] keyBytes, byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        // The bare "AES" name takes the provider's default mode and padding, and aesDecrypt
        // requests the same name so both directions match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(bytes);
    }

    public byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] original = cipher.doFinal(encrypted);

        return original;
    }
    
    
    public byte[] hexToBytes(String sContent) {
        // Each byte takes two hex characters: an odd trailing character is ignored and a non-hex
        // pair throws NumberFormatException.
        int length = sContent.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            String hexStr = sContent.substring(i * 2, i * 2 + 2);
            Integer t = Integer.valueOf(hexStr, 16);
            // byteValue keeps the low 8 bits, so "FF" parses to 255 and is stored as -1.
            bytes[i] = t.byteValue();
        }
        return bytes;
    }

    public String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(buffer, bytes[i]);
        }
        return buffer.toString();
    }

    private void appendHexByte(StringBuffer sb, byte b) {
        // The mask removes sign extension: for b = -1 (0xFF), b >> 4 is still -1, and & 0x0f turns
        // it into 15, which gives 'F'.
        sb.append(hexDigits.charAt((b >> 4) & 0x0f));
        sb.append(hexDigits.charAt(b & 0x0f));
    }
}
