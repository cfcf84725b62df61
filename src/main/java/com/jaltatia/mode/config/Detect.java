/*
 * Groups motion, sound and cry detection settings and deep-copies them on request.
 */
package com.jaltatia.mode.config;

public class Detect {
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient MotionDetect motionDetect;
    private transient SoundDetect soundDetect;
    private transient CryDetect cryDetect;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Each non-null part is copied through its own copy method, so the result shares no child
     * object with this one. A null part stays null in the copy.
     */
    public Detect copy() {
        Detect detect = new Detect();
        if (motionDetect != null) {
            detect.setMotionDetect(motionDetect.copy());
        }
        if (soundDetect != null) {
            detect.setSoundDetect(soundDetect.copy());
        }
        if(cryDetect != null){
            // CryDetect.copy is protected, and it can be called here because both classes are in
            // the same package.
            detect.setCryDetect(cryDetect.copy());
        }
        return detect;
    }

    public MotionDetect getMotionDetect() {
        return motionDetect;
    }

    public void setMotionDetect(MotionDetect motionDetect) {
        this.motionDetect = motionDetect;
    }

    public SoundDetect getSoundDetect() {
        return soundDetect;
    }

    public void setSoundDetect(SoundDetect soundDetect) {
        this.soundDetect = soundDetect;
    }

    public CryDetect getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(CryDetect cryDetect) {
        this.cryDetect = cryDetect;
    }
}
