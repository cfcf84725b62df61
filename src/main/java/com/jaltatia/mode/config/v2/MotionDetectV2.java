/*
 * Motion-detection settings in the V2 tree: an enable flag, a sensitivity string, a tracking flag
 * and an Integer array region, each bound to its JSON key. copy and clone return deepCopy, which
 * gives the copy its own region array.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.MotionDetect;

public class MotionDetectV2 extends MotionDetect {
    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("sensitivity")
    private String sensitivity;

    @SerializedName("motionTracking")
    private Boolean motionTracking;

    @SerializedName("detectRegion")
    private Integer[] detectRegion;

    @Override
    public MotionDetect copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * Boolean and String values cannot change, so passing them straight across keeps the copy
     * independent.
     */
    public MotionDetectV2 deepCopy() {
        MotionDetectV2 motionDetectV2 = new MotionDetectV2();
        motionDetectV2.setEnable(enable);
        motionDetectV2.setSensitivity(sensitivity);
        motionDetectV2.setMotionTracking(motionTracking);
        // The region is copied element by element: for {1, 2, 3} the copy gets a new length-3
        // array, so writing to one leaves the other unchanged; null stays null.
        if (detectRegion != null) {
            Integer[] regionCopy = new Integer[detectRegion.length];
            for (int i = 0; i < detectRegion.length; i++) {
                regionCopy[i] = detectRegion[i];
            }
            motionDetectV2.setDetectRegion(regionCopy);
        }
        return motionDetectV2;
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
    public Boolean getMotionTracking() {
        return motionTracking;
    }

    @Override
    public void setMotionTracking(Boolean motionTracking) {
        this.motionTracking = motionTracking;
    }

    @Override
    public Integer[] getDetectRegion() {
        // Returns the stored array itself, so changes to it show in this object.
        return detectRegion;
    }

    @Override
    public void setDetectRegion(Integer[] detectRegion) {
        this.detectRegion = detectRegion;
    }
}
