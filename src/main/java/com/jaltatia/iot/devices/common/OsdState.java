/*
 * Holds on-screen display state, an enable flag and an info string. clone copies both fields, and
 * mergeFrom takes only the non-null values from the source.
 */
package com.jaltatia.iot.devices.common;

public class OsdState {

	private Boolean osdEnable;

	private String osdInfo;

	public OsdState clone() {
		OsdState osdState = new OsdState();
		osdState.setOsdEnable(this.osdEnable);
		osdState.setOsdInfo(this.osdInfo);
		return osdState;
	}

	/**
	 * For example, merging a source with osdEnable false and osdInfo null sets the flag to false
	 * and keeps the current info.
	 */
	public void mergeFrom(OsdState source) {
		if (source.getOsdEnable() != null) {
			this.setOsdEnable(source.getOsdEnable());
		}
		if (source.getOsdInfo() != null) {
			this.setOsdInfo(source.getOsdInfo());
		}
	}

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

	@Override
	public String toString() {
		return "OsdState{" +
				"osdEnable=" + osdEnable +
				", osdInfo='" + osdInfo + '\'' +
				'}';
	}
}
