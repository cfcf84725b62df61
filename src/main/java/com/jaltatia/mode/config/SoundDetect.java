/*
 * Sound detection settings: an on/off flag, sensitivity and threshold as text, and an
 * auto-threshold flag. autoThreshold is the only field that is not transient, so Gson reads and
 * writes it on this class itself.
 */
package com.jaltatia.mode.config;

public class SoundDetect {
    /**
     * Unlike the other fields, this one is serialized directly from SoundDetect.
     */
    private Boolean autoThreshold;
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient Boolean enable;
    private transient String sensitivity;
    private transient String threshold;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Every field is an immutable Boolean or String, so copying the references yields an
     * independent object, and null values copy as null.
     */
    public SoundDetect copy() {
        SoundDetect soundDetect = new SoundDetect();
        soundDetect.setEnable(enable);
        soundDetect.setSensitivity(sensitivity);
        soundDetect.setThreshold(threshold);
        soundDetect.setAutoThreshold(autoThreshold);
        return soundDetect;
    }

    public Boolean getAutoThreshold() {
        return autoThreshold;
    }

    public void setAutoThreshold(Boolean autoThreshold) {
        this.autoThreshold = autoThreshold;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
