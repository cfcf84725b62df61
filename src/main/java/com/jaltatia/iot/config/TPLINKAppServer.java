/*
 * Simple XML mapping of the app server section. It holds the endpoint, the avatar and config-info
 * URLs, a timeout, the app type and package name, TcspVersion, and optional terminal UUID,
 * endpoint parameters and IOTServiceKey. The nine non-optional elements must appear or loading
 * fails. Configuration fills a blank terminal UUID with a random one, and
 * Configuration.setTerminalUUID can replace it later.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TPLINKAppServer {

	@Element(name = "Endpoint")
	private String endpoint;

	@Element(name = "AccountAvatarUrl")
	private String accountAvatarUrl;

	@Element(name = "DeviceAvatarUrl")
	private String deviceAvatarUrl;

	/**
	 * A boxed Integer with no unit stated or checked here.
	 */
	@Element(name = "Timeout")
	private Integer timeout;

	@Element(name = "AppConfigInfoUrl")
	private String appConfigInfoUrl;

	@Element(name = "DeviceConfigInfoUrl")
	private String deviceConfigInfoUrl;

	@Element(name = "AppType")
	private String appType;

	@Element(name = "AppPackageName")
	private String appPackageName;

	@Element(name = "TcspVersion")
	private String tcspVersion;

	/**
	 * Optional because Configuration generates a random UUID string when this is blank. Once a
	 * Configuration has been built, getTerminalUUID returns either the parsed value or the
	 * generated one.
	 */
	@Element(name = "TerminalUUID", required = false)
	private String terminalUUID;

	@Element(name = "EndpointParams", required = false)
	private AppServerParams endpointParams;

	@Element(name = "IOTServiceKey", required = false)
  private String iotServiceKey;

	/**
	 * System.getProperty returns the stored endpoint only when the property is absent. For
	 * example, with the property unset and Endpoint parsed as A, this returns A; with the property
	 * set to B, it returns B. While the property is set, setEndpoint has no visible effect.
	 */
	public String getEndpoint() {
		// The system property appserver.endpoint, where set, points the app at another server (the stand-in)
		return System.getProperty("appserver.endpoint", endpoint);
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getAccountAvatarUrl() {
		return accountAvatarUrl;
	}

	public void setAccountAvatarUrl(String accountAvatarUrl) {
		this.accountAvatarUrl = accountAvatarUrl;
	}

	public String getDeviceAvatarUrl() {
		return deviceAvatarUrl;
	}

	public void setDeviceAvatarUrl(String deviceAvatarUrl) {
		this.deviceAvatarUrl = deviceAvatarUrl;
	}

	public String getAppConfigInfoUrl() {
		return appConfigInfoUrl;
	}

	public void setAppConfigInfoUrl(String appConfigInfoUrl) {
		this.appConfigInfoUrl = appConfigInfoUrl;
	}

	public String getDeviceConfigInfoUrl() {
		return deviceConfigInfoUrl;
	}

	public void setDeviceConfigInfoUrl(String deviceConfigInfoUrl) {
		this.deviceConfigInfoUrl = deviceConfigInfoUrl;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppPackageName() { return appPackageName; }

	public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }

	public String getTcspVersion() {
		return tcspVersion;
	}

	public void setTcspVersion(String tcspVersion) {
		this.tcspVersion = tcspVersion;
	}

	public String getTerminalUUID() {
		return terminalUUID;
	}

	public void setTerminalUUID(String terminalUUID) {
		this.terminalUUID = terminalUUID;
	}

	public AppServerParams getEndpointParams() {
		return endpointParams;
	}

	public void setEndpointParams(AppServerParams endpointParams) {
		this.endpointParams = endpointParams;
	}

	public String getIotServiceKey() { return iotServiceKey; }

	public void setIotServiceKey(String iotServiceKey) { this.iotServiceKey = iotServiceKey; }
}
