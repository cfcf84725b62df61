/*
 * Tracks whether sending the audio configuration is running and whether it may be offered.
 * audioEnabled mirrors whether the onboarding view model reports any devices, so
 * setOnboardingViewModel must be called before it means anything. startSendAudio and stop flip the
 * stopped flag, and stop also cancels any held task.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class SendAudioConfigViewModel extends BaseViewModel {

    public final ObservableBoolean stopped = new ObservableBoolean(true);
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableBoolean audioEnabled = new ObservableBoolean(false);

    private OnboardingViewModel onboardingViewModel;

    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private Future<?> audioConfigTask;

    public SendAudioConfigViewModel(Application application) {
        super(application);
    }

    public void setOnboardingViewModel(OnboardingViewModel onboardingViewModel) {
        this.onboardingViewModel = onboardingViewModel;
        onboardingViewModel.deviceCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // audioEnabled follows deviceCount; its value at registration is set below.
                if (onboardingViewModel.deviceCount.get() > 0) {
                    audioEnabled.set(true);
                } else {
                    audioEnabled.set(false);
                }
            }
        });
        audioEnabled.set(onboardingViewModel.deviceCount.get() > 0);
    }

    public void resetState() {
    }

    /**
     * Cancels with interruption and does nothing when no task is held. The field is not cleared,
     * so a later call cancels the same future again, which Future.cancel answers with false.
     */
    public void cancelTask() {
        if (audioConfigTask != null) {
            audioConfigTask.cancel(true);
        }
    }

    /**
     * Marks sending as running, so the screen does not start it again while this view model lives;
     * stop() ends it.
     */
    public void startSendAudio() {
        stopped.set(false);
    }

    public void stop() {
        // The guard makes stop idempotent: a second call, or a call before startSendAudio, leaves
        // stopped true and cancels nothing.
        if (!stopped.get()) {
            stopped.set(true);
            cancelTask();
        }
    }

}
