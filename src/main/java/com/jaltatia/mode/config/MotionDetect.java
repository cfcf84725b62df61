/*
 * Motion detection settings: an on/off flag, sensitivity text, a motion-tracking flag and a detect
 * region held as boxed integers. copy yields an object that can be edited without touching this
 * one.
 */
package com.jaltatia.mode.config;

public class MotionDetect {
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient Boolean enable;
    private transient String sensitivity;
    private transient Boolean motionTracking;
    private transient Integer[] detectRegion;

    @Override
    public Object clone() {
        return copy();
    }

    public MotionDetect copy() {
        MotionDetect motionDetect = new MotionDetect();
        // Boolean and String values are immutable, so sharing the references is enough here.
        motionDetect.setEnable(enable);
        motionDetect.setSensitivity(sensitivity);
        motionDetect.setMotionTracking(motionTracking);
        // The array is mutable, so it gets a new array with the same elements; for example {1, 2,
        // 3} becomes a distinct array equal in content. A null region stays null, and null
        // elements copy as null.
        if (detectRegion != null) {
            Integer[] newDetectRegion = new Integer[detectRegion.length];
            for (int i = 0; i < detectRegion.length; i++) {
                newDetectRegion[i] = detectRegion[i];
            }
            motionDetect.setDetectRegion(newDetectRegion);
        }
        return motionDetect;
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

    public Boolean getMotionTracking() {
        return motionTracking;
    }

    public void setMotionTracking(Boolean motionTracking) {
        this.motionTracking = motionTracking;
    }

    /**
     * Returns the live array, so edits by the caller change this object.
     */
    public Integer[] getDetectRegion() {
        return detectRegion;
    }

    /**
     * Stores the caller's array itself, and copy is the only method that duplicates it.
     */
    public void setDetectRegion(Integer[] detectRegion) {
        this.detectRegion = detectRegion;
    }
}
