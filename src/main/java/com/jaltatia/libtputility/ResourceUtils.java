/*
 * Holds one app Context in a static field, and each setContext call replaces it.
 */
package com.jaltatia.libtputility;

import android.content.Context;

public class ResourceUtils {
	private static Context appContext;

	public static final void setContext(Context context) {
		appContext = context;
	}
}
