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

import java.util.Calendar;

/**
 * The playback controls under the video: the date selector, the month calendar and the time
 * ruler. Choosing a day or moving the ruler updates the shared PlayBackControlViewModel.
 */
public class PlayBackControlFragment extends Fragment {
    private PlayBackControlViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPlayBackControlBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_play_back_control, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(PlayBackControlViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setTimeChangedListener(viewModel.mCurrentTime::set);
        binding.setMonthDateClickListener(this::onDateClick);
        binding.setMonthDateFlingListener(this::onMonthFling);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onDateClick(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day); // the calendar counts months from 1
        viewModel.date.set(date);
        Calendar today = Calendar.getInstance();
        viewModel.todayHidden.set(date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR));
    }

    private void onMonthFling(boolean toNextMonth) {
        Calendar date = (Calendar) viewModel.date.get().clone();
        date.add(Calendar.MONTH, toNextMonth ? 1 : -1);
        viewModel.date.set(date);
    }
}
