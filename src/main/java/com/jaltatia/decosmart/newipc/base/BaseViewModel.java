package com.jaltatia.decosmart.newipc.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;

/** Base of the newipc view models: an AndroidViewModel that its screens create through ViewModelProviders. */
public class BaseViewModel extends AndroidViewModel {
    /** True while the screen waits for the camera; its loading view follows it. */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public BaseViewModel(Application application) {
        super(application);
    }
}
