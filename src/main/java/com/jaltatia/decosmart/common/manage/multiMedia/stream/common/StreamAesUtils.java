package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

import com.jaltatia.decosmart.common.manage.discovery.tdp.Aes;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Derives the AES-128-CBC cipher of an encrypted stream from the device's Key-Exchange header
 * (nonce="...") and the account password both sides know: key = MD5(nonce:password),
 * iv = MD5(password:nonce).
 */
public class StreamAesUtils {

    public static Aes createAes(String keyExchange, String password) {
        String nonce = keyExchange.trim();
        int start = nonce.indexOf("nonce=");
        if (start >= 0) {
            nonce = nonce.substring(start + 6).replace("\"", "").split(",")[0].trim();
        }
        byte[] key = DigestUtils.md5(nonce + ":" + password);
        byte[] iv = DigestUtils.md5(password + ":" + nonce);
        return new Aes(key, iv);
    }
}
