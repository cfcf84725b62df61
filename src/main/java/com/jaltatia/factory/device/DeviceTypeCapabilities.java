/*
 * Describes the capabilities defined for one device type, keyed by capability name, and offers two
 * read-only views of them. getCapabilities copies the values into a fresh list ordered by the
 * shared group comparator. getCapabilityGroups collects the distinct non-blank group names.
 * Neither changes the stored map.
 */
package com.jaltatia.factory.device;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceTypeCapabilities {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(DeviceTypeCapabilities.class);

    /**
     * Holds no state, so one static instance serves every sort.
     */
    private static DeviceTypeCapabilities.CapabilityGroupComparator comparator = new DeviceTypeCapabilities.CapabilityGroupComparator();


    private String deviceType;
    private String capabilitiesLocation;
    private String capabilitiesUrl;
    private Map<String, DeviceTypeCapability> capabilities = new HashMap<String, DeviceTypeCapability>();

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCapabilitiesLocation() {
        return capabilitiesLocation;
    }

    public void setCapabilitiesLocation(String capabilitiesLocation) {
        this.capabilitiesLocation = capabilitiesLocation;
    }

    public String getCapabilitiesUrl() {
        return capabilitiesUrl;
    }

    public void setCapabilitiesUrl(String capabilitiesUrl) {
        this.capabilitiesUrl = capabilitiesUrl;
    }

    /**
     * Collections.sort is stable, so capabilities in the same group keep the HashMap's iteration
     * order, which is not predictable. For example, groups "b", none and "A" come out as "A", "b",
     * none. Callers may modify the returned list without affecting this object.
     */
    public List<DeviceTypeCapability> getCapabilities() {
        List list = new ArrayList();
        list.addAll(capabilities.values());
        Collections.sort(list, comparator);
        return list;
    }

    public Set<String> getCapabilityGroups() {
        // A set, so a group shared by several capabilities appears once; the comparison here is
        // case-sensitive, unlike the sort, so "Light" and "light" both appear.
        Set<String> groups = new HashSet<String>();
        for (DeviceTypeCapability capability : capabilities.values()) {
            if (Utils.isBlank(capability.getGroup())) {
                continue;
            }
            groups.add(capability.getGroup());
        }
        return groups;
    }


    /**
     * Orders capabilities by group name, ignoring case; capabilities without a group come last.
     */
    private static class CapabilityGroupComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByGroup((DeviceTypeCapability) o1, (DeviceTypeCapability) o2);
        }

        /**
         * Returns 0 when both groups are blank, so ungrouped entries tie and keep their relative
         * order.
         */
        public int compareByGroup(DeviceTypeCapability capability1, DeviceTypeCapability capability2) {
            if (Utils.isBlank(capability1.getGroup())) {
                return Utils.isBlank(capability2.getGroup()) ? 0 : 1;
            }
            if (Utils.isBlank(capability2.getGroup())) {
                return -1;
            }
            return capability1.getGroup().compareToIgnoreCase(capability2.getGroup());
        }
    }
}
