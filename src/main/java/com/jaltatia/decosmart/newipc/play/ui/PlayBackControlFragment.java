package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentPlayBackControlBinding;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * The playback controls under the video: the date selector, the month calendar and the time
 * ruler. Choosing a day or moving the ruler goes to the shared PlayBackControlViewModel, bound here
 * to the camera being played.
 */
public class PlayBackControlFragment extends Fragment {
    private PlayBackControlViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPlayBackControlBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_play_back_control, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(PlayBackControlViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setTimeChangedListener(viewModel::selectTime);
        binding.setMonthDateClickListener(viewModel::selectDay);
        binding.setMonthDateFlingListener(viewModel::flingMonth);
        viewModel.bindCamera(ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class).deviceContext);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
