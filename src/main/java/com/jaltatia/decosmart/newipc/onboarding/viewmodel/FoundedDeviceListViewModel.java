/*
 * Exposes an observable list of DeviceContextImpl entries and a loading flag for data binding.
 * Neither is filled or changed here.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.iot.context.DeviceContextImpl;

public class FoundedDeviceListViewModel extends BaseViewModel {

    public final ObservableList<DeviceContextImpl> devices = new ObservableArrayList<>();
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public FoundedDeviceListViewModel(Application application) {
        super(application);
    }

    /**
     * The argument is discarded, so this model keeps no reference to OnboardingViewModel.
     */
    public void setOnboardingViewModel(
            OnboardingViewModel onboardingViewModel) {
        // nothing to do
    }

}
