/*
 * Receives an averaged display frame rate in whole frames per second.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed;

public interface FramePerSecondCallback {
    public void onFramePerSecond(int fps);
}
