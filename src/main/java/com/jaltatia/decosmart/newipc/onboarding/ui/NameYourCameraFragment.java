/*
 * Lets the user name the camera. Each time the view is created, a fresh alias is generated into
 * the shared OnboardingViewModel and bound to the layout. Next trims and validates the alias
 * before moving to the location step. While attached to the onboarding host, back navigation is
 * disabled.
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
import com.jaltatia.decosmart.databinding.FragmentNameYourCameraNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class NameYourCameraFragment extends BaseFragment implements Presenter {

    private FragmentNameYourCameraNewIpcBinding binding;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_name_your_camera_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // Generate name every time entering this page
        onboardingViewModel.generateDeviceAlias();
        binding.setOnboardingViewModel(onboardingViewModel);
        binding.setPresenter(this);
        // The wrapper's toggle icon empties the name field.
        binding.nameEditorWrapper.setOperationToggleOnclickListener(this::clearNameInput);
        return binding.getRoot();
    }

    private void clearNameInput(View v) {
        binding.nameEditor.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            // Back is locked on this step until the next page is shown.
            callback.disableBack();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_check_status_next_layout) {
            // The trimmed value is written back into deviceAlias, so validation and every later
            // reader see the name without outer whitespace.
            onboardingViewModel.deviceAlias.set(onboardingViewModel.deviceAlias.get().trim());
            // A valid name opens SetLocationFragment; an invalid one stays on this page and shows
            // the length error in the error bar.
            if (onboardingViewModel.isDeviceNameValid()) {
                callback.navigateTo("onBoarding.SetLocationFragment", null);
            } else {
                binding.errorBar.show(getString(R.string.device_setting_camera_name_len_error));
            }
        }
    }
}
