/*
 * Root object that Simple XML fills from the app configuration document. Each optional child
 * element is bound to one nested config object: debug settings, stream connection settings, and
 * the feedback, FAQ, privacy and statistics URLs. An element missing from the XML leaves its field
 * null, so callers must null-check each getter's result before reading nested values. The
 * @Namespace annotation ties the root element to the document's namespace reference.
 */
package com.jaltatia.decosmart.common.configure.app;

import com.jaltatia.decosmart.common.configure.stream.StreamConnectConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.vendor.example/1.0/app-config")
@Root
public class AppConfig {
    @Element(name = "DebugConfig", required = false)
    private DebugConfig debugConfig;

    @Element(name = "StreamConnectConfig", required = false)
    private StreamConnectConfig streamConnectConfig;

    @Element(name = "FeedBackUrlConfig", required = false)
    private FeedBackUrlConfig feedBackUrlConfig;

    /**
     * The XML element is FaqConfig while the type is FaqUrlConfig; only the element name has to
     * match the document.
     */
    @Element(name = "FaqConfig", required = false)
    private FaqUrlConfig faqUrlConfig;

    @Element(name = "PrivacyUrlConfig", required = false)
    private PrivacyUrlConfig privacyUrlConfig;

    @Element(name = "StatisticUrlConfig", required = false)
    private StatisticUrlConfig statisticUrlConfig;

    public FeedBackUrlConfig getFeedBackUrlConfig() {
        return feedBackUrlConfig;
    }

    public void setFeedBackUrlConfig(FeedBackUrlConfig feedBackUrlConfig) {
        this.feedBackUrlConfig = feedBackUrlConfig;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public void setDebugConfig(DebugConfig debugConfig) {
        this.debugConfig = debugConfig;
    }

    public StreamConnectConfig getStreamConnectConfig() {
        return streamConnectConfig;
    }

    public void setStreamConnectConfig(StreamConnectConfig streamConnectConfig) {
        this.streamConnectConfig = streamConnectConfig;
    }

    public FaqUrlConfig getFaqUrlConfig() {
        return faqUrlConfig;
    }

    public PrivacyUrlConfig getPrivacyUrlConfig(){
        return privacyUrlConfig;
    }

    public StatisticUrlConfig getStatisticUrlConfig() { return statisticUrlConfig; }

    public void setStatisticUrlConfig(StatisticUrlConfig statisticUrlConfig) {
        this.statisticUrlConfig = statisticUrlConfig;
    }
}
