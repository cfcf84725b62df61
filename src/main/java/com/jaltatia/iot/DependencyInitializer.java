package com.jaltatia.iot;

/**
 * Set up by the host through IOTMain.Initializer; runs once the SDK is configured.
 */
public interface DependencyInitializer {

    void initialize();
}
