/*
 * Holds the camera password the setup screen binds to, as one observable string that starts out
 * null.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class SetCameraPwdViewModel extends BaseViewModel {

    public final ObservableField<String> password = new ObservableField<>();

    public SetCameraPwdViewModel(Application application) {
        super(application);
    }
}
