/*
 * Callback with one no-argument method that carries no result data.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

public interface SavePtzSettingCallback {
    void onPtzSettingSaved();
}
