/*
 * Holds one shared SimpleAES instance, created when the class loads.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.factory;

import com.jaltatia.libtputility.serializablelogger.tiny.encrypt.SimpleAES;

public class TinyLogFactory {
    private static volatile SimpleAES aes = new SimpleAES();
}
