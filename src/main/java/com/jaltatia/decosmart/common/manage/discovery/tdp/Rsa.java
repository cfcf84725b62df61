/*
 * Keeps one 2048-bit RSA key pair per process, generated lazily the first time getInstance is
 * called. getPemPublicKey exports the public key as PEM text. decrypt uses the private key with
 * OAEP (SHA-1, MGF1) padding. The key pair lives only in memory, so data encrypted under the
 * public key of an earlier process cannot be decrypted by a new one.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import android.util.Base64;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Rsa {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile Rsa instance = null;

    private PublicKey publicKey;

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    private final Object lock = new Object();

    /**
     * If key generation or cipher setup fails, the error is only printed and the fields stay null.
     * The object is still stored as the singleton, so later calls throw NullPointerException.
     */
    private Rsa(){
        try {
            KeyPairGenerator rsaKeyPairGen = KeyPairGenerator.getInstance("RSA");
            rsaKeyPairGen.initialize(2048);

            KeyPair keyPair = rsaKeyPairGen.genKeyPair();

            // Setup public key and encrypt cipher
            publicKey = keyPair.getPublic();

            // Setup private key and decrypt cipher
            PrivateKey privateKey = keyPair.getPrivate();

            encryptCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            decryptCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, privateKey);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each generating a key pair.
     */
    public static Rsa getInstance() {
        if (instance == null) {
            synchronized (Rsa.class) {
                if (instance == null) {
                    instance = new Rsa();
                }
            }
        }

        return instance;
    }

    /**
     * With a 2048-bit key, the input must be exactly 256 bytes, and OAEP with SHA-1 limits the
     * recovered plaintext to 214 bytes (256 - 2*20 - 2).
     */
    public byte[] decrypt(byte[] content) throws BadPaddingException, IllegalBlockSizeException {
        synchronized (lock) {
            return decryptCipher.doFinal(content);
        }
    }

    public String getPemPublicKey() throws IOException {
        String publicKeyStr;

        synchronized (lock) {
            // Holds one output line of at most 64 Base64 characters.
            char[] base64PublicKey = new char[64];
            StringWriter stringWriter = new StringWriter();
            BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
            bufferedWriter.write("-----BEGIN PUBLIC KEY-----");
            bufferedWriter.newLine();

            // For the usual 294-byte encoding of a 2048-bit public key, the Base64 text is 392
            // characters: six full 64-character lines and one line of 8.
            byte[] enc = Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP);
            for (int start = 0; start < enc.length; start += 64) {
                int i = 0;
                // Copies up to 64 characters and stops at the end of the data. When the loop ends,
                // i is the length of the current line.
                for (; i != 64; ++i) {
                    int index = start + i;
                    if (index < enc.length) {
                        base64PublicKey[i] = (char) enc[index];
                    } else {
                        break;
                    }
                }

                bufferedWriter.write(base64PublicKey, 0, i);
                bufferedWriter.newLine();
            }

            bufferedWriter.write("-----END PUBLIC KEY-----");
            bufferedWriter.newLine();
            // BufferedWriter keeps text in its own buffer until flushed. Without this call, the
            // StringWriter could be missing the trailer or more.
            bufferedWriter.flush();

            publicKeyStr = stringWriter.toString();
        }


        return publicKeyStr;
    }
}
