/*
 * Response holder for a list of $AppVersionInfo entries; the setter stores the given list
 * reference itself, not a copy.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetAppVersionsRes {
    private List<$AppVersionInfo> appVersions;

    public List<$AppVersionInfo> getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(List<$AppVersionInfo> appVersions) {
        this.appVersions = appVersions;
    }
}
