/*
 * Holds one observable talking flag, false at first, that a view can bind to show talk state.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.databinding.ObservableBoolean;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class TalkViewModel extends BaseViewModel {
    public final ObservableBoolean talking = new ObservableBoolean(false);

    public TalkViewModel(Application application) {
        super(application);
    }

}
