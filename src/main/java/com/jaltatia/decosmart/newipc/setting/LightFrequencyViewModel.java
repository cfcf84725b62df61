/*
 * Holds the light frequency screen's MAC address and its SettingsRepository, which the activity
 * assigns once it is resolved.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class LightFrequencyViewModel extends BaseViewModel {

    public SettingsRepository repository;
    public String macAddress;

    public LightFrequencyViewModel(Application application) {
        super(application);
    }

}
