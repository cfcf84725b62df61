package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentPlayBackControlBinding;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.Calendar;

/**
 * The playback controls under the video: the date selector, the month calendar and the time
 * ruler. Choosing a day or moving the ruler goes to the shared PlayBackControlViewModel, bound here
 * to the camera being played.
 */
public class PlayBackControlFragment extends Fragment implements Presenter {
    private PlayBackControlViewModel viewModel;
    private FragmentPlayBackControlBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_back_control, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(PlayBackControlViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setPresenter(this);
        binding.setTimeChangedListener(viewModel::selectTime);
        binding.setMonthDateClickListener(viewModel::selectDay);
        binding.setMonthDateFlingListener(viewModel::flingMonth);
        viewModel.bindCamera(ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class).deviceContext);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * The top bar: the day before or after the one shown, today, or the calendar shown or hidden;
     * the bottom bar: which kinds of recordings are played.
     */
    @Override
    public void onClick(View v) {
        Calendar day = (Calendar) viewModel.date.get().clone();
        // counted from the day picked, not from the month the calendar was swiped to
        OneDayInfo picked = viewModel.tmpSelectDate.get();
        day.set(picked.getYear(), picked.getMonth() - 1, picked.getDay());
        if (v.getId() == R.id.playback_bottom_bar_first_checkbox || v.getId() == R.id.playback_bottom_bar_second_checkbox) {
            boolean checked = ((CompoundButton) v).isChecked();
            boolean timing = v.getId() == R.id.playback_bottom_bar_first_checkbox;
            viewModel.showTypes(timing ? checked : viewModel.timingItems.get(), timing ? viewModel.motionItems.get() : checked);
            return;
        } else if (v.getId() == R.id.back_button_view || v.getId() == R.id.next_day_view) {
            day.add(Calendar.DAY_OF_MONTH, v.getId() == R.id.next_day_view ? 1 : -1);
        } else if (v.getId() == R.id.today_text) {
            day = Calendar.getInstance();
        } else {
            View calendar = binding.dateSelectorBinding.getRoot();
            calendar.setVisibility(calendar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            viewModel.isNextWeekView.set(calendar.getVisibility() == View.VISIBLE);
            return;
        }
        viewModel.selectDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }
}
