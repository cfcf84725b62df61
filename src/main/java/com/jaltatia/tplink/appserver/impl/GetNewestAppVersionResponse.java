package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.app.AppVersionInfo;
import com.jaltatia.iot.common.Response;

/**
 * Result of the "getNewestAppVersion" method of the app server.
 */
public class GetNewestAppVersionResponse extends Response {

    private AppVersionInfo appVersion;

    public AppVersionInfo getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersionInfo appVersion) {
        this.appVersion = appVersion;
    }
}
