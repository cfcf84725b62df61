/*
 * Holds the OSD screen's observable switch and name. It fetches the config through the device's
 * SettingsRepository, then copies the cached values into those fields. osdInfoCache keeps that
 * loaded snapshot so hasChanges can compare the edited fields against it.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class OsdViewModel extends BaseViewModel {
    public ObservableBoolean enableSwitch = new ObservableBoolean(false);
    public ObservableField<String> osdName = new ObservableField<>();
    public String macAddress;
    private SettingsRepository repository;
    private OsdInfoCache osdInfoCache;

    public OsdViewModel(Application application) {
        super(application);
    }


    public void loadOsdConfig() {
        // This needs repository to be set, which fetchOsdConfig does before subscribing to getOsd.
        osdInfoCache = repository.getCache().getOsdConfig();
        enableSwitch.set(osdInfoCache.getEnable() == OptionSwitch.ON);
        // A stored single space stands for an empty name and is shown as "".
        osdName.set(" ".equals(osdInfoCache.getName()) ? "" : osdInfoCache.getName());
    }

    public void getDataFromNetwork() {
        loading.set(true);
        SettingsRepository.getRepositoryForDevice(macAddress)
                .subscribe(settingsRepository -> fetchOsdConfig(settingsRepository));
    }

    private void fetchOsdConfig(SettingsRepository settingsRepository) {
        repository = settingsRepository;
        repository.getOsd()
                .subscribe(this::onOsdFetched, this::onOsdFetchError);
    }

    private void onOsdFetched(Boolean ok) {
        loadOsdConfig();
        loading.set(false);
    }

    private void onOsdFetchError(Throwable throwable) {
        loading.set(false);
    }

    public boolean hasChanges() {
        // Before a successful fetch there is no snapshot, so nothing counts as changed and save
        // simply closes.
        if (osdInfoCache != null) {
            // For example, stored (ON, " ") against edited (true, "") gives equal switches and
            // names "" and "", so the result is false.
            return ((osdInfoCache.getEnable() == OptionSwitch.ON) != enableSwitch.get()) ||
                    (!isSameName(" ".equals(osdInfoCache.getName()) ? "" : osdInfoCache.getName(), osdName.get()));
        } else {
            return false;
        }
    }

    private boolean isSameName(String a, String b) {
        // Null and "" count as the same name. The caller maps a stored " " to "" first, as it
        // is displayed, so it matches the displayed "".
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        } else if (TextUtils.equals(a, b)) {
            return true;
        } else {
            return false;
        }
    }

    public SettingsRepository getRepository() {
        return repository;
    }

    public boolean isValidName(String name) {
        String s = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ- ";
        // An empty string passes, since the loop never runs.
        for (int i = 0; i < name.length(); i++) {
            if (!s.contains(name.substring(i, i + 1))) {
                return false;
            }
        }
        return true;
    }
}
