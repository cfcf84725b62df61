/*
 * Asks the user to check the camera's status light, playing a model-specific animation and setting
 * the onboarding progress to 20. The FAQ link leads to the reset step. Next moves on only after
 * two gates pass: location permission on API 23 and above, and location services turned on. It
 * then records the last connected SSID and opens the camera Wi-Fi scan. EasyPermissions handles
 * the permission flow with request code 1; a denial shows LocationPermissionDialog, and location
 * being off shows LocationDialog.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.FragmentCheckStatusNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CheckStatusFragment extends BaseFragment implements Presenter, EasyPermissions.PermissionCallbacks {
    private FragmentCheckStatusNewIpcBinding binding;
    private LocationPermissionDialog permissionDialog;
    private OnboardingViewModel viewModel;
    private LocationDialog locationDialog;
    private OnBoardingStepShowCallBack callback;
    /**
     * EasyPermissions.hasPermissions returns true only when both of these are granted.
     */
    private final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_status_new_ipc, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // Clears the devices found earlier each time the view is created.
        viewModel.foundDevices.clear();
        binding.setPresenter(this);
        binding.setOnboardingViewModel(viewModel);
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The image is set in onResume, so the animation restarts on each return to the screen.
        // The cast below needs an AnimationDrawable resource.
        binding.statusImageView.setImageResource(DeviceModelUtil.getCheckStatusImage(viewModel.getCurrentModel()));
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.statusImageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            callback.setOnBoardingProgress(20);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_check_status_faq_tv:
                callback.navigateTo("onBoarding.ResetFragment", null);
                break;
            case R.id.fragment_check_status_next_layout:
                // On a failed check this returns without navigating. onPermissionsGranted does
                // nothing, so the user has to tap Next again after granting.
                if (!checkLocationPermission()) {
                    return;
                }
                // Records the SSID before leaving, while the phone is still on its usual network.
                viewModel.updateLastConnectedSsid();
                callback.navigateTo("onBoarding.ScanCameraWifiFragment", null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Handles only request code 1, the one used in checkLocationPermission.
        if (1 == requestCode) {
            permissionDialog = new LocationPermissionDialog();
            permissionDialog.show(getFragmentManager(), "locationPermissionDialog");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * Runtime permissions exist from API 23, so older devices skip the check.
     */
    private boolean isPermissionCheckNeeded() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private boolean isLocationCheckNeeded() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Examples: on API 22 it returns true at once. On API 26 with permission granted but location
     * off, it shows LocationDialog and returns false. Without permission, it requests it and
     * returns false.
     */
    private boolean checkLocationPermission() {
        if (!isPermissionCheckNeeded()) {
            return true;
        }
        boolean locationPermissionGranted = EasyPermissions.hasPermissions(getActivity(), locationPermissions);

        if (locationPermissionGranted) {
            return checkLocationEnabled();
        } else {
            // Request code 1 must match the check in onPermissionsDenied() above.
            EasyPermissions.requestPermissions(this, getString(R.string.onboarding_allow_location), R.string.permission_request_allow, R.string.permission_request_deny, 1, locationPermissions);
            return false;
        }
    }

    private boolean checkLocationEnabled() {
        if (!isLocationCheckNeeded()) {
            return true;
        }
        // Uses the same API 23 threshold as the permission check.
        boolean enabled = SystemTools.isLocationEnabled(getActivity());
        if (enabled) {
            return true;
        } else {
            locationDialog = new LocationDialog();
            locationDialog.show(getFragmentManager(), "openLocationDialog");
            return false;
        }
    }
}
