package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.databinding.FragmentMultiLiveVideoBinding;
import com.jaltatia.decosmart.databinding.ItemMultiLiveBinding;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.decosmart.newipc.utils.DisplayUtils;

/**
 * The video of the live screen (fragment_multi_live_video): the camera's item_multi_live tile,
 * whose VideoSurfaceViewLayout plays its live stream while the screen is resumed, under the
 * toolbars, for which this fragment is the presenter (snapshot, record, sound, full screen, talk,
 * pan-tilt, the camera's day/night mode and the stream's quality, each from its list; a call's
 * microphone and speaker in full screen, as on the call panel). Snapshots
 * are saved to Memories by the screen's VodViewModel.
 */
public class MultiLiveVideoFragment extends Fragment implements Presenter {
    private final MutableLiveData<Boolean> playing = new MutableLiveData<>();
    private final MutableLiveData<Integer> focusPosition = new MutableLiveData<>();
    /** Going full screen or back closes the lists, which are the toolbars' or the full-screen bars'. */
    private final Observable.OnPropertyChangedCallback closeLists = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            multiVM.showModes(false, false);
        }
    };
    /** The sound and the recording, which the stream's callbacks may change off the main thread. */
    private final Observable.OnPropertyChangedCallback showStates = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            root.post(MultiLiveVideoFragment.this::showStates);
        }
    };
    private View root;
    private VideoPlayViewModel playVM;
    private MultiLiveVideoViewModel multiVM;
    private VodViewModel vodViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMultiLiveVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_live_video, container, false);
        playVM = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        multiVM = ViewModelProviders.of(getActivity()).get(MultiLiveVideoViewModel.class);
        vodViewModel = ViewModelProviders.of(getActivity()).get(VodViewModel.class);
        vodViewModel.setVideoPlayViewModel(playVM);
        binding.setPlayVM(playVM);
        binding.setMultiVM(multiVM);
        binding.setCloudTerraceVM(ViewModelProviders.of(getActivity()).get(CloudTerraceControlViewModel.class));
        binding.setPresenter(this);
        binding.setLifecycleOwner(this);
        focusPosition.setValue(0);
        // The quality last chosen for the camera, which the tile's stream starts in.
        DisplayUtils.loadVideoResolution(playVM.deviceId, resolution -> multiVM.setHighQuality(resolution != VideoResolution.PREVIEW_VGA));
        multiVM.nightMode.observe(this, this::showNightMode);
        multiVM.loadNightMode(playVM.deviceContext);
        playVM.isFullScreen.addOnPropertyChangedCallback(closeLists);
        root = binding.getRoot();
        playVM.isSpeakerOn.addOnPropertyChangedCallback(showStates);
        vodViewModel.recording.addOnPropertyChangedCallback(showStates);
        showStates();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new TileAdapter());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        playVM.isFullScreen.removeOnPropertyChangedCallback(closeLists);
        playVM.isSpeakerOn.removeOnPropertyChangedCallback(showStates);
        vodViewModel.recording.removeOnPropertyChangedCallback(showStates);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        playing.setValue(true);
        vodViewModel.registerStreamCallbacks();
        vodViewModel.enableCapture();
    }

    /** Another screen of the camera (playback) starts before this one stops: the stream is let go of first. */
    @Override
    public void onPause() {
        vodViewModel.stopDisplay();
        playing.setValue(false);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_snapshot:
            case R.id.snapshot_button:
                StreamDisplayManager.getInstance().captureScreenshot(playVM.deviceId);
                break;
            case R.id.image_record:
            case R.id.record_button:
                vodViewModel.toggleRecord();
                break;
            case R.id.image_mute:
            case R.id.m_sound_view:
                playVM.setSpeakerEnabled(!playVM.isSpeakerOn.get(), playVM.deviceId);
                break;
            case R.id.image_fullscreen:
            case R.id.full_screen_button:
            case R.id.image_view:
                playVM.setIsFullScreenEvent(!playVM.isFullScreen.get());
                break;
            case R.id.image_voice:
                playVM.setEnterFragmentTag("VideoPlay.TalkFragment");
                break;
            case R.id.image_ptz:
                playVM.setEnterFragmentTag("VideoPlay.CloudTerraceControlFragment");
                break;
            case R.id.second_top_view:
            case R.id.title_text:
                multiVM.showModes(!multiVM.modeShown.get(), playVM.isFullScreen.get());
                break;
            case R.id.third_top_view:
            case R.id.duration_text:
                boolean shown = multiVM.qualityShown.get();
                multiVM.showModes(false, playVM.isFullScreen.get());
                multiVM.showQualities(!shown, playVM.isFullScreen.get());
                break;
            case R.id.first_mode_text:
            case R.id.auto_mode_text:
                multiVM.setNightMode(NightMode.AUTO);
                break;
            case R.id.second_mode_text:
            case R.id.day_mode_text:
                multiVM.setNightMode(NightMode.DAY);
                break;
            case R.id.third_mode_text:
            case R.id.night_mode_text:
                multiVM.setNightMode(NightMode.NIGHT);
                break;
            case R.id.first_quality_view:
            case R.id.quality_text1:
                setHighQuality(true);
                break;
            case R.id.second_quality_view:
            case R.id.quality_text2:
                setHighQuality(false);
                break;
            case R.id.mic:
            case R.id.mic_tip:
                playVM.toggleMute();
                break;
            case R.id.speaker:
                playVM.toggleSpeaker();
                break;
        }
    }

    /**
     * Muted (isSpeakerOn is the stream's mute flag), the mute buttons show the sound off and offer
     * Unmute; recording, the record buttons offer Stop.
     */
    private void showStates() {
        boolean muted = playVM.isSpeakerOn.get(), recording = vodViewModel.recording.get();
        ((ImageView) root.findViewById(R.id.image_mute)).setImageResource(muted ? R.drawable.tool_sound_off : R.drawable.tool_sound);
        showWord(root, R.id.mute_word, muted ? R.string.video_play_unmute : R.string.video_play_mute, muted);
        ((ImageView) root.findViewById(R.id.m_sound_view)).setImageResource(muted ? R.drawable.tool_sound_off : R.drawable.tool_sound);
        showWord(root, R.id.sound_word, muted ? R.string.video_play_unmute : R.string.video_play_mute, muted);
        showWord(root, R.id.record_word, recording ? R.string.video_play_record_stop : R.string.video_play_record, recording);
        showWord(root, R.id.record_button_word, recording ? R.string.video_play_record_stop : R.string.video_play_record, recording);
    }

    /** A word that ends a state is orange while the state lasts. */
    static void showWord(View root, int id, int text, boolean on) {
        TextView word = root.findViewById(id);
        word.setText(text);
        word.setTextColor(ContextCompat.getColor(word.getContext(), on ? R.color.common_orange : R.color.white));
    }

    /** The tile's stream is asked for the quality; it is kept as the camera's for the next time. */
    private void setHighQuality(boolean high) {
        String resolution = (high ? VideoResolution.PREVIEW_HD : VideoResolution.PREVIEW_VGA).getResolution();
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(playVM.deviceId, deviceInfo -> deviceInfo.setResolution(resolution));
        multiVM.setHighQuality(high);
    }

    /** The mode list marks the camera's mode; the top bar shows "auto" or the mode's icon. */
    private void showNightMode(NightMode mode) {
        multiVM.isAutoMode.set(mode == NightMode.AUTO);
        multiVM.isDayMode.set(mode == NightMode.DAY);
        multiVM.isNightMode.set(mode == NightMode.NIGHT);
        multiVM.topIcon.set(mode == NightMode.DAY ? ContextCompat.getDrawable(getContext(), R.drawable.mode_day)
                : mode == NightMode.NIGHT ? ContextCompat.getDrawable(getContext(), R.drawable.mode_night) : null);
    }

    /** One tile, the screen's camera, playing while the screen is resumed. */
    private class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMultiLiveBinding tile = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_multi_live, parent, false);
            tile.setLifecycleOwner(MultiLiveVideoFragment.this);
            return new RecyclerView.ViewHolder(tile.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemMultiLiveBinding tile = DataBindingUtil.getBinding(holder.itemView);
            tile.setPosition(position);
            tile.setCurFocusPosition(focusPosition);
            tile.setIsMultiVideo(multiVM.isMultiView);
            tile.setIsHq(multiVM.isHighQuality);
            tile.setFullScreen(playVM.isFullScreen);
            // The tile's binding hands this value on to the surface layout's playing state.
            tile.setRearranging(playing);
            tile.setMacAddress(playVM.deviceId);
            tile.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
