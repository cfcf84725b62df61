/*
 * Plain bean for one capability's name, display text and optional group.
 */
package com.jaltatia.factory.device;

public class DeviceTypeCapability {

    private String capability;
    private String title;
    private String description;
    /**
     * Null or blank means ungrouped: DeviceTypeCapabilities sorts such entries last and leaves
     * them out of its group set.
     */
    private String group;

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
