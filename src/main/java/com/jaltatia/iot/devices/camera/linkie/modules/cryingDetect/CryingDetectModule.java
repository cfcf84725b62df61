/*
 * Crying-detect module descriptor that adds a notifications list to the version and name kept by
 * BaseModuleBeen; clone rebuilds all three into a new instance.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cryingDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class CryingDetectModule extends BaseModuleBeen {
    @SerializedName(value = "notifications")
    private List<String> notifications;

    @Override
    protected CryingDetectModule clone() {
        CryingDetectModule module = new CryingDetectModule();
        module.setVersion(getVersion());
        module.setName(getName());
        if (notifications != null) {
            // A fresh list means edits to the clone's notifications leave the original untouched;
            // a null list stays null.
            module.setNotifications(new ArrayList<>(notifications));
        }
        return module;
    }

    public List<String> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<String> notifications) {
        this.notifications = notifications;
    }
}
