/*
 * Returns a string produced by a native method in the library tpcommontool.
 */
package com.jaltatia.libtputility.encrypt;

public class EncryptSrc {
	static {
		System.loadLibrary("tpcommontool");
	}

	public static String getEncryptKey() {
		return generateEncryptKey();
	}

	private static native String generateEncryptKey();
}
