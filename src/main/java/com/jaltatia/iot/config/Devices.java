package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Device entries of the Factory section, one per LinkieVersion; null when there are none.
 */
@Root
public class Devices {

	@ElementList(entry = "Device", inline = true, required = false)
	private List<Device> deviceList;

	public List<Device> getDevice() {
		return deviceList;
	}
}
