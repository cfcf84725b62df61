/*
 * Declares the public class TPTextUtils, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class TPTextUtils {
}
