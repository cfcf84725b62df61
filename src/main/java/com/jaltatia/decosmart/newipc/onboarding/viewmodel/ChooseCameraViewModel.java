/*
 * Exposes two observable fields for data binding: a loading flag that starts false and an integer
 * progress that starts at 0. This class never writes to either one.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class ChooseCameraViewModel extends BaseViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableInt progress = new ObservableInt(0);

    public ChooseCameraViewModel(Application application) {
        super(application);
    }

}
