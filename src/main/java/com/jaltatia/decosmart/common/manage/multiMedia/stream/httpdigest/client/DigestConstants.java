/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client;

public class DigestConstants {
}
