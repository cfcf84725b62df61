/*
 * Plain bean pairing a firmware version with its capabilities map, whose keys DeviceCapabilities
 * exposes as capability names.
 */
package com.jaltatia.factory.device;

import java.util.HashMap;
import java.util.Map;

public class FirmwareCapabilities {
    String firmwareVersion;
    /**
     * DeviceCapabilities reads only the keys; the setter replaces the whole map.
     */
    private Map<String, Integer> capabilities = new HashMap<String, Integer>();

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Map<String, Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Map<String, Integer> capabilities) {
        this.capabilities = capabilities;
    }
}
