/*
 * A plain holder of the app parameters, filled from the SDK config's XML by the Simple XML
 * framework and read or replaced through getters and setters.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

/**
 * App parameters sent with every app server request (appName, appVer, termID, ospf, netType,
 * locale).
 */
public class AppServerParams {

	/**
	 * Every element has required = false, so an absent one leaves its field null instead of
	 * failing the parse. The XML names, such as AppName and TerminalID, differ from the field
	 * names.
	 */
	@Element(name = "AppName", required = false)
	private String appName;

	@Element(name = "AppVersion", required = false)
	private String appVersion;

	@Element(name = "TerminalID", required = false)
	private String terminalID;

	@Element(name = "OsPlatform", required = false)
	private String osPlatform;

	@Element(name = "NetworkType", required = false)
	private String networkType;

	@Element(name = "Locale", required = false)
	private String locale;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	public String getOsPlatform() {
		return osPlatform;
	}

	public void setOsPlatform(String osPlatform) {
		this.osPlatform = osPlatform;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
