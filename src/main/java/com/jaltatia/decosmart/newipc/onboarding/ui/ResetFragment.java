/*
 * Shows how to reset the camera being onboarded. The image and tip text are chosen by
 * DeviceModelUtil from the shared view-model's current model. Both the back target and the Try
 * button lead to the check-status page.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentResetNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class ResetFragment extends BaseFragment implements Presenter {
    private FragmentResetNewIpcBinding binding;
    private OnBoardingStepShowCallBack callback;
    private OnboardingViewModel onboardingViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding.setPresenter(this);
        // Model-dependent resources are looked up once, when the view is created.
        binding.resetCameraImageView.setImageResource(DeviceModelUtil.getResetImage(onboardingViewModel.getCurrentModel()));
        binding.tipsTextView.setText(DeviceModelUtil.getResetTipsText(onboardingViewModel.getCurrentModel()));
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            // Set during attach, so the back target is in place before the view exists.
            callback.setBackFragment("onBoarding.CheckStatusFragment");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.actionTryBtn) {
            // Try repeats the status check rather than going back, reaching the same page the back
            // target points at.
            callback.navigateTo("onBoarding.CheckStatusFragment", null);
        }
    }
}
