package com.jaltatia.cameranetwork.business.model;

/**
 * The app's identity as the cloud sees it, and the network type it is on.
 */
public class AppEnvironmentInfo {
    private final String appName;
    private final String termId;
    private final String ospf;
    private final String appVer;
    private String networkType;

    public AppEnvironmentInfo(String appName, String termId, String ospf, String appVer) {
        this.appName = appName;
        this.termId = termId;
        this.ospf = ospf;
        this.appVer = appVer;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
