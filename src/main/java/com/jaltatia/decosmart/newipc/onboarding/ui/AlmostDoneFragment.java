/*
 * Shows the last onboarding confirmation screen before the camera gets a name. The image comes
 * from the model stored in the activity-scoped OnboardingViewModel. The back action is disabled
 * when the fragment attaches, and the Next button moves on to NameYourCameraFragment.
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
import com.jaltatia.decosmart.databinding.FragmentAlmostDoneIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class AlmostDoneFragment extends BaseFragment implements Presenter {
    private OnBoardingStepShowCallBack callback;
    private FragmentAlmostDoneIpcBinding binding;
    private OnboardingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_almost_done_ipc, container, false);
        // Scoped to the activity, so this reads the same current model that
        // ChooseCameraModelFragment set earlier in the flow.
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding.setPresenter(this);
        binding.cameraImageView.setImageResource(DeviceModelUtil.getAlmostDoneImage(viewModel.getCurrentModel()));
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback is set only when the host activity implements OnBoardingStepShowCallBack, and
        // onClick depends on it being set.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            // Runs at attach, before the view exists, so back is already blocked when this screen
            // first shows.
            callback.disableBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionNextBtn:
                callback.navigateTo("onBoarding.NameYourCameraFragment", null);
                break;
            default:
                break;
        }
    }
}
