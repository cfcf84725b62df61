/*
 * Builds one random 256-bit AES key and one 16-byte IV for each instance, then sets up a CBC
 * encrypt cipher and a CBC decrypt cipher with PKCS7 padding that share that key and IV. The key
 * and IV leave the object only as Base64 text through getKey and getIv.
 */
package com.jaltatia.libtputility.security;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Use AES/CBC/PKCS7Padding with a generated 256bit AES key and a 16 byte iv
 */
public class AES {
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;
    private SecretKey secretKey = null;
    private byte[] iv = null;

    /**
     * Exceptions are printed, not rethrown, so fields assigned after a failing step stay null.
     */
    public AES() {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            secretKey = generateSecretKey();
            iv = new SecureRandom().generateSeed(16);
            IvParameterSpec paramSpec = new IvParameterSpec(iv);

            // Both ciphers take the same paramSpec, so output of encryptCipher decrypts with
            // decryptCipher.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getKey() {
        // A 32-byte key encodes to 44 characters, and DEFAULT appends a line terminator.
        return Base64.encodeToString(secretKey.getEncoded(),Base64.DEFAULT);
    }


    public String getIv() {
        return Base64.encodeToString(iv, Base64.DEFAULT);
    }

    /**
     * Creates a SecretKey
     */
    private SecretKey generateSecretKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256);
        return keyGenerator.generateKey();
    }
}
