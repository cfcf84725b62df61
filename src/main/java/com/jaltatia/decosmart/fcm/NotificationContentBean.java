/*
 * Holds the title and body text of one notification, built from a push message and passed to
 * NotificationUtils for display.
 */
package com.jaltatia.decosmart.fcm;

public class NotificationContentBean {
    private String title;
    private String content;

    public NotificationContentBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
