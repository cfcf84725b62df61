package com.jaltatia.test;

import com.jaltatia.iot.context.DeviceContextImpl;

/**
 * Encapsulates details of a device for tests, as listed in test-config.json.
 */
public class TestDevice extends DeviceContextImpl {
}
