/*
 * Request for the updateFw method, carrying a firmware URL, several Boolean switches for download,
 * download status, flash, stopping progress and checking the upgrade result, and a Long
 * pullingInterval. Every field is a boxed type, so each stays null until set, and a request can
 * carry only the switches a caller fills in. Nothing here checks one field against another.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class UpdateFwRequest extends Request {
    private String fwUrl;
    private Boolean requireFwDownload;
    private Boolean requireDownloadStatus;
    private Boolean requireFlash;
    /**
     * Passed on as given: no unit, range or default is applied here, and it may be null.
     */
    private Long pullingInterval;
    private Boolean stopProgress;
    private Boolean requireCheckFwUpgradeResult;

    public String getFwUrl() {
        return fwUrl;
    }

    public void setFwUrl(String fwUrl) {
        this.fwUrl = fwUrl;
    }

    public Boolean getRequireFwDownload() {
        return requireFwDownload;
    }

    public void setRequireFwDownload(Boolean requireFwDownload) {
        this.requireFwDownload = requireFwDownload;
    }

    public Boolean getRequireDownloadStatus() {
        return requireDownloadStatus;
    }

    public void setRequireDownloadStatus(Boolean requireDownloadStatus) {
        this.requireDownloadStatus = requireDownloadStatus;
    }

    public Boolean getRequireFlash() {
        return requireFlash;
    }

    public void setRequireFlash(Boolean requireFlash) {
        this.requireFlash = requireFlash;
    }

    public Long getPullingInterval() {
        return pullingInterval;
    }

    public void setPullingInterval(Long pullingInterval) {
        this.pullingInterval = pullingInterval;
    }

    public Boolean getStopProgress() {
        return stopProgress;
    }

    public void setStopProgress(Boolean stopProgress) {
        this.stopProgress = stopProgress;
    }

    public Boolean getRequireCheckFwUpgradeResult() {
        return requireCheckFwUpgradeResult;
    }

    public void setRequireCheckFwUpgradeResult(Boolean requireCheckFwUpgradeResult) {
        this.requireCheckFwUpgradeResult = requireCheckFwUpgradeResult;
    }

    @Override
    public String getMethod() {
        return "updateFw";
    }
}
