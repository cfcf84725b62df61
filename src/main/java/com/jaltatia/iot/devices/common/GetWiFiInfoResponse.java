/*
 * Binds the single WlanStatus JSON key, through Gson @SerializedName, to a camelCase field holding
 * the device's WLAN status string.
 */
package com.jaltatia.iot.devices.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.common.Response;

public class GetWiFiInfoResponse extends Response {

	@SerializedName(value = "WlanStatus")
	private String wlanStatus;

	public String getWlanStatus() {
		return wlanStatus;
	}

	public void setWlanStatus(String wlanStatus) {
		this.wlanStatus = wlanStatus;
	}
}
