/*
 * Top-level mode configuration holding home-mode and away-mode settings. copy produces a deep copy
 * by calling HomeMode.copy and AwayMode.copy.
 */
package com.jaltatia.mode.config;

public class ModeConfig {
    // Transient where the V2 subclass declares a field of the same JSON name, which Gson reads.
    private transient HomeMode homeMode;
    private transient AwayMode awayMode;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Null modes stay null, so the copy has exactly the same modes present as the original.
     */
    public ModeConfig copy() {
        ModeConfig modeConfig = new ModeConfig();
        if (homeMode != null) {
            modeConfig.setHomeMode(homeMode.copy());
        }
        if (awayMode != null) {
            modeConfig.setAwayMode(awayMode.copy());
        }
        return modeConfig;
    }

    public HomeMode getHomeMode() {
        return homeMode;
    }

    public void setHomeMode(HomeMode homeMode) {
        this.homeMode = homeMode;
    }

    public AwayMode getAwayMode() {
        return awayMode;
    }

    public void setAwayMode(AwayMode awayMode) {
        this.awayMode = awayMode;
    }
}
