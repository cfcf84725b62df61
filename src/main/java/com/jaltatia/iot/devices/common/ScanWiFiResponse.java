/*
 * Maps a Wi-Fi scan reply onto fields: the access point count, the WLAN status, the BSSID of the
 * connected access point and the list of access points found. Gson @SerializedName binds the
 * capitalised JSON keys to these fields.
 */
package com.jaltatia.iot.devices.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.common.Response;

import java.util.List;

public class ScanWiFiResponse extends Response {

	/**
	 * apNumber is kept apart from the list, so it reads 0 when absent and is not checked against
	 * the list size.
	 */
	@SerializedName(value = "ApNum")
	private int apNumber;

	@SerializedName(value = "WlanStatus")
	private String wlanStates;

	@SerializedName(value = "ConnectedAPBSSID")
	private String connectedAPBSSID;

	@SerializedName(value = "ApInfo")
	private List<AccessPoint> accessPoints;

	public int getApNumber() {
		return apNumber;
	}

	public void setApNumber(int apNumber) {
		this.apNumber = apNumber;
	}

	public String getWlanStates() {
		return wlanStates;
	}

	public void setWlanStates(String wlanStates) {
		this.wlanStates = wlanStates;
	}

	public String getConnectedAPBSSID() {
		return connectedAPBSSID;
	}

	public void setConnectedAPBSSID(String connectedAPBSSID) {
		this.connectedAPBSSID = connectedAPBSSID;
	}

	public List<AccessPoint> getAccessPoints() {
		return accessPoints;
	}

	public void setAccessPoints(List<AccessPoint> accessPoints) {
		this.accessPoints = accessPoints;
	}

}
