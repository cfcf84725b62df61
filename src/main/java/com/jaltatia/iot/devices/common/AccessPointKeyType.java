/*
 * Uses the same id and name lookup scheme as the cipher enum, here for key types; the three WPA
 * names differ from their constant names by an underscore.
 */
package com.jaltatia.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum AccessPointKeyType {
    NONE(0, "NONE"),
    WEP(1, "WEP"),
    /**
     * The value, not the constant name, is the lookup key: fromValue("wpa_psk") yields WPAPSK,
     * while fromValue("WPAPSK") yields null.
     */
    WPAPSK(2, "WPA_PSK"),
    WPA2PSK(3, "WPA2_PSK"),
    WEP64(4, "WEP64"),
    WEP128(5, "WEP128"),
    WPAAUTO(6, "WPA_AUTO");
	
    private int id;
    private String value;
    private static Map<Integer, AccessPointKeyType> id2AccessPointKeyType = new HashMap<Integer, AccessPointKeyType>();
    private static Map<String, AccessPointKeyType> value2AccessPointKeyType = new HashMap<String, AccessPointKeyType>();
	
    static {
 	AccessPointKeyType[] types = AccessPointKeyType.class.getEnumConstants();
	for (AccessPointKeyType item : types) {
            id2AccessPointKeyType.put(item.getId(), item);
            value2AccessPointKeyType.put(item.getValue(), item);
	}
    }
	
    AccessPointKeyType(int id, String value) {
	this.id = id;
	this.value = value;
    }

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public String getValue() {
	return value;
    }
	
    public void setValue(String value) {
	this.value = value;
    }

    public static AccessPointKeyType fromId(Integer id) {
	// Returns null for an id with no constant, e.g. 7.
	return id2AccessPointKeyType.get(id);
    }

    public static AccessPointKeyType fromValue(String value) {
	return value2AccessPointKeyType.get(value.toUpperCase());
    }
	
    public static String toValue(AccessPointKeyType keyType) {
        // For the declared values this returns them unchanged, since all are already upper case; a
        // null keyType throws.
        return keyType.getValue().toUpperCase();
    }
}
