/*
 * Holds a fixed step total of three plus step and retry counters that start at zero; no methods
 * act on them.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class OnboardingCompleteViewModel extends BaseViewModel {

    final int totalSteps = 3;
    int currentStep = 0;

    int retryCount = 0;

    public OnboardingCompleteViewModel(Application application) {
        super(application);
    }
}
