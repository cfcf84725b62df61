/*
 * Carries a device's reported on-screen display state: a nullable enable flag and an info string,
 * with plain getters and setters.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetOsdResponse extends Response {

	private Boolean osdEnable;

	private String osdInfo;

	public Boolean getOsdEnable() {
		return osdEnable;
	}

	public void setOsdEnable(Boolean osdEnable) {
		this.osdEnable = osdEnable;
	}

	public String getOsdInfo() {
		return osdInfo;
	}

	public void setOsdInfo(String osdInfo) {
		this.osdInfo = osdInfo;
	}
}
