package com.jaltatia.mode.config;

public class CryDetect {

    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient Boolean enable;

    @Override
    protected Object clone() {
        return copy();
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * Protected, yet Detect can call it because they share a package.
     */
    protected CryDetect copy() {
        CryDetect cryDetect = new CryDetect();
        cryDetect.setEnable(enable);
        return cryDetect;
    }
}
