/*
 * Carries a device's on-demand playback occupancy state as a raw string plus an extra message
 * string, with no parsing or validation.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetVodOccupiedStateResponse extends Response {

	/**
	 * 点播占用状态
	 */
	private String occupiedState;

	private String extraMsg;

	public String getOccupiedState() {
		return occupiedState;
	}

	public void setOccupiedState(String occupiedState) {
		this.occupiedState = occupiedState;
	}

	public String getExtraMsg() {
		return extraMsg;
	}

	public void setExtraMsg(String extraMsg) {
		this.extraMsg = extraMsg;
	}
}
