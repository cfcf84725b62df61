/*
 * Response holder for a list of $Firmware entries, stored by reference without copying.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetIntlFwListRes {
    private List<$Firmware> fwList;

    public List<$Firmware> getFwList() {
        return fwList;
    }

    public void setFwList(List<$Firmware> fwList) {
        this.fwList = fwList;
    }
}
