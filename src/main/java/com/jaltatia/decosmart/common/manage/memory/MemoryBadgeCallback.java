package com.jaltatia.decosmart.common.manage.memory;

/**
 * Receives whether the memory badge should now be shown.
 */
public interface MemoryBadgeCallback {

    void onBadgeChanged(boolean shouldShow);
}
