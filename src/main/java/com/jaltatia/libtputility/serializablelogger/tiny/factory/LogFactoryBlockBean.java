/*
 * Gson-mapped description of one block: its encryption key under JSON name encrypt_key and its
 * length as a long under length.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.factory;

import com.google.gson.annotations.SerializedName;

public class LogFactoryBlockBean {
    @SerializedName("encrypt_key")
    private String encryptKey;

    @SerializedName("length")
    private long length;

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
