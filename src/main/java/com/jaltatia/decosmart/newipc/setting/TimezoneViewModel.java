/*
 * Loads a device's SettingsRepository by macAddress and fills the timezone list from
 * TimezoneParser. It then picks the entry that matches the repository's cached zone id. macAddress
 * must be set before fetchSettings is subscribed.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.text.TextUtils;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.utils.TimezoneParser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TimezoneViewModel extends BaseViewModel {
    private SettingsRepository repository;
    public List<TimezoneParser.Timezone> timezones = new ArrayList<>();
    private TimezoneParser.Timezone selectedTimezone;
    public String macAddress;

    public TimezoneViewModel(Application application) {
        super(application);
    }

    public TimezoneParser.Timezone getSelectedTimezone() {
        return selectedTimezone;
    }

    /**
     * The first entry whose region equals the argument wins. With no match the previous selection
     * stays. TextUtils.equals treats two nulls as equal.
     */
    public void selectTimezone(String selectedRegion) {
        for (TimezoneParser.Timezone timezone : timezones) {
            if (TextUtils.equals(selectedRegion, timezone.getRegion())) {
                selectedTimezone = timezone;
                break;
            }
        }
    }

    public SettingsRepository getRepository() {
        return repository;
    }

    public Observable<SettingsRepository> fetchSettings() {
        // The repository is stored and the list filled in doOnNext, so these happen only when the
        // returned Observable is subscribed and emits.
        return SettingsRepository.getRepositoryForDevice(macAddress)
                .doOnNext(this::onRepositoryLoaded);
    }

    private void onRepositoryLoaded(SettingsRepository repository) {
        this.repository = repository;
        String zoneId = this.repository.getCache().getZoneId();
        timezones.addAll(TimezoneParser.loadTimezones(getApplication()));
        // The cached zone id is matched against each entry's region, not its zone.
        selectTimezone(zoneId);
    }
}
