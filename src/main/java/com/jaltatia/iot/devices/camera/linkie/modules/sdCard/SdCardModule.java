/*
 * SD card module data parsed from JSON: the card type (key "SD_card_type"), a port and a list of
 * audio and video entries, plus the version and name kept by the base class.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.sdCard;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class SdCardModule extends BaseModuleBeen {

    @SerializedName("SD_card_type")
    private String sdCardType;

    @SerializedName("port")
    private Integer port;

    @SerializedName("audio_video")
    private List<SdCardMixAudioVideo> sdCardMixAudioVideos;

    @Override
    protected SdCardModule clone() {
        SdCardModule clone = new SdCardModule();
        clone.setVersion(getVersion());
        clone.setName(getName());
        clone.setSdCardType(getSdCardType());
        clone.setPort(getPort());
        if (sdCardMixAudioVideos != null) {
            List<SdCardMixAudioVideo> res = new ArrayList<>();
            for (SdCardMixAudioVideo audioVideo : sdCardMixAudioVideos) {
                res.add(audioVideo.clone());
            }
            clone.setSdCardMixAudioVideos(res);
        }
        return clone;
    }

    public String getSdCardType() {
        return sdCardType;
    }

    public void setSdCardType(String sdCardType) {
        this.sdCardType = sdCardType;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public List<SdCardMixAudioVideo> getSdCardMixAudioVideos() {
        return sdCardMixAudioVideos;
    }

    public void setSdCardMixAudioVideos(List<SdCardMixAudioVideo> sdCardMixAudioVideos) {
        this.sdCardMixAudioVideos = sdCardMixAudioVideos;
    }
}
