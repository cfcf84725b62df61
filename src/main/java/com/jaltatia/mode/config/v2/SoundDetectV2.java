/*
 * Sound-detection settings in the V2 tree: an enable flag, sensitivity and threshold strings, and
 * an automatic-threshold flag. copy and clone both return deepCopy, which makes a new
 * SoundDetectV2 carrying the same four values.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.SoundDetect;

public class SoundDetectV2 extends SoundDetect{

    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("sensitivity")
    private String sensitivity;

    @SerializedName("threshold")
    private String threshold;

    /**
     * The JSON key isAutoThreshold maps to this field, so Gson reads and writes that name while
     * the accessors use autoThreshold.
     */
    @SerializedName("isAutoThreshold")
    private Boolean autoThreshold;

    @Override
    public SoundDetect copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * All four fields are Boolean or String, which cannot change, so passing them across keeps the
     * copy independent of this one, and nulls stay null.
     */
    public SoundDetectV2 deepCopy() {
        SoundDetectV2 soundDetectV2 = new SoundDetectV2();
        soundDetectV2.setEnable(enable);
        soundDetectV2.setSensitivity(sensitivity);
        soundDetectV2.setThreshold(threshold);
        soundDetectV2.setAutoThreshold(autoThreshold);
        return soundDetectV2;
    }

    @Override
    public Boolean getAutoThreshold() {
        return autoThreshold;
    }

    @Override
    public void setAutoThreshold(Boolean autoThreshold) {
        this.autoThreshold = autoThreshold;
    }

    @Override
    public Boolean getEnable() {
        return enable;
    }

    @Override
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    @Override
    public String getSensitivity() {
        return sensitivity;
    }

    @Override
    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String getThreshold() {
        return threshold;
    }

    @Override
    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
