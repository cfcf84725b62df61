package com.jaltatia.iot.config;

/**
 * Where the Test section's stub responses come from: files under StubLocation, or StubUrl.
 */
public enum StubType {
	local,
	remote
}
