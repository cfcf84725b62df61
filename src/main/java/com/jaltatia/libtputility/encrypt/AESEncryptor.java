/*
 * Declares the public class AESEncryptor, with no fields or methods.
 */
package com.jaltatia.libtputility.encrypt;

public class AESEncryptor {
}
