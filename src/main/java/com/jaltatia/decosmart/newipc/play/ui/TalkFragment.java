/*
 * Runs a push-to-talk screen for the device chosen in the activity-scoped VideoPlayViewModel,
 * which it shares with the control panel and other fragments of the same activity. While the
 * fragment is resumed, a half-duplex voice call is open, the music-stream volumes are pushed into
 * the shared model, and a settings observer keeps those volumes current. Pausing removes the
 * observer, ends the call for the device id captured at view creation and asks the shared model to
 * switch back to the control panel by tag. Holding the talk button resumes the voice stream after
 * 400 ms, and releasing it pauses the stream. Tearing down the view logs the talk duration, turns
 * the speaker off and shows any pending status text as a toast.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.databinding.FragmentTalkBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.play.viewModel.TalkViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

import java.util.Objects;

public class TalkFragment extends BaseFragment implements CameraAudioDialogFragment.Callback {

    private FragmentTalkBinding binding;
    private TalkViewModel talkViewModel;
    private VideoPlayViewModel videoPlayViewModel;
    private AudioManager audioManager;
    /**
     * A new observer is created on every onResume and unregistered in onPause, so at most one is
     * registered while the fragment is resumed.
     */
    private ContentObserver volumeObserver;
    /**
     * The device id, read once in onCreateView; ending the call and turning the speaker off use
     * this copy rather than reading deviceId again.
     */
    private String savedTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_talk, container, false);
        talkViewModel = ViewModelProviders.of(this).get(TalkViewModel.class);
        // Scoped to the activity, so flags set here such as isVoiceCall and isTalkingEnabled are
        // seen by every fragment that fetches the model the same way.
        videoPlayViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(VideoPlayViewModel.class);
        binding.setListener(this::onClick);
        binding.setViewModel(talkViewModel);
        binding.setVideoViewModel(videoPlayViewModel);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_CURRENT);
        setupTalkTouchListener();

        savedTag = videoPlayViewModel.deviceId;
        videoPlayViewModel.setDialogCallback(this);

        // Both flags are cleared again in onDestroyView, and isCallTimeoutShown is also cleared in
        // onPause.
        videoPlayViewModel.isCallTimeoutShown.set(true);
        videoPlayViewModel.isVoiceCall.set(false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause ends the call, each resume opens a new half-duplex call before volume
        // tracking starts.
        initHalfDuplexVolume();
        registerVolumeObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterVolumeObserver();

        videoPlayViewModel.isCallTimeoutShown.set(false);

        // The call ends on every pause, not only when the view is destroyed.
        videoPlayViewModel.endVoiceCall(savedTag);

        videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the flags below are reset; the duration is measured from the shared model's
        // voice-call start time.
        reportTalkDuration();
        if (videoPlayViewModel.isSpeakerOn.get()) {
            videoPlayViewModel.setSpeakerEnabled(false, savedTag);
        }
        videoPlayViewModel.isCallTimeoutShown.set(false);
        videoPlayViewModel.isVoiceCall.set(false);

        if (videoPlayViewModel.statusText.get() != null) {
            videoPlayViewModel.setToastTextEvent(videoPlayViewModel.statusText.get());
        }
    }

    private void initHalfDuplexVolume() {
        videoPlayViewModel.startVoiceCall("half_duplex");
        if (audioManager != null) {
            // Arguments go maximum first, so a stream at level 7 of 15 is passed as (15, 7).
            int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            videoPlayViewModel.setVoiceVolumes(maxStreamVolume, volume);
        }
    }

    public void registerVolumeObserver() {
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onResume, so onChange runs on the UI thread.
        volumeObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                onVolumeChanged();
            }
        };

        // Passing true for descendants means any change under Settings.System triggers onChange,
        // so onVolumeChanged simply re-reads both values each time.
        Objects.requireNonNull(getContext()).getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    private void unregisterVolumeObserver() {
        if (volumeObserver != null) {
            Objects.requireNonNull(getContext()).getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    private void onVolumeChanged() {
        if (audioManager != null) {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            videoPlayViewModel.setVoiceVolumes(maxStreamVolume, streamVolume);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTalkTouchListener() {
        // The listener consumes every event, which keeps ACTION_UP and ACTION_CANCEL arriving
        // after ACTION_DOWN.
        binding.talkButton.setOnTouchListener((v, event) -> onTalkTouch(v, event));
    }

    private boolean onTalkTouch(View v, MotionEvent event) {
        // On down, talking is flagged at once but the stream resumes only through the delayed
        // check below; up and cancel both clear the pressed state and pause the stream.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.talkButton.setPressed(true);
            binding.rippleLayout.startRipple();
            videoPlayViewModel.isTalkingEnabled.set(true);
            // 判断是否超过长按超时时间
            new Handler().postDelayed(this::onTalkLongPressTimeout, 400);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            binding.talkButton.setPressed(false);
            videoPlayViewModel.isTalkingEnabled.set(false);
            binding.rippleLayout.stopRipple();
            videoPlayViewModel.pauseVoiceStream();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            binding.talkButton.setPressed(false);
            videoPlayViewModel.isTalkingEnabled.set(false);
            videoPlayViewModel.pauseVoiceStream();
            binding.rippleLayout.stopRipple();
        }
        return true;
    }

    /**
     * Runs 400 ms after a press. A tap released at 250 ms has already called setPressed(false), so
     * nothing resumes, while a hold still pressed at 400 ms resumes the stream.
     */
    private void onTalkLongPressTimeout() {
        if (binding.talkButton.isPressed()) {
            binding.rippleLayout.startRipple();
            videoPlayViewModel.resumeVoiceStream();
        }
    }

    private void showVolumeDialog() {
        VolumeControlDialogFragment dialog = VolumeControlDialogFragment.newInstance(false);
        dialog.updateAnchorTop(binding.muteButton, 0, 0);
        // Polling stops while the dialog is open; the dismiss listener below only clears
        // isPollingPaused.
        videoPlayViewModel.stopPolling();
        videoPlayViewModel.isPollingPaused.set(true);
        dialog.setOnDismissListener(this::onVolumeDialogDismissed);
        dialog.show(getChildFragmentManager(), "VOLUME_DIALOG");
    }

    private void onVolumeDialogDismissed(DialogInterface dialog) {
        videoPlayViewModel.isPollingPaused.set(false);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
                break;
            case R.id.control_iv:
                showVolumeDialog();
                break;
        }
    }

    @Override
    public CameraAudioDialogFragment.ViewModel getVolumeViewModel() {
        return videoPlayViewModel;
    }

    @Override
    public void onHideRequested() {
        videoPlayViewModel.saveVolumes();
    }

    private void reportTalkDuration() {
        // Integer division truncates, for example a start of 10,000 ms and a current time of
        // 75,500 ms give 65 seconds.
        long duration = (System.currentTimeMillis() - videoPlayViewModel.getVoiceCallStartTime()) / 1000;
        FirebaseAnalyticsUtils.getInstance().logEventWithNumber("detail", "talk_end", "duration", duration);
    }
}
