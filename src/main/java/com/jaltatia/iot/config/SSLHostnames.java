package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Hostname entries of AllowedHostnames; null when there are none.
 */
@Root
public class SSLHostnames {

	@ElementList(entry = "Hostname", inline = true, required = false)
	private List<String> hostnameList;

	public List<String> getHostname() {
		return hostnameList;
	}
}
