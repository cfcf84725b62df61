/*
 * Contract the presenter uses to push each stored flag into the preference screen.
 */
package com.jaltatia.decosmart.feature.mainTab.me.preference;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface PreferenceView extends BaseView {
    void setLiveIconVisible(boolean visible);
    void setSpeedVisible(boolean visible);
}
