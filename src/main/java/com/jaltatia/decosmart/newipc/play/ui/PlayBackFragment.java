package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentPlayBackVideoBinding;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;

/**
 * The recorded video of the playback screen. It shares the screen's view models: the camera's
 * VideoPlayViewModel, the VodViewModel that receives the recorded stream, and the playback
 * controls' state. The stream's frames are shown while the fragment is started.
 */
public class PlayBackFragment extends Fragment {
    private FragmentPlayBackVideoBinding binding;
    private VodViewModel vodViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_back_video, container, false);
        VideoPlayViewModel videoPlayViewModel = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        vodViewModel = ViewModelProviders.of(getActivity()).get(VodViewModel.class);
        vodViewModel.setVideoPlayViewModel(videoPlayViewModel);
        binding.setVideoPlayViewModel(videoPlayViewModel);
        binding.setVodViewModel(vodViewModel);
        binding.setPlaybackViewModel(ViewModelProviders.of(getActivity()).get(PlayBackControlViewModel.class));
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        vodViewModel.registerStreamCallbacks();
    }

    @Override
    public void onStop() {
        vodViewModel.stopDisplay();
        super.onStop();
    }
}
