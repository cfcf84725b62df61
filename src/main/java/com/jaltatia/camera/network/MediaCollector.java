/*
 * Receives each media chunk read from a stream, and the error that ends it.
 */
package com.jaltatia.camera.network;

import com.jaltatia.iot.devices.camera.impl.MediaData;

public interface MediaCollector {
    void onMediaData(MediaData mediaStreamData);

    void onStreamError(String message, Throwable exception);
}
