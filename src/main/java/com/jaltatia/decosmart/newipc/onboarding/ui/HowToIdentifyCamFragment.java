/*
 * Onboarding screen that inflates a data-bound layout and returns its root, keeping the host
 * activity as callback when it implements OnBoardingStepShowCallBack. The class uses neither the
 * callback nor the binding beyond that.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentHowToIdentifyCamBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;

public class HowToIdentifyCamFragment extends BaseFragment {

    private FragmentHowToIdentifyCamBinding binding;
    private OnBoardingStepShowCallBack callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_how_to_identify_cam, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check means a host without the interface simply leaves callback null,
        // with no cast failure.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
        }
    }

}
