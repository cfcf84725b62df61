/*
 * Reads and writes two boolean display flags through PreferenceHelper, under the keys
 * "LIVE_ICON_VISIBLE" and "REAL_TIME_SPEED_VISIBLE". A flag that has never been saved reads as
 * true. loadPreferences pushes both values to the attached view, and each save method writes a
 * single key.
 */
package com.jaltatia.decosmart.feature.mainTab.me.preference;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.decosmart.feature.base.BasePresenter;

public class PreferencePresenter extends BasePresenter<PreferenceView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    void loadPreferences() {
        boolean liveIconVisible = PreferenceHelper.getInstance().getBoolean("LIVE_ICON_VISIBLE", true);
        boolean speedVisible = PreferenceHelper.getInstance().getBoolean("REAL_TIME_SPEED_VISIBLE", true);

        // When no view is attached, the values are still read but then dropped, and no view method
        // is called.
        if (isViewAttached()) {
            getView().setLiveIconVisible(liveIconVisible);
            getView().setSpeedVisible(speedVisible);
        }

    }

    void saveLiveIconVisible(boolean visible) {
        PreferenceHelper.getInstance().putBoolean("LIVE_ICON_VISIBLE", visible);
    }

    void saveSpeedVisible(boolean visible) {
        PreferenceHelper.getInstance().putBoolean("REAL_TIME_SPEED_VISIBLE", visible);
    }
}
