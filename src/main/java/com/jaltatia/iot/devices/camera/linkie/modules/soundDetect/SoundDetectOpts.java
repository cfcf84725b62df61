/*
 * Holds the sound detection options parsed from JSON: enable switch, sensitivity, threshold,
 * automatic threshold and an entry under "volume_for_last_sec". Each one is optional. SoundDetect
 * treats a non-null option as a supported feature, so whether a field is null carries meaning and
 * must be kept when copying.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.soundDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class SoundDetectOpts {

    @SerializedName("is_enable")
    private BaseOptsBeen isEnable;

    @SerializedName("sensitivity")
    private BaseOptsBeen sensitivity;

    @SerializedName("volume_for_last_sec")
    private SoundDetectVolumeForLastSec soundDetectVolumeForLastSec;

    @SerializedName("threshold")
    private BaseOptsBeen threshold;

    @SerializedName("threshold_auto")
    private BaseOptsBeen thresholdAuto;

    @Override
    public SoundDetectOpts clone() {
        SoundDetectOpts clone = new SoundDetectOpts();
        if (isEnable != null) {
            clone.setIsEnable(isEnable.clone());
        }

        if (sensitivity != null) {
            clone.setSensitivity(sensitivity.clone());
        }

        if (soundDetectVolumeForLastSec != null) {
            clone.setSoundDetectVolumeForLastSec(soundDetectVolumeForLastSec.clone());
        }

        if (threshold != null) {
            clone.setThreshold(threshold.clone());
        }

        if (thresholdAuto != null) {
            clone.setThresholdAuto(thresholdAuto.clone());
        }
        return clone;
    }

    public BaseOptsBeen getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(BaseOptsBeen isEnable) {
        this.isEnable = isEnable;
    }

    public BaseOptsBeen getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(BaseOptsBeen sensitivity) {
        this.sensitivity = sensitivity;
    }


    public SoundDetectVolumeForLastSec getSoundDetectVolumeForLastSec() {
        return soundDetectVolumeForLastSec;
    }

    public void setSoundDetectVolumeForLastSec(SoundDetectVolumeForLastSec soundDetectVolumeForLastSec) {
        this.soundDetectVolumeForLastSec = soundDetectVolumeForLastSec;
    }

    public BaseOptsBeen getThreshold() {
        return threshold;
    }

    public void setThreshold(BaseOptsBeen threshold) {
        this.threshold = threshold;
    }

    /**
     * SoundDetect.isSupportSoundThresholdAuto reads this field and checks only whether it is null.
     */
    public void setThresholdAuto(BaseOptsBeen thresholdAuto) {
        this.thresholdAuto = thresholdAuto;
    }

    public BaseOptsBeen getThresholdAuto() {
        return thresholdAuto;
    }
}
