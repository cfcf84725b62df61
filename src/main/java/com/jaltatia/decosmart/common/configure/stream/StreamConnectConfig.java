package com.jaltatia.decosmart.common.configure.stream;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class StreamConnectConfig {
    @Element(name = "LiveStreamConfig", required = false)
    private LiveStreamConfig liveLiveStreamConfig;

    @Element(name = "VODStreamConfig", required = false)
    private VODStreamConfig vodLiveStreamConfig;

    @Element(name = "DoubleTalkStreamConfig", required = false)
    private DoubleTalkStreamConfig doubleTalkLiveStreamConfig;

    public LiveStreamConfig getLiveLiveStreamConfig() {
        return liveLiveStreamConfig;
    }

    public void setLiveLiveStreamConfig(LiveStreamConfig liveLiveStreamConfig) {
        this.liveLiveStreamConfig = liveLiveStreamConfig;
    }

    public VODStreamConfig getVodLiveStreamConfig() {
        return vodLiveStreamConfig;
    }

    public void setVodLiveStreamConfig(VODStreamConfig vodLiveStreamConfig) {
        this.vodLiveStreamConfig = vodLiveStreamConfig;
    }

    public DoubleTalkStreamConfig getDoubleTalkLiveStreamConfig() {
        return doubleTalkLiveStreamConfig;
    }

    public void setDoubleTalkLiveStreamConfig(DoubleTalkStreamConfig doubleTalkLiveStreamConfig) {
        this.doubleTalkLiveStreamConfig = doubleTalkLiveStreamConfig;
    }
}
