/*
 * Holds two nullable switches for app and email notification. clone copies both values as they
 * are, and mergeFrom copies only the non-null ones.
 */
package com.jaltatia.iot.devices.common;

public class Notification {

	private Boolean appNotifyEnable;

	private Boolean emailNotifyEnable;

	public Boolean getAppNotifyEnable() {
		return appNotifyEnable;
	}

	public void setAppNotifyEnable(Boolean appNotifyEnable) {
		this.appNotifyEnable = appNotifyEnable;
	}

	public Boolean getEmailNotifyEnable() {
		return emailNotifyEnable;
	}

	public void setEmailNotifyEnable(Boolean emailNotifyEnable) {
		this.emailNotifyEnable = emailNotifyEnable;
	}

	@Override
	protected Notification clone() {
		Notification notification = new Notification();
		notification.setAppNotifyEnable(this.getAppNotifyEnable());
		notification.setEmailNotifyEnable(this.getEmailNotifyEnable());
		return notification;
	}

	/**
	 * A null field in source leaves the matching field here unchanged, so a partial update keeps
	 * earlier settings. A null source throws NullPointerException.
	 */
	public void mergeFrom(Notification source) {
		if (source.getAppNotifyEnable() != null) {
			this.appNotifyEnable = source.getAppNotifyEnable();
		}
		if (source.getEmailNotifyEnable() != null) {
			this.emailNotifyEnable = source.getEmailNotifyEnable();
		}
	}
}
