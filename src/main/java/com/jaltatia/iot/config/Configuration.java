/*
 * Keeps the SDK configuration in a static field for the whole process. Building a Configuration
 * rejects null, stores the SDKConfig for every later getConfig call, and gives the app server
 * section a random terminal UUID when it has none. Because the field is static, a second
 * construction replaces the first for all callers.
 */
package com.jaltatia.iot.config;

import com.jaltatia.iot.config.util.ConfigUtils;

import java.util.UUID;

public class Configuration {

	private static SDKConfig sdkConfig;
	
	public Configuration(SDKConfig sdkConfig) {
		if (sdkConfig == null) {
			throw new RuntimeException("sdkConfig is required");
		}
		Configuration.sdkConfig = sdkConfig;
		initCloud(sdkConfig);
	}

	public static SDKConfig getConfig() {
		return sdkConfig;
	}
	
	// Assigns a random terminal UUID when the app server config has none.
	private static void initCloud(SDKConfig config) {
		if (config == null) {
			return;
		}
		if (config.getTplinkAppServer() == null) {
			return;
		}
		if (ConfigUtils.isBlank(config.getTplinkAppServer().getTerminalUUID())) {
			config.getTplinkAppServer().setTerminalUUID(UUID.randomUUID().toString());
		}
	}
	
	/**
	 * Works only after a Configuration has been built. It rejects blank ids and overwrites any
	 * UUID set earlier, including a randomly generated one.
	 */
	public static void setTerminalUUID(String terminalUUID) {
		if (sdkConfig == null) {
			throw new RuntimeException("SDK has not been initialized");
		}
		if (ConfigUtils.isBlank(terminalUUID)) {
			throw new RuntimeException("terminalUUID is required");
		}
		sdkConfig.getTplinkAppServer().setTerminalUUID(terminalUUID);
	}
}
