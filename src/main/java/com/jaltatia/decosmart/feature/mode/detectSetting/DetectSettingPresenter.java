/*
 * Presenter for the detect setting screen; its init and release hooks do nothing.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

import com.jaltatia.decosmart.feature.base.BasePresenter;

public class DetectSettingPresenter extends BasePresenter<DetectSettingView> {


    @Override
    protected void onInit() {
    }

    @Override
    protected void onRelease() {
    }
}
