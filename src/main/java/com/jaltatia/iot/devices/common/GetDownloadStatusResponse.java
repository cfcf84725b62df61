/*
 * Reply carrying a download ratio and a status text, both nullable wrappers that stay null until
 * set; the code puts no range on the ratio.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetDownloadStatusResponse extends Response {
    private Integer downloadRatio;
    private String status;

    public Integer getDownloadRatio() {
        return downloadRatio;
    }

    public void setDownloadRatio(Integer downloadRatio) {
        this.downloadRatio = downloadRatio;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
