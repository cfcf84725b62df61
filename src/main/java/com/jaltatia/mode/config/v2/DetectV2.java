/*
 * Groups motion, sound and cry detection settings in the V2 tree under the JSON keys motionDetect,
 * soundDetect and cryDetect. copy and clone both return deepCopy, which rebuilds the group by
 * calling deepCopy on each non-null child, so nested changes on a copy leave the original
 * untouched.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.CryDetect;
import com.jaltatia.mode.config.Detect;
import com.jaltatia.mode.config.MotionDetect;
import com.jaltatia.mode.config.SoundDetect;

public class DetectV2 extends Detect {

    @SerializedName("motionDetect")
    private MotionDetectV2 motionDetect;

    @SerializedName("soundDetect")
    private SoundDetectV2 soundDetect;

    @SerializedName("cryDetect")
    private CryDetectV2 cryDetect;

    @Override
    public Detect copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * Each child is checked separately; for example, with only soundDetect set, the copy gets a
     * fresh SoundDetectV2 and null for the other two.
     */
    public DetectV2 deepCopy() {
        DetectV2 detectV2 = new DetectV2();
        if (motionDetect != null) {
            detectV2.setMotionDetect(motionDetect.deepCopy());
        }
        if (soundDetect != null) {
            detectV2.setSoundDetect(soundDetect.deepCopy());
        }
        if (cryDetect != null) {
            detectV2.setCryDetect(cryDetect.deepCopy());
        }
        return detectV2;
    }

    @Override
    public MotionDetectV2 getMotionDetect() {
        return motionDetect;
    }

    @Override
    public void setMotionDetect(MotionDetect motionDetect) {
        // The setters cast to the V2 subtype, so a MotionDetect, SoundDetect or CryDetect of
        // another class throws ClassCastException.
        this.motionDetect = (MotionDetectV2) motionDetect;
    }

    @Override
    public SoundDetectV2 getSoundDetect() {
        return soundDetect;
    }

    @Override
    public void setSoundDetect(SoundDetect soundDetect) {
        this.soundDetect = (SoundDetectV2) soundDetect;
    }

    @Override
    public CryDetectV2 getCryDetect() {
        return cryDetect;
    }

    @Override
    public void setCryDetect(CryDetect cryDetect) {
        this.cryDetect = (CryDetectV2) cryDetect;
    }
}
