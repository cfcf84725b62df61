/*
 * Holds the state of a camera search screen: bindable flags searching (true at start) and
 * searchFailed (false at start), plus an attempt counter that the screen increments and reads
 * back.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class SearchCameraAfterSetupViewModel extends BaseViewModel {

    public final ObservableBoolean searching = new ObservableBoolean(true);
    public final ObservableBoolean searchFailed = new ObservableBoolean(false);

    /**
     * Starts at zero and only addSearchTime changes it; nothing here resets or bounds it.
     */
    private int searchTimes = 0;

    public SearchCameraAfterSetupViewModel(Application application) {
        super(application);
    }

    public void addSearchTime() {
        searchTimes++;
    }

    public int getSearchTimes() {
        return searchTimes;
    }

}
