/*
 * Simple XML mapping of the IOT section: switches for raw requests and raw responses, plus
 * optional cloud, installer and database subsections. All five elements are optional.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IOT {

    /**
     * These are primitive booleans, so an omitted element reads as false rather than null.
     */
    @Element(name = "EnableRawRequest", required = false)
    private boolean enableRawRequest;

    @Element(name = "EnableRawResponse", required = false)
    private boolean enableRawResponse;

    @Element(name = "IOTCloud", required = false)
    private IOTCloud iotCloud;

    @Element(name = "Installers", required = false)
    private Installers installers;

		/**
		 * A Database element can also sit at the SDKConfig root. The two are separate fields, and
		 * nothing here links or merges them.
		 */
		@Element(name = "Database", required = false)
		private Database database;

    public boolean isEnableRawRequest() {
        return enableRawRequest;
    }

    public void setEnableRawRequest(boolean enableRawRequest) {
        this.enableRawRequest = enableRawRequest;
    }

    public boolean isEnableRawResponse() {
        return enableRawResponse;
    }

    public void setEnableRawResponse(boolean enableRawResponse) {
        this.enableRawResponse = enableRawResponse;
    }

    public IOTCloud getIotCloud() {
        return iotCloud;
    }

    public void setIotCloud(IOTCloud iotCloud) {
        this.iotCloud = iotCloud;
    }

    public Installers getInstallers() {
        return installers;
    }

    public void setInstallers(Installers installers) {
        this.installers = installers;
    }

	public Database getDatabase() {
		return database;
	}

	public void setDatabase(Database database) {
		this.database = database;
	}
}
