/*
 * A speaker module entry that adds a port and a list of SpeakerAudio endpoints to the fields
 * inherited from BaseModuleBeen. Speaker.clone calls its clone to get a separate copy.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.speaker;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class SpeakerModule extends BaseModuleBeen {
    @SerializedName("port")
    private Integer port;
    @SerializedName("audio")
    private List<SpeakerAudio> speakerAudios;

    @Override
    protected SpeakerModule clone() {
        SpeakerModule module = new SpeakerModule();
        module.setVersion(getVersion());
        module.setName(getName());
        module.setPort(getPort());
        if (null != speakerAudios) {
            List<SpeakerAudio> list = new ArrayList<>();
            for (SpeakerAudio item : speakerAudios) {
                list.add(item.clone());
            }
            module.setSpeakerAudios(list);
        }
        return module;
    }


    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public List<SpeakerAudio> getSpeakerAudios() {
        return speakerAudios;
    }

    public void setSpeakerAudios(List<SpeakerAudio> speakerAudios) {
        this.speakerAudios = speakerAudios;
    }

}
