/*
 * Mutable holder for one mail message: a sender, three recipient lists, a subject, body text in
 * data, a message type and a charset. Every getter returns the stored field and every setter
 * replaces it without checks, so fields never set read as null.
 */
package com.jaltatia.network.transport.email;

import java.nio.charset.Charset;
import java.util.List;

public class MimeMessage {

    private EmailAddress from;
    /**
     * The list setters keep the caller's list object itself, so changes the caller makes to it
     * later show through the getters.
     */
    private List<EmailAddress> to;
    private List<EmailAddress> cc;
    private List<EmailAddress> bcc;
    private String subject;
    private String data;
    private MimeMessageType type;
    /**
     * Stored as a Charset object; nothing in this class applies it to the subject or data text.
     */
    private Charset charset;

    public EmailAddress getFrom() {
        return from;
    }

    public void setFrom(EmailAddress from) {
        this.from = from;
    }

    public List<EmailAddress> getTo() {
        return to;
    }

    public void setTo(List<EmailAddress> to) {
        this.to = to;
    }

    public List<EmailAddress> getCc() {
        return cc;
    }

    public void setCc(List<EmailAddress> cc) {
        this.cc = cc;
    }

    public List<EmailAddress> getBcc() {
        return bcc;
    }

    public void setBcc(List<EmailAddress> bcc) {
        this.bcc = bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public MimeMessageType getType() {
        return type;
    }

    public void setType(MimeMessageType type) {
        this.type = type;
    }

    public Charset getCharset() {
        return charset;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }
}
