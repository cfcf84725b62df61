/*
 * Declares the public class FastBlur, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class FastBlur {
}
