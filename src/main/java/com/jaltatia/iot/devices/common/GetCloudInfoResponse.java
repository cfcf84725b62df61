/*
 * Holds cloud account and connection details returned for a device: the account name, server,
 * binding and connection flags, status codes and firmware notice fields. It is a Response subclass
 * with field access only, and it does no checks or conversions. Every field uses a boxed or
 * reference type, so each one reads as null until set, and callers must handle null before
 * unboxing.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetCloudInfoResponse extends Response {

	private String username;

	private String server;

	private Boolean isBinded;

	private Boolean isCloudConnectionActive;

	/**
	 * Status codes are kept as raw Integer values, and no mapping to named states is done here.
	 */
	private Integer certificationStatus;

	private Integer tcspStatus;

	private String fwDownloadInfoPage;

	private String tcspInfo;

	/**
	 * 是否暂停连接.
	 */
	private Integer stopConnect;
	/**
	 * 固件提醒类型.
	 */
	private Integer fwNotifyType;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * Returns the Boolean as it is stored, so unboxing a null result into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getIsBinded() {
		return isBinded;
	}

	public void setIsBinded(Boolean isBinded) {
		this.isBinded = isBinded;
	}

	public Boolean getIsCloudConnectionActive() {
		return isCloudConnectionActive;
	}

	public void setIsCloudConnectionActive(Boolean isCloudConnectionActive) {
		this.isCloudConnectionActive = isCloudConnectionActive;
	}

	public Integer getCertificationStatus() {
		return certificationStatus;
	}

	public void setCertificationStatus(Integer certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public Integer getTcspStatus() {
		return tcspStatus;
	}

	public void setTcspStatus(Integer tcspStatus) {
		this.tcspStatus = tcspStatus;
	}

	public String getFwDownloadInfoPage() {
		return fwDownloadInfoPage;
	}

	public void setFwDownloadInfoPage(String fwDownloadInfoPage) {
		this.fwDownloadInfoPage = fwDownloadInfoPage;
	}

	public String getTcspInfo() {
		return tcspInfo;
	}

	public void setTcspInfo(String tcspInfo) {
		this.tcspInfo = tcspInfo;
	}

	public Integer getStopConnect() {
		return stopConnect;
	}

	public void setStopConnect(Integer stopConnect) {
		this.stopConnect = stopConnect;
	}

	public Integer getFwNotifyType() {
		return fwNotifyType;
	}

	public void setFwNotifyType(Integer fwNotifyType) {
		this.fwNotifyType = fwNotifyType;
	}
}
