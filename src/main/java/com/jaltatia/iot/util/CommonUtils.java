/*
 * Null-checks values with a chosen message and strips the package prefix from class names.
 */
package com.jaltatia.iot.util;

public class CommonUtils {

	public static <T> T requireNotNull(T obj, String errorMessage) {
		if (obj == null) {
			throw new NullPointerException(errorMessage);
		}
		return obj;
	}

	public static String getClassSimpleName(Class<?> clazz) {
		String clsName = requireNotNull(clazz, "clazz").getName();
		int index = clsName.lastIndexOf('.');
		// A nested name like "a.B$C" gives "B$C"; a name with no dot is returned whole.
		return index > -1 ? clsName.substring(index + 1) : clsName;
	}
}
