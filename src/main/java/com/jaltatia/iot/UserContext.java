/*
 * Read-only view of a user and their session, through getters only: identity, credentials, account
 * token and id, client and terminal ids, locale, timezone, region, location, registration time,
 * device and app.
 */
package com.jaltatia.iot;

import com.jaltatia.common.geo.Geolocation;

public interface UserContext {

    String getId();
    
    String getEmail();

    String getPassword();

    String getNickname();

    String getAvatarUrl();

    String getClientId();

    String getLocale();

    String getAccountToken();

    Long getAccountId();

    String getTerminalId();
    
    String getTimezoneId();

    String getRegion();

    Geolocation getGeolocation();

    String getRegTime();

    UserDevice getUserDevice();
    
    App getApp();
}
