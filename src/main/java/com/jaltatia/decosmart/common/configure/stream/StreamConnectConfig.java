/*
 * Groups the per-mode stream settings under one StreamConnectConfig element, which AppConfig
 * holds. It has one child object each for LiveStreamConfig, VODStreamConfig and
 * DoubleTalkStreamConfig. Each child element is optional, and a missing one makes its getter
 * return null rather than an object with all flags false, so a caller must handle both cases.
 */
package com.jaltatia.decosmart.common.configure.stream;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class StreamConnectConfig {
    @Element(name = "LiveStreamConfig", required = false)
    private LiveStreamConfig liveStreamConfig;

    @Element(name = "VODStreamConfig", required = false)
    private VODStreamConfig vodStreamConfig;

    @Element(name = "DoubleTalkStreamConfig", required = false)
    private DoubleTalkStreamConfig doubleTalkStreamConfig;

    public LiveStreamConfig getLiveStreamConfig() {
        return liveStreamConfig;
    }

    public void setLiveStreamConfig(LiveStreamConfig liveStreamConfig) {
        this.liveStreamConfig = liveStreamConfig;
    }

    public VODStreamConfig getVodStreamConfig() {
        return vodStreamConfig;
    }

    public void setVodStreamConfig(VODStreamConfig vodStreamConfig) {
        this.vodStreamConfig = vodStreamConfig;
    }

    public DoubleTalkStreamConfig getDoubleTalkStreamConfig() {
        return doubleTalkStreamConfig;
    }

    public void setDoubleTalkStreamConfig(DoubleTalkStreamConfig doubleTalkStreamConfig) {
        this.doubleTalkStreamConfig = doubleTalkStreamConfig;
    }
}
