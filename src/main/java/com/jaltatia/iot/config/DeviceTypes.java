package com.jaltatia.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * DeviceType entries of the Factory section; null when there are none.
 */
@Root
public class DeviceTypes {

	@ElementList(entry = "DeviceType", inline = true, required = false)
	private List<DeviceType> deviceTypeList;

	public List<DeviceType> getDeviceType() {
		return deviceTypeList;
	}
}
