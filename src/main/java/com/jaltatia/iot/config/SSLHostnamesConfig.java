package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

/**
 * AllowedHostnames of SSLConfig: wraps the Hostnames list.
 */
public class SSLHostnamesConfig {

	@Element(name = "Hostnames", required = false)
	private SSLHostnames hostnames;

	public SSLHostnames getHostnames() {
		return hostnames;
	}
}
