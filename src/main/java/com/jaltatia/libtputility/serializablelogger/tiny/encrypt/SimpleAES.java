package com.jaltatia.libtputility.serializablelogger.tiny.encrypt;

/**
 * The AES helper TinyLogFactory holds; the code calls no member of it.
 */
public class SimpleAES {
}
