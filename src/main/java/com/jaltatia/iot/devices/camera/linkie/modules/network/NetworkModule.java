/*
 * Describes the network module: base version and name plus two string lists, the connection types
 * and the onboarding types. isSupportWireless scans the connection types, and clone copies both
 * lists so the copy can be changed without touching this one.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.network;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class NetworkModule extends BaseModuleBeen {

    @SerializedName(value = "conn_type")
    private List<String> connectType;
    @SerializedName(value = "onboarding")
    private List<String> onBoardingType;

    public List<String> getConnectType() {
        return connectType;
    }

    public void setConnectType(List<String> connectType) {
        this.connectType = connectType;
    }

    public List<String> getOnBoardingType() {
        return onBoardingType;
    }

    public void setOnBoardingType(List<String> onBoardingType) {
        this.onBoardingType = onBoardingType;
    }

    /**
     * Scans every entry without stopping early and reports true if any equals "2.4G" or "5G"
     * ignoring case; for example ["eth", "5g"] gives true, while a null or empty list gives false.
     * A null entry just fails the match.
     */
    public boolean isSupportWireless() {
        boolean isSupport = false;
        if (connectType != null) {
            for (String type : connectType) {
                if ("2.4G".equalsIgnoreCase(type) || "5G".equalsIgnoreCase(type)) {
                    isSupport = true;
                }
            }
        }
        return isSupport;
    }

    @Override
    protected NetworkModule clone() {
        NetworkModule cloneBeen = new NetworkModule();
        cloneBeen.setVersion(this.getVersion());
        cloneBeen.setName(this.getName());
        if (connectType != null) {
            cloneBeen.setConnectType(new ArrayList<>(connectType));
        }
        if (onBoardingType != null) {
            cloneBeen.setOnBoardingType(new ArrayList<>(onBoardingType));
        }
        return cloneBeen;
    }
}
