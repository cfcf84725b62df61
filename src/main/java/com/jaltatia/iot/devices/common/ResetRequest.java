/*
 * Builds a reset request whose method name is fixed to reset. It carries an optional no-reboot
 * flag and a delay, both as nullable Integer values.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class ResetRequest extends Request {

	private Integer noReboot;

	/**
	 * 恢复出厂设置延时参数.
	 */
	private Integer delay;

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Integer getNoReboot() {
		return noReboot;
	}

	public void setNoReboot(Integer noReboot) {
		this.noReboot = noReboot;
	}

	@Override
	public String getMethod() {
		return "reset";
	}
}
