/*
 * Receives the list of memory locations once they have been loaded.
 */
package com.jaltatia.decosmart.common.manage.memory;

import java.util.List;

public interface MemoryManagerLocationCallback {

    void onLocationsLoaded(List<MemoryLocationInfo> locations);

}
