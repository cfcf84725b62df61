package com.jaltatia.libtputility.rsadecrypt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * Encrypts text with an RSA public key (PKCS#1 v1.5). Text longer than one RSA block is cut into
 * blocks of key size less 11 bytes, and the encrypted blocks are joined.
 */
public class RsaEncrypter {

	private final PublicKey publicKey;

	private RsaEncrypter(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	public byte[] encrypt(String source) throws Exception {
		byte[] data = source.getBytes(StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		int blockSize = ((RSAKey) publicKey).getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += blockSize) {
			out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
		}
		return out.toByteArray();
	}

	public static class Builder {
		private PublicKey publicKey;

		public Builder setPublicKey(PublicKey publicKey) {
			this.publicKey = publicKey;
			return this;
		}

		public RsaEncrypter build() {
			return new RsaEncrypter(publicKey);
		}
	}
}
