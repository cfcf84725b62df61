/*
 * Holds no state or behaviour of its own; it only passes the Application up to BaseViewModel.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class PreConfigViewModel extends BaseViewModel {
    public PreConfigViewModel(Application application) {
        super(application);
    }
}
