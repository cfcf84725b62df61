/*
 * Shows the camera-found screen. onCreateView sets the success image for the model held in the
 * shared activity-scoped OnboardingViewModel. The next button moves the flow to
 * InputPasswordFragment through the host activity's step callback.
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
import com.jaltatia.decosmart.databinding.FragmentDevcieFoundNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class SearchCameraSuccessFragment extends BaseFragment implements Presenter {

    private OnboardingViewModel onboardingViewModel;
    private FragmentDevcieFoundNewIpcBinding binding;

    private OnBoardingStepShowCallBack stepCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_devcie_found_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);

        binding.setPresenter(this);
        binding.cameraImageView.setImageResource(DeviceModelUtil.getFindSuccessImage(onboardingViewModel.getCurrentModel()));
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back is disabled only when the host activity implements OnBoardingStepShowCallBack;
        // otherwise stepCallback stays null.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallback = (OnBoardingStepShowCallBack) getActivity();
            stepCallback.disableBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionNextBtn:
                // The next button is the only handled click, and its navigation goes through the
                // callback set in onAttach.
                stepCallback.navigateTo("onBoarding.InputPasswordFragment", null);
                break;
            default:
                break;
        }
    }
}
