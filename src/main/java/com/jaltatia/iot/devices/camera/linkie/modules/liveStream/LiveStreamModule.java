/*
 * Describes the live-stream module: inherited version and name, plus a port and three stream lists
 * for video-only, audio-only and combined audio-video streams. clone rebuilds the lists in a new
 * module, and supportMixedStream reports whether any combined stream was parsed.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamModule extends BaseModuleBeen {
    @SerializedName("port")
    private Integer port;
    @SerializedName("video")
    private List<LiveStreamVideo> liveStreamVideos;
    @SerializedName("audio")
    private List<LiveStreamAudio> liveStreamAudios;
    @SerializedName("audio_video")
    private List<LiveStreamMixAudioVideo> liveStreamMixAudioVideos;

    @Override
    protected LiveStreamModule clone() {
        LiveStreamModule module = new LiveStreamModule();
        module.setVersion(this.getVersion());
        module.setName(this.getName());
        module.setPort(this.getPort());
        if (this.liveStreamVideos != null) {
            // Each video entry is cloned, so edits to a copied entry's URL or lists do not reach
            // the source entry.
            List<LiveStreamVideo> videoList = new ArrayList<>();
            for (LiveStreamVideo liveStreamVideo : liveStreamVideos) {
                videoList.add(liveStreamVideo.clone());
            }
            module.setLiveStreamVideos(videoList);
        }
        if (this.liveStreamAudios != null) {
            List<LiveStreamAudio> audioList = new ArrayList<>();
            for (LiveStreamAudio liveStreamVideo : liveStreamAudios) {
                audioList.add(liveStreamVideo.clone());
            }
            module.setLiveStreamAudios(audioList);
        }

        if (this.liveStreamMixAudioVideos != null) {
            // This list is rebuilt with the same LiveStreamMixAudioVideo objects that this module
            // holds.
            List<LiveStreamMixAudioVideo> videoList = new ArrayList<>();
            for (LiveStreamMixAudioVideo liveStreamVideo : this.liveStreamMixAudioVideos) {
                videoList.add(liveStreamVideo);
            }
            module.setLiveStreamMixAudioVideos(videoList);
        }
        return module;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public List<LiveStreamVideo> getLiveStreamVideos() {
        return liveStreamVideos;
    }

    public void setLiveStreamVideos(List<LiveStreamVideo> liveStreamVideos) {
        this.liveStreamVideos = liveStreamVideos;
    }

    public List<LiveStreamAudio> getLiveStreamAudios() {
        return liveStreamAudios;
    }

    public void setLiveStreamAudios(List<LiveStreamAudio> liveStreamAudios) {
        this.liveStreamAudios = liveStreamAudios;
    }

    public List<LiveStreamMixAudioVideo> getLiveStreamMixAudioVideos() {
        return liveStreamMixAudioVideos;
    }

    public void setLiveStreamMixAudioVideos(List<LiveStreamMixAudioVideo> liveStreamMixAudioVideos) {
        this.liveStreamMixAudioVideos = liveStreamMixAudioVideos;
    }

    /**
     * True only when the "audio_video" list exists and has at least one entry. If the JSON has no
     * such key the list is null and the result is false, and an empty array gives size 0 and also
     * false.
     */
    public boolean supportMixedStream() {
        return (this.liveStreamMixAudioVideos != null && this.liveStreamMixAudioVideos.size() > 0);
    }
}
