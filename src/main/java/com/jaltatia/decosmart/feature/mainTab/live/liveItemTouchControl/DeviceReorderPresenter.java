/*
 * Presenter for the reorder screen with empty init and release hooks; the activity does all the
 * work.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import com.jaltatia.decosmart.feature.base.BasePresenter;

public class DeviceReorderPresenter extends BasePresenter<DeviceReorderView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }
}
