/*
 * Holds two AES/CBC/PKCS7Padding ciphers, one for encryption and one for decryption, both
 * initialized with the same key and IV. The no-argument constructor generates a random 128-bit key
 * and a 16-byte IV, and getKey and getIv return them. The two-argument constructor and setKeyAndIv
 * take the key and IV from the caller instead. Each doFinal call runs under a lock for its
 * direction, so one encryption and one decryption can run at the same time, but each cipher serves
 * one thread at a time.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
    /**
     * Both ciphers stay null if a constructor's getInstance call fails, because those exceptions
     * are only printed; any later encrypt or decrypt call then throws NullPointerException.
     */
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    private final Object encryptLock = new Object();
    private final Object decryptLock = new Object();

    /**
     * Only the no-argument constructor sets these two fields. After the two-argument constructor
     * or setKeyAndIv, they do not match the ciphers' key and IV.
     */
    private SecretKey secretKey = null;
    private byte[] iv = null;

    public Aes() {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            secretKey = generateKey();
            SecureRandom secureRandom = new SecureRandom();
            iv = secureRandom.generateSeed(16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AES accepts 16-, 24- or 32-byte keys, and CBC needs a 16-byte IV. Any other size is rethrown
     * as IllegalArgumentException.
     */
    public Aes(byte[] key, byte[] iv) {
        try {
            SecretKey secretKey = new SecretKeySpec(key, "AES");
            AlgorithmParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);

            encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, algorithmParameterSpec);

            decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, algorithmParameterSpec);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Re-initializes both ciphers for a new key and IV, and takes neither lock. Callers that share
     * one instance across threads must order this call against their encrypt and decrypt calls.
     */
    public void setKeyAndIv(byte[] key, byte[] iv)
        throws InvalidAlgorithmParameterException,
            InvalidKeyException
    {
        SecretKey secretKey = new SecretKeySpec(key, "AES");
        AlgorithmParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);

        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, algorithmParameterSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, algorithmParameterSpec);
    }

    /**
     * Decrypts the first encryptedLen bytes into out, starting at offset 0, and returns the
     * plaintext length after the padding is stripped. For example, 32 encrypted bytes yield
     * between 16 and 31 bytes. If out is too short, ShortBufferException is thrown. doFinal
     * returns the cipher to its initialized state, so each call starts a new CBC chain from the
     * same IV.
     */
    public int decryptInto(byte[] encrypted, byte[] out, int encryptedLen)
            throws BadPaddingException,
                 IllegalBlockSizeException,
                 ShortBufferException {
        synchronized (decryptLock) {
            return decryptCipher.doFinal(encrypted, 0, encryptedLen, out);
        }
    }

    public byte[] decrypt(byte[] encrypted, int encryptedLen) throws BadPaddingException, IllegalBlockSizeException {
        synchronized (decryptLock) {
            return decryptCipher.doFinal(encrypted, 0, encryptedLen);
        }
    }

    /**
     * PKCS7 always adds padding, so the output is a whole number of 16-byte blocks: 20 bytes of
     * content give 32 bytes, and exactly 16 bytes also give 32.
     */
    public byte[] encrypt(byte[] content) throws BadPaddingException, IllegalBlockSizeException {
        synchronized (encryptLock) {
            return encryptCipher.doFinal(content, 0, content.length);
        }
    }

    public final byte[] getKey() {
        return secretKey.getEncoded();
    }

    public final byte[] getIv() {
        return iv;
    }

    /**
     * A 128-bit key is 16 bytes.
     */
    private SecretKey generateKey()
            throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128);

        return keyGen.generateKey();
    }
}
