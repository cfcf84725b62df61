/*
 * Mutable pair of strings, encrypt and plain, each null until set.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.memory;

public class SnapBean {
    private String encrypt;
    private String plain;

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }
}
