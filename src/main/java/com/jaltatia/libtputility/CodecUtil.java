/*
 * Declares the public class CodecUtil, which has no fields or methods.
 */
package com.jaltatia.libtputility;

public class CodecUtil {

}
