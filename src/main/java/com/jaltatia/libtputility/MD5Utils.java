/*
 * Declares the public class MD5Utils, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class MD5Utils {
}
