package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.ModeConfig;

/**
 * Root of the V2 tree; copy and clone both return deepCopy.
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

    public void setHomeMode(HomeModeV2 homeMode) {
        this.homeMode = homeMode;
    }

    @Override
    public AwayModeV2 getAwayMode() {
        return awayMode;
    }

    public void setAwayMode(AwayModeV2 awayMode) {
        this.awayMode = awayMode;
    }
}
