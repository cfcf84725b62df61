/*
 * Runs the voice-call screen for a video-play activity, driving call state through a
 * VideoPlayViewModel shared at activity scope and a fragment-scoped VoiceCallViewModel bound to
 * the layout. onCreateView turns on the speakerphone and saves the shared model's deviceId. Each
 * onResume starts the call if it is not already connected and begins watching system settings for
 * volume changes; onPause stops watching and ends the call for the saved id. onStop logs the call
 * length and clears the call flags, and onDestroyView restores the saved id and the control-panel
 * tag. The fragment is also the volume dialog's callback and hands it the shared model.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.databinding.FragmentVoiceCallBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VoiceCallViewModel;

import java.util.Objects;

public class VoiceCallFragment extends BaseFragment implements CameraAudioDialogFragment.Callback {
    private FragmentVoiceCallBinding binding;
    private VoiceCallViewModel voiceCallViewModel;
    private VideoPlayViewModel videoPlayViewModel;
    private ContentObserver volumeObserver;
    private AudioManager audioManager;
    /**
     * Holds the shared model's deviceId as it was when the view was created; it is passed to
     * endVoiceCall and setSpeakerEnabled and written back in onDestroyView.
     */
    private String enterTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater,
                        R.layout.fragment_voice_call, container, false);
        initAudio();
        // Scoped to the activity, so other fragments of that activity see the same call flags,
        // volumes and deviceId; the VoiceCallViewModel below lives only as long as this fragment.
        videoPlayViewModel = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        voiceCallViewModel = ViewModelProviders.of(this).get(VoiceCallViewModel.class);
        binding.setVideoPlayViewModel(videoPlayViewModel);
        binding.setViewModel(voiceCallViewModel);
        binding.setListener(this::onClick);
        videoPlayViewModel.setVoiceCall(true);
        // remember the current value so it can be restored when the call screen closes
        enterTag = videoPlayViewModel.deviceId;
        // Registers this fragment with the shared model as the dialog callback, the role declared
        // by CameraAudioDialogFragment.Callback.
        videoPlayViewModel.setDialogCallback(this);
        return binding.getRoot();
    }


    private void initAudio() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_CURRENT);
        // The speakerphone is switched on once per view creation, not again in onResume.
        enableSpeakerphone();
    }

    private void enableSpeakerphone() {
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The call starts here, and again after onPause ended it and onStop cleared these flags.
        videoPlayViewModel.isCallTimeoutShown.set(true);
        videoPlayViewModel.isVoiceCall.set(true);
        initVolume();
        registerVolumeObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterVolumeObserver();
        // Ends the call for the id saved at creation, even if the shared deviceId has changed
        // since then.
        videoPlayViewModel.endVoiceCall(enterTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes the saved id back to the shared model before the call screen goes, then undoes
        // the voice-call mode set in onCreateView and stops the call timer.
        videoPlayViewModel.deviceId = enterTag;
        videoPlayViewModel.setVoiceCall(false);
        videoPlayViewModel.stopCallTimer();
        videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The duration runs up to this stop, measured from the start time the shared model
        // recorded.
        reportCallDuration();
        // Speaker output is turned off only when the model reports it on, and the saved device id
        // is passed along.
        if (videoPlayViewModel.isSpeakerOn.get()) {
            videoPlayViewModel.setSpeakerEnabled(false, enterTag);
        }
        videoPlayViewModel.isCallTimeoutShown.set(false);
        videoPlayViewModel.isVoiceCall.set(false);
        // A non-null status message is handed on as a toast event; when statusText is null nothing
        // is sent.
        if (videoPlayViewModel.statusText.get() != null) {
            videoPlayViewModel.setToastTextEvent(videoPlayViewModel.statusText.get());
        }
    }

    public void registerVolumeObserver() {
        // new Handler() binds to the looper of the calling thread, here the main thread from
        // onResume, so onChange and the volume sync run there. A new observer is made on each
        // resume.
        volumeObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                syncVolumeToViewModel();
            }
        };

        // Watches the whole Settings.System tree with descendants, so any system setting change,
        // not only a volume change, triggers a re-read of the media volume. requireNonNull throws
        // if the fragment has no context.
        Objects.requireNonNull(getContext()).getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver);
    }

    private void unregisterVolumeObserver() {
        // Skips unregistering when no observer has been registered yet.
        if (volumeObserver != null) {
            Objects.requireNonNull(getContext()).getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    private void syncVolumeToViewModel() {
        if (audioManager != null) {
            // Reads the media stream, e.g. current 7 of max 15, and passes the max first, then the
            // current value.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            videoPlayViewModel.setVoiceVolumes(maxVolume, currentVolume);
        }
    }

    private void initVolume() {
        // Skipped while the shared model's call is connected: a later call screen in the same
        // activity then skips both the "aec" setup and the initial volume read.
        if(!videoPlayViewModel.isVoiceCallConnected.get()) {
            // Starts the call with the "aec" argument and then seeds the volumes, so the model has
            // values before any settings change arrives.
            videoPlayViewModel.startVoiceCall("aec");
            if (audioManager != null) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                videoPlayViewModel.setVoiceVolumes(maxVolume, currentVolume);
            }
        }
    }

    private void showVolumeDialog() {
        // false selects the normal, non-full-screen layout, anchored to the sound image.
        VolumeControlDialogFragment volumeControlDialogFragment = VolumeControlDialogFragment.newInstance(false);
        volumeControlDialogFragment.updateAnchorTop(binding.soundImage, 0, 0);
        // Polling is stopped and marked paused while the dialog is up; the dismiss handler only
        // clears the paused flag and does not restart polling here.
        videoPlayViewModel.stopPolling();
        videoPlayViewModel.isPollingPaused.set(true);
        volumeControlDialogFragment.setOnDismissListener(this::onVolumeDialogDismissed);
        volumeControlDialogFragment.show(getChildFragmentManager(), "VOLUME_DIALOG");
    }

    private void onVolumeDialogDismissed(DialogInterface dialog) {
        videoPlayViewModel.isPollingPaused.set(false);
    }

    private void onClick(View view) {
        // call_button and back_tv both set the control-panel tag, and call_button also clears the
        // call-timeout flag. Ids not listed do nothing.
        switch (view.getId()) {
            case R.id.call_button:
                videoPlayViewModel.isCallTimeoutShown.set(false);
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
                break;
            case R.id.control_iv:
                showVolumeDialog();
                break;
            case R.id.mute_button:
                videoPlayViewModel.toggleMute();
                break;
            case R.id.earphone_button:
                videoPlayViewModel.toggleSpeaker();
                break;
            case R.id.back_tv:
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
                break;
        }
    }

    @Override
    public CameraAudioDialogFragment.ViewModel getVolumeViewModel() {
        // The dialog works on the activity-scoped model, so its volume changes act on the same
        // state this screen shows.
        return videoPlayViewModel;
    }

    @Override
    public void onHideRequested() {
        // Persists the volumes when the dialog asks to hide.
        videoPlayViewModel.saveVolumes();
    }


    private void reportCallDuration() {
        // Integer division truncates to whole seconds, e.g. 65,900 ms gives 65.
        long voiceCallDuration = (System.currentTimeMillis() - videoPlayViewModel.getVoiceCallStartTime()) / 1000;
        FirebaseAnalyticsUtils.getInstance().logEventWithNumber("detail", "voice_call_end", "duration", voiceCallDuration);
    }




}
