/*
 * Request holder for one Integer badge value, which is null until set.
 */
package com.jaltatia.tplink.appserver.internal;

class SetBadgeReq {
    private Integer badge;

    public Integer getBadge() {
        return badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
