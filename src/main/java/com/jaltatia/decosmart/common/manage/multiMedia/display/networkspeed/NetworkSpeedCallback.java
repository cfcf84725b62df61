/*
 * Receives a transfer rate in kilobytes per second, rounded to one decimal.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed;

public interface NetworkSpeedCallback {
    public void onSpeedUpdate(float KBPS);
}
