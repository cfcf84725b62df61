/*
 * Mutable holder for one item: a file name, an encryption key string, an int length and a raw byte
 * array. The array is stored and returned as is, so changes through either reference are shared.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.memory;

public class EncryptBean {
    private String fileName;
    private String encryptKey;
    private int length;
    private byte[] raw;

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getRaw() {
        return raw;
    }

    public void setRaw(byte[] raw) {
        this.raw = raw;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
