/*
 * Maps a device's extra-info reply onto fields: address, wireless name and strength, system and
 * LED status, and a password. Each field carries a Gson @SerializedName, so the JSON keys given in
 * the annotations bind to these camelCase fields. Renaming a Java field keeps the JSON binding,
 * but changing an annotation value changes which key is read or written.
 */
package com.jaltatia.iot.devices.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.common.Response;

public class GetExtraInfoResponse extends Response {

	@SerializedName(value = "iip")
	private String ipAddress;

	@SerializedName(value = "wireless_name")
	private String wirelessName;

	/**
	 * Integer rather than int, so a reply without this key leaves it null.
	 */
	@SerializedName(value = "wireless_strength")
	private Integer wirelessStrength;

	@SerializedName(value = "system_status")
	private String systemStatus;

	@SerializedName(value = "led_status")
	private String ledStatus;

	@SerializedName(value = "password")
	private String password;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getWirelessName() {
		return wirelessName;
	}

	public void setWirelessName(String wirelessName) {
		this.wirelessName = wirelessName;
	}

	public Integer getWirelessStrength() {
		return wirelessStrength;
	}

	public void setWirelessStrength(Integer wirelessStrength) {
		this.wirelessStrength = wirelessStrength;
	}

	public String getSystemStatus() {
		return systemStatus;
	}

	public void setSystemStatus(String systemStatus) {
		this.systemStatus = systemStatus;
	}

	public String getLedStatus() {
		return ledStatus;
	}

	public void setLedStatus(String ledStatus) {
		this.ledStatus = ledStatus;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
