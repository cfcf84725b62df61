/*
 * Wraps the speaker's "connect_status" option as a BaseOptsBeen. clone returns a new SpeakerOpts
 * that holds a clone of that option when one is set.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.speaker;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class SpeakerOpts {
    @SerializedName("connect_status")
    private BaseOptsBeen connectStatus;

    public void setConnectStatus(BaseOptsBeen connectStatus) {
        this.connectStatus = connectStatus;
    }

    public BaseOptsBeen getConnectStatus() {
        return connectStatus;
    }

    @Override
    public SpeakerOpts clone() {
        SpeakerOpts opts = new SpeakerOpts();
        if (connectStatus != null) {
            opts.setConnectStatus(connectStatus.clone());
        }
        return opts;
    }
}
