/*
 * Maps each cipher type to a numeric id and an upper-case name. Two static lookup tables, built
 * when the enum class loads, let callers turn either form back into a constant.
 */
package com.jaltatia.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum AccessPointCipherType {
    NONE(0, "NONE"),
    TKIP(1, "TKIP"),
    AES(2, "AES"),
    AUTO(3, "AUTO"),
    CCMP(4, "CCMP");
	
    private int id;
    private String value;
    private static Map<Integer, AccessPointCipherType> id2AccessPointCipherType = new HashMap<Integer, AccessPointCipherType>();
    private static Map<String, AccessPointCipherType> value2AccessPointCipherType = new HashMap<String, AccessPointCipherType>();

    static {
 	// The static block runs after all constants exist, so every constant is registered in both
 	// maps.
 	AccessPointCipherType[] types = AccessPointCipherType.class.getEnumConstants();
        for (AccessPointCipherType item: types) {
            id2AccessPointCipherType.put(item.getId(), item);
            value2AccessPointCipherType.put(item.getValue(), item);
        }
    }
	
    AccessPointCipherType(int id, String value) {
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

    public static AccessPointCipherType fromId(Integer id) {
	return id2AccessPointCipherType.get(id);
    }

    public static AccessPointCipherType fromValue(String value) {
	// Input is upper-cased first, so "aes" finds AES; unknown names give null and a null argument
	// throws NullPointerException.
	return value2AccessPointCipherType.get(value.toUpperCase());
    }
}
