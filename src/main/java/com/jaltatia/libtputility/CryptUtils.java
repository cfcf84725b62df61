/*
 * Declares the public class CryptUtils, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class CryptUtils {
}
