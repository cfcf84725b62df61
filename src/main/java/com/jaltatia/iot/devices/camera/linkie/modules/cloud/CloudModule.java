/*
 * Extends BaseModuleBeen with the cloud sub-modules and notification names read from "submods" and
 * "notifications". clone rebuilds an instance from the inherited version and name, a new
 * notifications list and a new list of per-item SubModule clones; null lists stay null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class CloudModule extends BaseModuleBeen {
    @SerializedName("submods")
    private List<SubModule> subModules;
    @SerializedName("notifications")
    private List<String> notifications;

    /**
     * Protected, so code outside this package reaches it only through Cloud.clone.
     */
    @Override
    protected CloudModule clone() {
        CloudModule result = new CloudModule();

        result.setVersion(getVersion());
        result.setName(getName());
        if (this.notifications != null) {
            result.setNotifications(new ArrayList<>(getNotifications()));
        }

        if (this.subModules != null) {
            List<SubModule> subModule = new ArrayList<>();
            // Each element is cloned in order, so the copy keeps the size and order of the source;
            // a null element would make item.clone() throw NullPointerException.
            for (SubModule item : subModules) {
                subModule.add(item.clone());
            }
            result.setSubModules(subModule);
        }

        return result;
    }

    public List<String> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<String> notifications) {
        this.notifications = notifications;
    }

    public List<SubModule> getSubModules() {
        return subModules;
    }

    public void setSubModules(List<SubModule> subModules) {
        this.subModules = subModules;
    }
}
