/*
 * Lists two video display modes, each holding a short string code.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

public enum VideoDisplayMode {
    LIVE_STREAM("live"),
    PLAY_BACK("vod");
    private VideoDisplayMode(String mode) {
        this.value = mode;
    }

    private String value;
}
