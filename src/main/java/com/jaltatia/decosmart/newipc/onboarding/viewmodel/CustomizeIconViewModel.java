/*
 * Holds a mac address and an input Uri for the icon customization step. Each is set by its own
 * setter and read back unchanged, and both are null until they are set.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.net.Uri;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class CustomizeIconViewModel extends BaseViewModel {

    private String macAddress;
    private Uri inputUri;

    public CustomizeIconViewModel(Application application) {
        super(application);
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Uri getInputUri() {
        return inputUri;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setInputUri(Uri uri) {
        inputUri = uri;
    }

}
