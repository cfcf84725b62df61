/*
 * Final onboarding page. It reads the name and avatar arguments sent by the location page, sends
 * two analytics events with hashed identifiers, clears the detect-edit state and, when at most one
 * local device exists, restarts periodic discovery. The user can add another camera, which removes
 * the current device from the local list and returns to the device list, or finish by going back
 * to the main activity. Attaching sets progress to 100 and disables back.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.databinding.FragmentOnboardingCompleteNewIpcBinding;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryService;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingCompleteViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class OnBoardingCompleteFragment extends BaseFragment implements Presenter {

    private FragmentOnboardingCompleteNewIpcBinding binding;
    private OnboardingCompleteViewModel completeViewModel;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack callback;

    /**
     * Filled by readArguments; customFilePath is only read when this flag is true.
     */
    private boolean customizedFlag;
    private String locationName;
    private String customFilePath;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_complete_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        completeViewModel = ViewModelProviders.of(this).get(OnboardingCompleteViewModel.class);
        // True when localDevices holds zero or one entry; the same test below decides whether
        // discovery restarts.
        binding.setIsListEmpty(onboardingViewModel.localDevices.size() <= 1);
        binding.setPresenter(this);
        readArguments();
        trackOnboardingSuccess();
        trackAddDevice();

        onboardingViewModel.clearDetectEdit();

        // With one local device, the force-stop flag is cleared and periodic discovery restarts;
        // with two or more nothing is restarted here.
        if (onboardingViewModel.localDevices.size() <= 1) {
            AppContext.setForceStopDiscovery(false);
            DeviceDiscoveryService.getInstance().startPeriodicDiscovery();
        }
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle data = getArguments();
        // Keys match the bundle built by NameLocationFragment.navigateToCompleteFragment; a
        // missing boolean reads as false.
        customizedFlag = data.getBoolean("Customized_Flag");
        locationName = data.getString("LocationName");
        if (customizedFlag) {
            customFilePath = data.getString("Customized_FilePath");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            callback.setOnBoardingProgress(100);
            callback.disableBack();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_another_camera:
                // The current device is removed from the local list before the device-list page
                // opens.
                onboardingViewModel.removeCurrentFromLocal();
                callback.navigateTo("onBoarding.FoundedDeviceListFragment", null);
                break;
            case R.id.onBoarding_complete_btn:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task; the extra marks the return as the end of onboarding.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("onBoardingFinish", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends {"device_info": {type, model, location, device_name}, "user_email": hashed email}; the
     * location is the one stored by setCurrentLocationName on the previous page.
     */
    private void trackOnboardingSuccess() {
        JsonObject root = new JsonObject();

        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("type", "camera");
        deviceInfo.addProperty("model", onboardingViewModel.getCurrentDevice().getModel().toString());
        deviceInfo.addProperty("location", onboardingViewModel.getCurrentLocationName());
        deviceInfo.addProperty("device_name", onboardingViewModel.deviceAlias.get());

        root.add("device_info", deviceInfo);
        root.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));

        String json = GsonUtils.toJson(root);
        FirebaseAnalyticsUtils.getInstance().sendEvent("onboarding", "onboarding_succeed", json);
    }

    /**
     * Sends {"device_list": [one object with type, model, hashed last SSID, hashed device id]}
     * plus the hashed email; a null last SSID is hashed as an empty string.
     */
    private void trackAddDevice() {
        JsonArray deviceArray = new JsonArray();

        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("type", "SMART.IPCAMERA");
        deviceInfo.addProperty("model", onboardingViewModel.getCurrentDevice().getModel().toString());
        // last connected wifi ssid
        deviceInfo.addProperty("WIFI", Utils.hashString(onboardingViewModel.getLastConnectedSsid() == null ? "" : onboardingViewModel.getLastConnectedSsid()));
        deviceInfo.addProperty("device_id", Utils.hashString(onboardingViewModel.getCurrentDevice().getDeviceId()));

        deviceArray.add(deviceInfo);

        JsonObject root = new JsonObject();
        root.add("device_list", deviceArray);
        root.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));

        String json = GsonUtils.toJson(root);
        FirebaseAnalyticsUtils.getInstance().sendEvent("user_assets", "add_device", json);
    }
}
