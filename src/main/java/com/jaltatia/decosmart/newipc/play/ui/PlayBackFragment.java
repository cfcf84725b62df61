package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.cameranetwork.business.model.PlayBackParam;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.databinding.FragmentPlayBackVideoBinding;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodPlayRate;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.widget.scollitem.ScrollPlayRatePicker;

/**
 * The recorded video of the playback screen. It shares the screen's view models: the camera's
 * VideoPlayViewModel, the VodViewModel that receives the recorded stream, and the playback
 * controls' state. Where the controls' view model says to play from, the recording is played on
 * this fragment's surface; the rate picker changes the rate asked of the stream. The stream's
 * frames are shown, and its recordings saved, while the fragment is resumed.
 */
public class PlayBackFragment extends Fragment implements Presenter {
    private FragmentPlayBackVideoBinding binding;
    private VodViewModel vodViewModel;
    private VideoPlayViewModel videoPlayViewModel;
    private PlayBackControlViewModel playbackViewModel;
    /** The recording, playing and sound, which the stream's callbacks may change off the main thread. */
    private final Observable.OnPropertyChangedCallback showStates = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.getRoot().post(PlayBackFragment.this::showStates);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_back_video, container, false);
        videoPlayViewModel = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        vodViewModel = ViewModelProviders.of(getActivity()).get(VodViewModel.class);
        vodViewModel.setVideoPlayViewModel(videoPlayViewModel);
        playbackViewModel = ViewModelProviders.of(getActivity()).get(PlayBackControlViewModel.class);
        binding.setVideoPlayViewModel(videoPlayViewModel);
        binding.setVodViewModel(vodViewModel);
        binding.setPlaybackViewModel(playbackViewModel);
        binding.setPresenter(this);
        binding.setDoubleClickListener(view -> videoPlayViewModel.setIsFullScreenEvent(!videoPlayViewModel.isFullScreen.get()));
        binding.setTimeChangedListener(playbackViewModel::selectTime);
        binding.setMonthDateClickListener(playbackViewModel::selectDay);
        binding.setMonthDateFlingListener(playbackViewModel::flingMonth);
        binding.setOnItemClickListener(this::onRateSelected);
        binding.setLifecycleOwner(this);
        playbackViewModel.playbackEvent.observe(this, this::play);
        vodViewModel.recording.addOnPropertyChangedCallback(showStates);
        vodViewModel.playing.addOnPropertyChangedCallback(showStates);
        videoPlayViewModel.isMuted.addOnPropertyChangedCallback(showStates);
        showStates();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        vodViewModel.recording.removeOnPropertyChangedCallback(showStates);
        vodViewModel.playing.removeOnPropertyChangedCallback(showStates);
        videoPlayViewModel.isMuted.removeOnPropertyChangedCallback(showStates);
        super.onDestroyView();
    }

    /** The live screen of the camera, Back pressed, starts before this one stops: the stream is let go of first. */
    @Override
    public void onResume() {
        super.onResume();
        vodViewModel.registerStreamCallbacks();
        vodViewModel.enableCapture();
    }

    @Override
    public void onPause() {
        vodViewModel.stopDisplay();
        super.onPause();
    }

    /** The bars' rate (opens or closes its list), play/stop, sound and record; full screen's calendar and filter. */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_extra:
            case R.id.quality_view:
                vodViewModel.hintVisible.set(!vodViewModel.hintVisible.get());
                break;
            case R.id.image_view_extra:
            case R.id.image_view3:
                // stopped, the recording plays again from where it was last asked to
                play(vodViewModel.playing.get() ? null : playbackViewModel.playbackEvent.getValue());
                break;
            case R.id.image_view_last:
            case R.id.image_view4:
                videoPlayViewModel.isMuted.set(!videoPlayViewModel.isMuted.get());
                videoPlayViewModel.setSpeakerEnabled(videoPlayViewModel.isMuted.get(), videoPlayViewModel.deviceId);
                break;
            case R.id.image_view5:
                vodViewModel.toggleRecord();
                break;
            case R.id.image_view_end:
            case R.id.text_view_end:
                // full screen's Calendar and time open or close the calendar and the filter, one at a time
                View panel = (v.getId() == R.id.image_view_end ? binding.fullscreenCalendarBinding : binding.fullscreenFilterBinding).getRoot();
                boolean open = panel.getVisibility() != View.VISIBLE;
                binding.fullscreenCalendarBinding.getRoot().setVisibility(View.GONE);
                binding.fullscreenFilterBinding.getRoot().setVisibility(View.GONE);
                panel.setVisibility(open ? View.VISIBLE : View.GONE);
                break;
            case R.id.left_image:
            case R.id.right_image:
            case R.id.subtitle_text:
            case R.id.check_box_one:
            case R.id.check_box_two:
                // the full-screen calendar's days and the filter do what those under the video do
                ((Presenter) getFragmentManager().findFragmentByTag(PlayBackControlFragment.class.getName())).onClick(v);
                break;
        }
    }

    /**
     * Recording, the bar's record offers Stop, in orange, as the live screen's does; playing, both
     * bars' play offers Stop; muted, their sound offers Unmute, in orange, as full screen's does.
     */
    private void showStates() {
        boolean recording = vodViewModel.recording.get(), muted = videoPlayViewModel.isMuted.get();
        MultiLiveVideoFragment.showWord(binding.getRoot(), R.id.record_word, recording ? R.string.video_play_record_stop : R.string.video_play_record, recording);
        for (View bar : new View[] {binding.toolbarBottomBinding.getRoot(), binding.bottomBinding.getRoot()}) {
            ((TextView) bar.findViewById(R.id.play_word)).setText(vodViewModel.playing.get() ? R.string.video_play_stop : R.string.video_play_play);
            MultiLiveVideoFragment.showWord(bar, R.id.sound_word, muted ? R.string.video_play_unmute : R.string.video_play_mute, muted);
        }
    }

    /** Plays the recording from the time the repository gives, on this fragment's surface; channel -1 plays nothing. */
    private void play(PlayBackParam param) {
        if (param == null || param.channel < 0 || param.startTime == null) {
            // nothing to play: the recording played before stops
            StreamManager.getInstance().stopStream(videoPlayViewModel.deviceId);
            vodViewModel.playing.set(false);
            return;
        }
        StreamDisplayManager.getInstance().startPlayback(videoPlayViewModel.deviceId, binding.surfaceView,
                param.startTime.getTime() / 1000, param.channel, null, AppContext.getLoginToken());
        vodViewModel.playing.set(true);
    }

    private void onRateSelected(VodPlayRate rate) {
        // "2x" is asked as the scale "2/1"
        String scale = rate.getDisplayValue().replace("x", "/1");
        vodViewModel.playRate.set(rate);
        vodViewModel.playRateText.set(rate.getDisplayValue());
        ((ScrollPlayRatePicker) binding.getRoot().findViewById(R.id.play_rate_picker)).setSelectedRate(rate);
        StreamDisplayManager.getInstance().setPlaybackRate(videoPlayViewModel.deviceId, scale);
        StreamManager.getInstance().changePlaybackScale(videoPlayViewModel.deviceId, scale);
    }
}
