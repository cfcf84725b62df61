/*
 * Loads a PEM public key from the app asset named by pubkey. The asset text is gathered into one
 * string that feeds two separate parsers, so the fallback parse starts from the beginning. The
 * text is first read as public-key info. If that cast or conversion throws, it is read as a key
 * pair and the public half is returned. Any other failure is printed, and the method returns null.
 */
package com.jaltatia.libtputility.rsadecrypt;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public class RsaKeyUtil {

	private static final String TAG = "RsaKeyUtil";

	public static PublicKey loadPublicKey(Context ctx, String pubkey) {
		InputStream is = null;
		BufferedReader reader = null;
		try {
			StringBuilder sb = new StringBuilder();
			String line;
			AssetManager assets = ctx.getAssets();
			is = assets.open(pubkey);
			reader = new BufferedReader(new InputStreamReader(is));
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			PEMParser certReader = new PEMParser(new StringReader(sb.toString()));
			PEMParser keyReader = new PEMParser(new StringReader(sb.toString()));

			// read as a public key first, fall back to a key pair
			try {
				SubjectPublicKeyInfo publicKeyInfo = (SubjectPublicKeyInfo) certReader.readObject();
				return new JcaPEMKeyConverter().getPublicKey(publicKeyInfo);
			} catch (Exception ex) {
				ex.printStackTrace();
				PEMKeyPair keyPair = (PEMKeyPair) keyReader.readObject();
				return new JcaPEMKeyConverter().getKeyPair(keyPair).getPublic();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closing the reader also closes the stream under it. The second close covers the case
			// where the reader was never built.
			try {
				if (reader != null) reader.close();
				if (is != null) is.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}
}
