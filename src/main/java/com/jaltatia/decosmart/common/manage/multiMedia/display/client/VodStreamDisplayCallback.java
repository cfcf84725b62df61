/*
 * Callbacks for Vod stream playback covering speed, end, progress and playing state.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

public interface VodStreamDisplayCallback {
    void onSpeedChanged(boolean speedChanged, float currentSpeed);

    void onEnd();

    void onProgress(long progress);

    void onPlayingChanged(boolean playing);
}
