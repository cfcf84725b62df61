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
     * the bottom bar: which kinds of recordings are played. Full screen's calendar and filter
     * (PlayBackFragment hands them on) do the same.
     */
    @Override
    public void onClick(View v) {
        Calendar day = (Calendar) viewModel.date.get().clone();
        // counted from the day picked, not from the month the calendar was swiped to
        OneDayInfo picked = viewModel.tmpSelectDate.get();
        day.set(picked.getYear(), picked.getMonth() - 1, picked.getDay());
        int id = v.getId();
        if (id == R.id.playback_bottom_bar_first_checkbox || id == R.id.playback_bottom_bar_second_checkbox
                || id == R.id.check_box_one || id == R.id.check_box_two) {
            boolean checked = ((CompoundButton) v).isChecked();
            boolean timing = id == R.id.playback_bottom_bar_first_checkbox || id == R.id.check_box_one;
            viewModel.showTypes(timing ? checked : viewModel.timingItems.get(), timing ? viewModel.motionItems.get() : checked);
            return;
        } else if (id == R.id.back_button_view || id == R.id.next_day_view || id == R.id.left_image || id == R.id.right_image) {
            day.add(Calendar.DAY_OF_MONTH, id == R.id.next_day_view || id == R.id.right_image ? 1 : -1);
        } else if (id == R.id.today_text || id == R.id.subtitle_text) {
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
