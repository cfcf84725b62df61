/*
 * Adds no state or behavior beyond BaseViewModel; it only passes the Application to its parent.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class AlmostDoneViewModel extends BaseViewModel {

    public AlmostDoneViewModel(Application application) {
        super(application);
    }

}
