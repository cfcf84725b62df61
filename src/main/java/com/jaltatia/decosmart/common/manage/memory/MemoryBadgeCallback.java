package com.jaltatia.decosmart.common.manage.memory;

/**
 * Receives whether the memory badge should now be shown: the main screen marks its memories tab
 * (updateNavigationBar), the memories screen shows its exported-album entry (setDownloadAlbumVisible).
 */
public interface MemoryBadgeCallback {

    default void onBadgeChanged(boolean shouldShow) {
        updateNavigationBar(shouldShow);
        setDownloadAlbumVisible(shouldShow);
    }

    default void updateNavigationBar(boolean isNewApp) {
    }

    default void setDownloadAlbumVisible(boolean visible) {
    }
}
