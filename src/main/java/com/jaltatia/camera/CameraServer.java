package com.jaltatia.camera;

/**
 * The camera-server module, implemented by AbstractCameraServer.
 */
public interface CameraServer {
}
