/*
 * Help step of onboarding that shows animated status-light images plus an image chosen by the
 * current device model, and offers a retry. Tapping the try button opens a confirmation dialog,
 * and its positive button sends the host activity to the status-check step. The model comes from
 * the activity-scoped OnboardingViewModel that the other steps share.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentHelpNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;

public class HelpMeFragment extends BaseFragment implements Presenter {


    private OnBoardingStepShowCallBack callback;
    private OnboardingViewModel viewModel;
    private FragmentHelpNewIpcBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Activity scope gives this screen the device model chosen on earlier steps.
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_new_ipc, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The images are set on every resume, and their frame animations are started below.
        binding.blinkingGreenImage.setImageResource(R.drawable.blinking_green_status);
        // Both status drawables must be AnimationDrawable resources, or the casts below throw
        // ClassCastException.
        binding.blinkingRedGreenImage.setImageResource(R.drawable.blinking_red_and_green_status);
        // The current model must already be set in the shared view model for DeviceModelUtil to
        // pick the image.
        binding.resetCameraImage.setImageResource(
                DeviceModelUtil.getCheckLightImage(viewModel.getCurrentModel()));
        ((AnimationDrawable) binding.blinkingGreenImage.getDrawable()).start();
        ((AnimationDrawable) binding.blinkingRedGreenImage.getDrawable()).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null if the activity does not implement the interface, and
        // navigateToCheckStatus depends on it.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionTryBtn:
                // The confirmation is shown through the child fragment manager with an empty tag;
                // only the positive button leads anywhere.
                new UniversalDialog.Builder()
                        .setPositiveText(getString(R.string.action_restart))
                        .setMessage(getString(R.string.onboarding_new_ipc_make_sure_restart))
                        .setNegativeText(getString(R.string.action_cancel))
                        .setPositiveButtonCallBack(this::navigateToCheckStatus)
                        .build()
                        .show(getChildFragmentManager(), "");
                break;
        }

    }

    /**
     * Invoked only from the confirmation dialog's positive button.
     */
    private void navigateToCheckStatus() {
        callback.navigateTo("onBoarding.CheckStatusFragment", null);
    }
}
