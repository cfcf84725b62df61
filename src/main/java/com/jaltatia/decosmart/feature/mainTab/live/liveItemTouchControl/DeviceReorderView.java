/*
 * Marker view interface for the reorder screen, adding nothing to BaseView.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface DeviceReorderView extends BaseView {
}
