/*
 * Lets the user pick the camera model, or a shortcut into the list of devices found on the local
 * network. While the view exists, discovery runs with parameters (10, 1000) and starts from an
 * empty device list and a count of zero. A 15-second AutoRefreshTimer stops discovery whenever the
 * phone is not on a camera soft AP SSID. Picking C200 or C100 stores the model and opens
 * CheckStatusFragment. On destroy view, discovery starts again with parameters (60, 1000).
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
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.databinding.FragmentChooseCameraModelNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.iot.devices.common.DeviceModel;

public class ChooseCameraModelFragment extends BaseFragment implements AutoRefreshTimer.Callback, Presenter {
    private OnBoardingStepShowCallBack callback;
    private FragmentChooseCameraModelNewIpcBinding binding;
    private OnboardingViewModel viewModel;
    private AutoRefreshTimer refreshTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_camera_model_new_ipc, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // These values apply only while this screen is shown. onDestroyView restores (60, 1000).
        viewModel.setDiscoverParams(10, 1 * 1000);
        viewModel.foundDevices.clear();
        viewModel.deviceCount.set(0);
        binding.setOnboardingViewModel(viewModel);
        binding.setPresenter(this);
        startRefreshTimer();
        return binding.getRoot();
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
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dc200:
                viewModel.setCurrentModel(DeviceModel.CAMERA_C200);
                callback.navigateTo("onBoarding.CheckStatusFragment", null);
                break;
            case R.id.dc100:
                viewModel.setCurrentModel(DeviceModel.CAMERA_C100);
                callback.navigateTo("onBoarding.CheckStatusFragment", null);
                break;
            case R.id.preConfigure:
                // WifiInfo.getSSID returns the name wrapped in double quotes when it decodes as
                // UTF-8.
                String ssid = WifiUtils.getConnectionInfo(getActivity()).getSSID();
                // strip the surrounding quotes of the SSID, if present
                if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    // Example: "\"Home\"" becomes Home. A lone quote character is shorter than 2,
                    // so it is left as it is.
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                viewModel.chosenSsid.set(ssid);
                // Local devices are refreshed before the list screen opens, so that screen starts
                // with current results.
                viewModel.refreshLocalDevices();
                callback.navigateTo("onBoarding.FoundedDeviceListFragment", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Discovery is started first and its parameters are set afterwards.
        viewModel.startDiscover();
        viewModel.setDiscoverParams(60, 1 * 1000);
    }

    private void startRefreshTimer() {
        refreshTimer = new AutoRefreshTimer(0L, 15 * 1000L, this);
        refreshTimer.observeLifecycle(this);
    }

    @Override
    public void refresh() {
        String ssid = WifiUtils.getConnectionInfo(getActivity()).getSSID();
        // The prefix includes the opening quote because the SSID is still quoted here. A null SSID
        // leaves discovery running.
        if (ssid!=null && !ssid.startsWith("\"Tapo_Cam_")) {
                viewModel.stopDiscover();
        }
    }
}
