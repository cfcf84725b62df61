/*
 * Request holding a single key string in the capitalized field EncryptKey, with getMethod fixed to
 * "setEncryptKey".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetEncryptKeyRequest extends Request {
    private String EncryptKey;

    public String getEncryptKey() {
        return EncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.EncryptKey = encryptKey;
    }

    @Override
    public String getMethod() {
        return "setEncryptKey";
    }
}
