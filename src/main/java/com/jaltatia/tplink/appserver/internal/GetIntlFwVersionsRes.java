/*
 * Response holder for a $Firmware list, with the same shape as GetIntlFwListRes but under the
 * field name fwVersions.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetIntlFwVersionsRes {
    private List<$Firmware> fwVersions;

    public List<$Firmware> getFwVersions() {
        return fwVersions;
    }

    public void setFwVersions(List<$Firmware> fwVersions) {
        this.fwVersions = fwVersions;
    }
}
