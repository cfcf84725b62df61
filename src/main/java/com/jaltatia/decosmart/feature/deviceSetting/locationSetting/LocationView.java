/*
 * Callback interface through which a location screen is told that a location was selected, saved
 * or deleted.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import com.jaltatia.decosmart.feature.base.BaseView;

interface LocationView extends BaseView {
    void onLocationSelected(String path, String other, boolean customize);
    void onLocationSaved(String path, boolean delay);
    void onLocationDeleted(String path, boolean reload);
}
