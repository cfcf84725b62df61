/*
 * Empty interface that AacEncoder implements; it declares no methods.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder.aac;

public interface AudioCodec {
}
