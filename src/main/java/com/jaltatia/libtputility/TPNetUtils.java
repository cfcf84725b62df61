/*
 * Declares the public class TPNetUtils, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class TPNetUtils {
}
