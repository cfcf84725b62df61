/*
 * Sound detection settings: an enable flag, a sensitivity, a threshold and an auto-threshold flag,
 * each of which may be null. clone and mergeFrom support partial updates, in which a copy of the
 * current state takes only the non-null fields of an incoming one.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.devices.camera.Sensitivity;
import com.jaltatia.iot.devices.camera.SoundThreshold;

public class SoundDetect {
    private Boolean isEnable;
    private Sensitivity sensitivity;
    private SoundThreshold threshold;
    private Boolean isAutoThreshold;

    public Boolean getEnable() {
        return isEnable;
    }

    public void setEnable(Boolean enable) {
        isEnable = enable;
    }

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }

    public SoundThreshold getThreshold() {
        return threshold;
    }

    public void setThreshold(SoundThreshold threshold) {
        this.threshold = threshold;
    }


    public Boolean getAutoThreshold() {
        return isAutoThreshold;
    }

    public void setAutoThreshold(Boolean autoThreshold) {
        isAutoThreshold = autoThreshold;
    }

    /**
     * Copies field by field; the sensitivity and threshold objects are the same references as in
     * this one, not copies.
     */
    @Override
    public SoundDetect clone() {
        SoundDetect sound = new SoundDetect();
        sound.setEnable(this.getEnable());
        sound.setSensitivity(this.getSensitivity());
        sound.setThreshold(this.getThreshold());
        sound.setAutoThreshold(this.isAutoThreshold);
        return sound;
    }

    /**
     * Overwrites only the fields that are non-null in sound, so null means leave unchanged; sound
     * itself must not be null.
     */
    public void mergeFrom(SoundDetect sound) {
        if (sound.getEnable() != null) {
            this.isEnable = sound.getEnable();
        }
        if (sound.getSensitivity() != null) {
            this.sensitivity = sound.getSensitivity();
        }
        if (sound.getThreshold() != null) {
            this.threshold = sound.getThreshold();
        }
        if(sound.getAutoThreshold() != null){
           this.setAutoThreshold(sound.getAutoThreshold());
        }
    }
}
