/*
 * Reads one string, stored under ENCRYPT_UUID_KEY, from the preference file "aria_sp". setContext
 * must run before construction, because the constructor passes the static context to the
 * superclass.
 */
package com.jaltatia.libtputility.encrypt;

import android.content.Context;

import com.jaltatia.libtputility.TPSharePrefence;

public class EncryptSrcSP extends TPSharePrefence {
	private static String UUID_PREF_NAME = "aria_sp";
	private static final String ENCRYPT_UUID_KEY = "ENCRYPT_UUID_KEY";
	private static Context appContext;
	public static void setContext(Context context){
		appContext = context;
	}
	public EncryptSrcSP() {
		super(appContext, UUID_PREF_NAME);
	}

	public String getUUID() {
		return getString(ENCRYPT_UUID_KEY, "");
	}
}
