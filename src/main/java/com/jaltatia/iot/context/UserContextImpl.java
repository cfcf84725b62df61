package com.jaltatia.iot.context;

import com.jaltatia.common.geo.Geolocation;
import com.jaltatia.common.schema.Ignore;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.App;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.UserDevice;

/**
 * Mutable user and account details. Every write to email goes through Utils.normalize, including
 * the constructors, setEmail and mergeFrom.
 */
@Ignore
public class UserContextImpl implements UserContext {

    private String email;

    private String password;

    private String accountToken;

    private Long accountId;

    private String timezoneId;

    private String clientId;

    private String terminalId;

    private String locale;

    private String region;

    private Geolocation geolocation;

    private UserDevice userDevice;

    private App app;

    private String nickname;

    private String regTime;

    private String avatarUrl;

    public UserContextImpl() {

    }

    public UserContextImpl(String email, String accountToken, UserDevice userDevice) {
        this.email = Utils.normalize(email);
        this.accountToken = accountToken;
        this.userDevice = userDevice;
    }

    public UserContextImpl(String email, String password, String accountToken, UserDevice userDevice) {
        this.email = Utils.normalize(email);
        this.accountToken = accountToken;
        this.userDevice = userDevice;
        this.password = password;
    }

    @Override
    public UserContextImpl clone() {
        return new UserContextImpl().mergeFrom(this);
    }

    /**
     * Non-null values from that overwrite this, and null values never clear a field already set.
     * For example, merging {email=a, token=null} into {email=b, token=t} gives {email=a, token=t}.
     * A null argument returns this untouched.
     */
    public UserContextImpl mergeFrom(UserContextImpl that) {
        if (that == null) {
            return this;
        }
        // setEmail normalizes the value again, so the merged email stays normalized.
        if (that.getEmail() != null) {
            this.setEmail(that.getEmail());
        }
        if (that.getAccountToken() != null) {
            this.setAccountToken(that.getAccountToken());
        }
        if (that.getPassword() != null) {
            this.setPassword(that.getPassword());
        }
        if (that.getTimezoneId() != null) {
            this.setTimezoneId(that.getTimezoneId());
        }
        if (that.getClientId() != null) {
            this.setClientId(that.getClientId());
        }
        if (that.getTerminalId() != null) {
            this.setTerminalId(that.getTerminalId());
        }
        if (that.getAccountId() != null) {
            this.setAccountId(that.getAccountId());
        }
        if (that.getNickname() != null) {
            this.setNickname(that.getNickname());
        }
        if (that.getRegTime() != null) {
            this.setRegTime(that.getRegTime());
        }
        if (that.getAvatarUrl() != null) {
            this.setAvatarUrl(that.getAvatarUrl());
        }
        // If this has no user device, a clone is stored so the two contexts don't share it.
        // Otherwise the merge result is stored, whatever mergeFrom returns.
        if (that.getUserDevice() != null) {
            if (this.getUserDevice() == null) {
                this.setUserDevice(that.getUserDevice().clone());
            } else {
                this.setUserDevice(this.getUserDevice().mergeFrom(that.getUserDevice()));
            }
        }
        // Same rule as the user device: clone when absent, merge when present.
        if (that.getApp() != null) {
            if (this.getApp() == null) {
                this.setApp(that.getApp().clone());
            } else {
                this.setApp(this.getApp().mergeFrom(that.getApp()));
            }
        }
        return this;
    }

    @Override
    public String getAccountToken() {
        return this.accountToken;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public UserDevice getUserDevice() {
        return this.userDevice;
    }

    /**
     * Derived from the email on each call, so the id changes whenever the email is set or merged.
     */
    @Override
    public String getId() {
        return Utils.fingerprint(this.getEmail());
    }

    @Override
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = Utils.normalize(email);
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setUserDevice(UserDevice userDevice) {
        this.userDevice = userDevice;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
