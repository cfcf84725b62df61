/*
 * Request for the setOsd method, carrying an on/off flag and an info string; the flag is a
 * Boolean, so it stays null unless it is set.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetOsdRequest extends Request {
    private Boolean osdEnable;
    private String osdInfo;


    public Boolean getOsdEnable() {
        return osdEnable;
    }

    public void setOsdEnable(Boolean osdEnable) {
        this.osdEnable = osdEnable;
    }

    public String getOsdInfo() {
        return osdInfo;
    }

    public void setOsdInfo(String osdInfo) {
        this.osdInfo = osdInfo;
    }

    @Override
    public String getMethod() {
        return "setOsd";
    }
}
