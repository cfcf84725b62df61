/*
 * Declares the public class TPStringsUtils, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class TPStringsUtils {
}
