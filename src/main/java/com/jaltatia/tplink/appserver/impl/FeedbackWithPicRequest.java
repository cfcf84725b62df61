/*
 * Carries the same account, cc, subject, content and server URL values as a plain feedback request
 * for a "feedbackWithPic" call, plus a list of stream entities. All properties are simple holders
 * with no checks, so unset ones are null.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.network.transport.http.InputStreamEntity;
import java.util.List;

/**
 * Request for the "feedbackWithPic" method of the app server.
 */
public class FeedbackWithPicRequest extends Request {

    private String userAccount;
    private String ccEmail;
    private String subject;
    private String content;
    /**
     * The setter keeps the caller's list object and the getter returns that same object, so the
     * request does not copy it. Later changes to the list show through the request, and an empty
     * list and null are both kept exactly as passed.
     */
    private List<InputStreamEntity> inputStreamEntities;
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

    public List<InputStreamEntity> getInputStreamEntities() {
        return inputStreamEntities;
    }

    public void setInputStreamEntities(List<InputStreamEntity> inputStreamEntities) {
        this.inputStreamEntities = inputStreamEntities;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Constant method name for this request type.
        return "feedbackWithPic";
    }
}
