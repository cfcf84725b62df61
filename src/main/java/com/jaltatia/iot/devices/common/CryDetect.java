package com.jaltatia.iot.devices.common;

/**
 * Crying-detection setting; null means unset.
 */
public class CryDetect {
    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    @Override
    public CryDetect clone() {
        CryDetect cryDetect = new CryDetect();
        cryDetect.setEnable(enable);
        return cryDetect;
    }

    /**
     * Only a non-null value of the other overwrites this one.
     */
    public void mergeFrom(CryDetect cryDetect) {
        if (cryDetect.getEnable() != null) {
            this.enable = cryDetect.getEnable();
        }
    }
}
