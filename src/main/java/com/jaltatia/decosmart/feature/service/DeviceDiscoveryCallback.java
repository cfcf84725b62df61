/*
 * Listener told when local discovery and cloud discovery finish, and when one discovery round
 * ends.
 */
package com.jaltatia.decosmart.feature.service;

public interface DeviceDiscoveryCallback {
    void onLocalAutoDiscoveryComplete();
    void onCloudAutoDiscoveryComplete();

    void onDiscoveryOnceComplete();
}
