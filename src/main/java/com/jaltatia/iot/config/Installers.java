package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Installer class names that IOTMain runs at init, in order; null when there are none.
 */
@Root
public class Installers {

	@ElementList(entry = "Installer", inline = true, required = false)
	private List<String> installerList;

	public List<String> getInstaller() {
		return installerList;
	}
}
