/*
 * Holds one device type's descriptive fields and, for each firmware version, the capability names
 * it supports. capabilitiesByFirmware is the only lookup with logic: it reads the firmware-keyed
 * map and falls back to the latest entry. getCapabilities reuses it and so always answers from
 * that latest entry.
 */
package com.jaltatia.factory.device;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DeviceCapabilities {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(DeviceCapabilities.class);

    private String deviceType;
    private String name;
    private String model;
    private String latestVersion;
    private String capabilitiesUrl;
    private FirmwareCapabilities latest;
    /**
     * Keyed by firmware version; LinkedHashMap keeps insertion order, but the setter can replace
     * it with any map.
     */
    private Map<String, FirmwareCapabilities> firmwareCapabilities = new LinkedHashMap<String, FirmwareCapabilities>();

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Map<String, FirmwareCapabilities> getFirmwareCapabilities() {
        return firmwareCapabilities;
    }

    public void setFirmwareCapabilities(Map<String, FirmwareCapabilities> firmwareCapabilities) {
        this.firmwareCapabilities = firmwareCapabilities;
    }

    public FirmwareCapabilities getLatest() {
        return latest;
    }

    public void setLatest(FirmwareCapabilities latest) {
        this.latest = latest;
    }

    /**
     * Returns the key set of the chosen FirmwareCapabilities map, which is a view of that map
     * rather than a copy. A blank version, or one with no entry (such as "9.9" when only "1.2" is
     * stored), is answered from latest, so latest must be set for those cases or the call throws
     * NullPointerException.
     */
    public Set<String> capabilitiesByFirmware(String firmwareVersion) {
        if (!Utils.isBlank(firmwareVersion)) {
            FirmwareCapabilities fc = firmwareCapabilities.get(firmwareVersion);
            if (fc != null) {
                return fc.getCapabilities().keySet();
            }
        }
        return latest.getCapabilities().keySet();
    }

    public Set<String> getCapabilities() {
        return capabilitiesByFirmware(null);
    }

    public String getCapabilitiesUrl() {
        return capabilitiesUrl;
    }

    public void setCapabilitiesUrl(String capabilitiesUrl) {
        this.capabilitiesUrl = capabilitiesUrl;
    }
}
