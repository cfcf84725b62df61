/*
 * Holds the mail settings and the outcome a device returns for an SMTP test, as a Response
 * subclass with plain field access and no validation. The sender, hub, encryption and status are
 * free strings, and the recipients are a list.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

import java.util.List;

public class GetSmtpTestResponse extends Response {
    /**
     * 发件人.
     */
    private String from;
    /**
     * 邮件接受对象.
     */
    private List<String> to;
    /**
     * 邮件中心.
     */
    private String mailHub;
    /**
     * 邮件地址密码MD5.
     */
    private String passwordMd5;
    /**
     * 加密类型.
     */
    private String encrypt;
    /**
     * 发送间隔.
     */
    private int interval;
    /**
     * 存活时间.
     */
    private int timeLiness;
    /**
     * 当前状态.
     */
    private String status;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this response.
     */
    public List<String> getTo() {
        return to;
    }

    /**
     * Stores the given list reference directly, so later changes by the caller show through here.
     */
    public void setTo(List<String> to) {
        this.to = to;
    }

    public String getMailHub() {
        return mailHub;
    }

    public void setMailHub(String mailHub) {
        this.mailHub = mailHub;
    }

    public String getPasswordMd5() {
        return passwordMd5;
    }

    public void setPasswordMd5(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * interval and timeLiness are int primitives, so they read 0 when never set, and this class
     * fixes no unit for either.
     */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getTimeLiness() {
        return timeLiness;
    }

    public void setTimeLiness(int timeLiness) {
        this.timeLiness = timeLiness;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
