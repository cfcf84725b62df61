package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.AwayMode;
import com.jaltatia.mode.config.HomeMode;
import com.jaltatia.mode.config.ModeConfig;

/**
 * Root of the V2 tree; copy and clone both return deepCopy. Its setters, like those of the V2
 * modes and DetectV2, override the base ones, so a value set through a base reference is the one
 * the getters return; they take V2 values only.
 */
public class ModeConfigV2 extends ModeConfig {

    @SerializedName("homeMode")
    private HomeModeV2 homeMode;

    @SerializedName("awayMode")
    private AwayModeV2 awayMode;

    @Override
    public ModeConfig copy() {
        return deepCopy();
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * A null home or away mode stays null; present ones are copied recursively down to the
     * individual detectors.
     */
    public ModeConfigV2 deepCopy() {
        ModeConfigV2 modeConfigV2 = new ModeConfigV2();
        if (homeMode != null) {
            modeConfigV2.setHomeMode(homeMode.deepCopy());
        }
        if (awayMode != null) {
            modeConfigV2.setAwayMode(awayMode.deepCopy());
        }
        return modeConfigV2;
    }

    @Override
    public HomeModeV2 getHomeMode() {
        return homeMode;
    }

    @Override
    public void setHomeMode(HomeMode homeMode) {
        this.homeMode = (HomeModeV2) homeMode;
    }

    @Override
    public AwayModeV2 getAwayMode() {
        return awayMode;
    }

    @Override
    public void setAwayMode(AwayMode awayMode) {
        this.awayMode = (AwayModeV2) awayMode;
    }
}
