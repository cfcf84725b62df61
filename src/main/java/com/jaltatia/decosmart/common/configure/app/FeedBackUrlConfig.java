/*
 * Wraps the single optional FeedBackUrl string; the getter returns null when the element is
 * missing from the XML.
 */
package com.jaltatia.decosmart.common.configure.app;

import org.simpleframework.xml.Element;

public class FeedBackUrlConfig {
    @Element(name = "FeedBackUrl", required = false)
    String FeedBackUrl;

    public String getFeedBackUrl() {
        return FeedBackUrl;
    }

    public void setFeedBackUrl(String faqUrl) {
        this.FeedBackUrl = faqUrl;
    }
}
