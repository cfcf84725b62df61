/*
 * Runs a full-screen voice call screen bound to the VideoPlayViewModel shared by the host
 * activity. Creating the view starts the wave animation, flags the call as active and keeps the
 * device id as the session id. endCall then tears the call down through the same view model and
 * hands it the control panel fragment's tag.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentEarphoneModeBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

import java.util.Objects;

/**
 * Call screen driven by the activity-wide VideoPlayViewModel. The call ends from the call button
 * and again from onPause().
 */
public class FullScreenCallFragment extends BaseFragment {

    private VideoPlayViewModel viewModel;

    private String sessionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentEarphoneModeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_earphone_mode, container, false);
        // Scoped to the activity, so this fragment sees the same view model instance as the
        // activity's other fragments.
        viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(VideoPlayViewModel.class);
        binding.setVideoPlayViewModel(viewModel);
        binding.setListener(this::onClick);
        binding.waveView.startWaveShift(8000);
        binding.waveView.setWaterLevelRatioAnimated(8000);
        binding.waveView.animateAmplitudeToDefault(8000);
        viewModel.setVoiceCall(true);
        // Captured once, so endCall ends the session started here even if deviceId changes later.
        sessionId = viewModel.deviceId;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        endCall();
    }

    private void onClick(View view) {
        if (view.getId() == R.id.call_button) {
            // 取消通话
            endCall();
        }
    }

    private void endCall() {
        viewModel.setVoiceCall(false); // 停止通话
        viewModel.endVoiceCall(sessionId);
        viewModel.stopCallTimer();
        // The toast says ended when the call had connected and cancelled otherwise.
        viewModel.setToastTextEvent(getString(viewModel.isVoiceCallConnected.get() ?
                R.string.voice_call_ended : R.string.voice_call_cancelled));
        viewModel.isCallTimeoutShown.set(false);
        viewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the earphone-mode flag once the view is gone; this is separate from ending the
        // call.
        viewModel.setIsEnterEarPhoneEvent(false);
    }
}
