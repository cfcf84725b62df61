/*
 * Empty class with no fields or methods.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.factory;

public class LogFactoryHeader {
}
