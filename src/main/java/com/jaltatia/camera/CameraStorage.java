package com.jaltatia.camera;

/**
 * The camera-storage module, implemented by AbstractCameraStorage.
 */
public interface CameraStorage {
}
