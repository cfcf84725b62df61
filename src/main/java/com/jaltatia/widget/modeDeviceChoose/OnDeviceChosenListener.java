/*
 * Callback that receives the MAC of a chosen device.
 */
package com.jaltatia.widget.modeDeviceChoose;

public interface OnDeviceChosenListener {
    void onDeviceChosen(String mac);
}
