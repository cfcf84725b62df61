/*
 * Enumerates network kinds, each paired with a fixed integer code. fromValue scans every constant
 * for a matching code. When none matches, for example 13, it throws IllegalArgumentException
 * carrying that number.
 */
package com.jaltatia.iot.devices.common;

public enum NetworkType {
	DEFAULT(0),
	ZIGBEE(1),
	ZWAVE_IP(2),
	BLUETOOTH(3),
	WIFI2G(4),
	WIFI5G(5),
	NFC(6),
	ALLJOYN(7),
	ZWAVE_OPEN(8),
	ZIGBEE_GENERIC(9),
	GENERIC(10),
	MAX(11),
	ETHERNET(12);

	private final int value;

	NetworkType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static NetworkType fromValue(int value) {
		for (NetworkType networkType : NetworkType.values()) {
			if (networkType.value == value) {
				return networkType;
			}
		}
		throw new IllegalArgumentException(String.valueOf(value));
	}
}
