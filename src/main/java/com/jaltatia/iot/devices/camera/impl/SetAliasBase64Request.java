/*
 * Request carrying a Base64 alias. getMethod names the remote method "setAliasBase64".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class SetAliasBase64Request extends Request {
    private String aliasBase64;

    public String getAliasBase64() {
        return aliasBase64;
    }

    public void setAliasBase64(String aliasBase64) {
        this.aliasBase64 = aliasBase64;
    }

    @Override
    public String getMethod() {
        return "setAliasBase64";
    }
}
