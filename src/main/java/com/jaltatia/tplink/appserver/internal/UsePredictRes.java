/*
 * Public response holder with an Integer use_predict value and an available_p2p_version string;
 * the accessor names keep the underscores, for example getUse_predict, and both fields read as
 * null until set.
 */
package com.jaltatia.tplink.appserver.internal;

public class UsePredictRes {
    private Integer use_predict;
    private String available_p2p_version;

    public Integer getUse_predict() {
        return use_predict;
    }

    public void setUse_predict(Integer use_predict) {
        this.use_predict = use_predict;
    }

    public String getAvailable_p2p_version() {
        return available_p2p_version;
    }

    public void setAvailable_p2p_version(String available_p2p_version) {
        this.available_p2p_version = available_p2p_version;
    }
}
