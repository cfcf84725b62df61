package com.jaltatia.decosmart.newipc.play.viewModel;

/**
 * Playback speeds offered for recorded video; RATE_1_1 is normal speed.
 */
public enum VodPlayRate {
    RATE_1_1("1x"),
    RATE_2_1("2x"),
    RATE_4_1("4x");

    private final String displayValue;

    VodPlayRate(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
