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
        // The copy holds the same connectStatus object, not a clone, so changes made through
        // either instance show in both.
        opts.setConnectStatus(connectStatus);
        return opts;
    }
}
