/*
 * Callbacks a presenter uses to show a location name or an integer error code.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation;

import com.jaltatia.decosmart.feature.base.BaseView;

interface LocationNameView extends BaseView {
    void showLocationName(String locationName);
    void showError(int errorCode);
}
