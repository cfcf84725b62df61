/*
 * Declares an empty public class, with no fields, constants or methods.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

public class EncoderErrorCode {
}
