/*
 * Empty class that declares no fields or methods.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

public class StreamFileData {
}
