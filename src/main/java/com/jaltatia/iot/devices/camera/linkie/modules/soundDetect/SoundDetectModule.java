/*
 * Sound detection module data: the version and name from the base class, plus the list of
 * notification channel names that SoundDetect searches.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.soundDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class SoundDetectModule extends BaseModuleBeen {

    @SerializedName("notifications")
    private List<String> notifications;

    @Override
    protected SoundDetectModule clone() {
        SoundDetectModule clone = new SoundDetectModule();
        clone.setVersion(getVersion());
        clone.setName(getName());
        if (notifications != null) {
            clone.setNotifications(new ArrayList<>(notifications));
        }
        return clone;
    }

    public List<String> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<String> notifications) {
        this.notifications = notifications;
    }
}
