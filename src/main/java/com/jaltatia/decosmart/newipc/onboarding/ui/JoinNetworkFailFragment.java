/*
 * Failure screen of onboarding. Its text comes from JoinNetworkFailViewModel, filled from the
 * shared model's current camera model and its wifiSelected flag. The same flag picks the toolbar
 * title. Back is disabled, and the restart button resets the shared OnboardingViewModel and
 * returns to camera model selection.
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
import com.jaltatia.decosmart.databinding.FragmentJoinNetworkFailNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.JoinNetworkFailViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class JoinNetworkFailFragment extends BaseFragment implements Presenter {
    private OnBoardingStepShowCallBack stepCallBack;
    private FragmentJoinNetworkFailNewIpcBinding binding;
    private OnboardingViewModel onboardingViewModel;
    private JoinNetworkFailViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_network_fail_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        viewModel = ViewModelProviders.of(this).get(JoinNetworkFailViewModel.class);
        binding.setPresenter(this);
        // The content is filled before setViewModel, so the first binding pass shows it.
        viewModel.updateContent(onboardingViewModel.getCurrentModel(), onboardingViewModel.wifiSelected.get());
        binding.setViewModel(viewModel);
        binding.setOnBoardingViewModel(onboardingViewModel);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallBack = (OnBoardingStepShowCallBack) getActivity();
            stepCallBack.disableBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // stepCallBack is only assigned when the activity implements the callback, hence the
        // guard.
        if (stepCallBack != null) {
            // When a Wi-Fi network was selected the title reads as unable to set location,
            // otherwise as failed to find.
            stepCallBack.setToolbarText(getString(onboardingViewModel.wifiSelected.get() ?
                    R.string.onboarding_new_ipc_unable_to_set_location :
                    R.string.onBoarding_failed_find_title));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the restart button is handled. The shared model is reset before navigating, so the
        // new flow starts without the previous choices.
        if (view.getId() == R.id.actionRestartBtn) {
            onboardingViewModel.reset();
            stepCallBack.navigateTo("onBoarding.ChooseCameraModelFragment", null);
        }
    }
}
