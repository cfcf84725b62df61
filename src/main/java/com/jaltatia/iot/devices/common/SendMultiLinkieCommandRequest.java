/*
 * Wraps a command object in a request whose method name is fixed to sendMultiLinkieCommand. The
 * payload is typed Object, so its shape is not checked here.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SendMultiLinkieCommandRequest extends Request {

	private Object linkieCameraCommand;

	public Object getLinkieCameraCommand() {
		return linkieCameraCommand;
	}

	public void setLinkieCameraCommand(Object linkieCameraCommand) {
		this.linkieCameraCommand = linkieCameraCommand;
	}

	@Override
	public String getMethod() {
		return "sendMultiLinkieCommand";
	}
}
