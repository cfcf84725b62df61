/*
 * Carries the account, cc address, subject, body and server URL of a "feedback" call. Each is
 * stored as given with no length or format checks, and null when not set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "feedback" method of the app server.
 */
public class FeedbackRequest extends Request {

    private String userAccount;
    /**
     * Kept separate from userAccount and set independently; either may be null.
     */
    private String ccEmail;
    private String subject;
    private String content;
    private String appServerUrl;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getCcEmail() {
        return ccEmail;
    }

    public void setCcEmail(String ccEmail) {
        this.ccEmail = ccEmail;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Fixed name, independent of the content set.
        return "feedback";
    }
}
