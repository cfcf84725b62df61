/*
 * Declares the public class TPFileOperatorUtil, with no fields or methods.
 */
package com.jaltatia.libtputility.modelserialize;

public class TPFileOperatorUtil {
}
