/*
 * Opens the named preferences file once, in the constructor, and reads strings from it; getString
 * returns defaultValue when the key is missing.
 */
package com.jaltatia.libtputility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values from one named, private SharedPreferences file.
 */
public class TPSharePrefence {
	private SharedPreferences preferences;

	public TPSharePrefence(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
