/*
 * Runs under Robolectric with a plain Application to check the utility library. It checks loading
 * an RSA public key from assets and encrypting with it. It checks that text longer than one RSA
 * block is encrypted in independent blocks. It also checks reading the encrypt UUID from shared
 * preferences.
 */
package com.jaltatia.libtputility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jaltatia.libtputility.encrypt.EncryptSrcSP;
import com.jaltatia.libtputility.rsadecrypt.RsaEncrypter;
import com.jaltatia.libtputility.rsadecrypt.RsaKeyUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibTPUtilityTest {

    /**
     * The Robolectric application supplies both the assets and the shared preferences used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheShippedPublicKeyAndEncryptsWithIt() throws Exception {
        PublicKey key = RsaKeyUtil.loadPublicKey(context, "rsa/app_public_key.pem");
        assertEquals("RSA", key.getAlgorithm());
        // A 256-byte result is one block under a 2048-bit key, and the short text "event" fits in
        // one block.
        assertEquals(256, new RsaEncrypter.Builder().setPublicKey(key).build().encrypt("event").length);
        // A missing asset gives null rather than an exception.
        assertNull("a missing asset gives null", RsaKeyUtil.loadPublicKey(context, "rsa/none.pem"));
    }

    @Test
    public void rsaEncryptedTextOfSeveralBlocksDecryptsBack() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte cipher blocks, which is why the decrypt loop below steps
        // by 128.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        StringBuilder text = new StringBuilder();
        // Builds 10 fragments of 11 bytes and 30 of 12, which is 470 bytes in all, far more than
        // the 117 bytes that PKCS#1 padding allows in one 1024-bit block.
        for (int i = 0; i < 40; i++) {
            text.append("{\"count\":").append(i).append('}');
        }

        byte[] encrypted = new RsaEncrypter.Builder().setPublicKey(pair.getPublic()).build().encrypt(text.toString());

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Decrypts each 128-byte block on its own and joins the results in order; matching the
        // text shows the encrypter splits it into independent blocks with this padding.
        for (int offset = 0; offset < encrypted.length; offset += 128) {
            plain.write(cipher.doFinal(encrypted, offset, 128));
        }
        assertEquals(text.toString(), new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void encryptUuidIsReadFromItsPreferences() {
        // commit writes at once, so the value is in the "aria_sp" file before getUUID reads it.
        context.getSharedPreferences("aria_sp", Context.MODE_PRIVATE).edit().putString("ENCRYPT_UUID_KEY", "uuid-1").commit();
        // The context is set statically, and this must happen before getUUID is called.
        EncryptSrcSP.setContext(context);
        assertEquals("uuid-1", new EncryptSrcSP().getUUID());
        context.getSharedPreferences("aria_sp", Context.MODE_PRIVATE).edit().clear().commit();
        // After the file is cleared, a missing key gives an empty string, not null.
        assertEquals("", new EncryptSrcSP().getUUID());
    }
}
