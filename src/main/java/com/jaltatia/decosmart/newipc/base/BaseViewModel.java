package com.jaltatia.decosmart.newipc.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

/** Base of the newipc view models: an AndroidViewModel that its screens create through ViewModelProviders. */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
