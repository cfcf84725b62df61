/*
 * Data holder for one mail message that Gson reads from or writes to JSON. Each SerializedName key
 * binds a mail_* JSON name to a private field, which has a plain getter and setter. There is no
 * validation or derived state, so every field stays null until it is set or appears in the input.
 */
package com.jaltatia.test.email;

import com.google.gson.annotations.SerializedName;

public class EmailMessage {

    /**
     * Each value key is the only JSON name Gson binds for its field, since no alternate names are
     * given.
     */
    @SerializedName(value = "mail_id")
    private String id;

    @SerializedName(value = "mail_address_id")
    private String addressId;

    @SerializedName(value = "mail_from")
    private String from;

    @SerializedName(value = "mail_subject")
    private String subject;

    @SerializedName(value = "mail_preview")
    private String preview;

    @SerializedName(value = "mail_text_only")
    private String textOnly;

    @SerializedName(value = "mail_text")
    private String text;

    @SerializedName(value = "mail_html")
    private String html;

    /**
     * Boxed so that an absent mail_timestamp key stays null instead of becoming zero, so callers
     * must null-check it before unboxing.
     */
    @SerializedName(value = "mail_timestamp")
    private Long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTextOnly() {
        return textOnly;
    }

    public void setTextOnly(String textOnly) {
        this.textOnly = textOnly;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
