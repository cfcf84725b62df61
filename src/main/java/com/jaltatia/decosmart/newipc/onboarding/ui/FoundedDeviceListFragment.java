/*
 * Onboarding step that lists the devices found for setup and lets the user pick one before moving
 * on. The adapter runs in found mode, and each tap stores the device and its model in the
 * activity-wide OnboardingViewModel and moves the checkbox. The Next button falls back to the
 * adapter's selected row when nothing was tapped. On Android 6.0 and above it then requires
 * location permission and enabled location services; once both pass, it records the last connected
 * SSID and navigates to the naming step. If a check fails, a request or dialog is shown and the
 * user must press Next again.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.FragmentFoundedDeviceListBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.FoundedDeviceListViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.iot.devices.DeviceContext;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FoundedDeviceListFragment extends BaseFragment implements Presenter,
        EasyPermissions.PermissionCallbacks {

    private FragmentFoundedDeviceListBinding binding;
    private FoundedDeviceListViewModel viewModel;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack callback;
    private FoundedDeviceListAdapter adapter;
    private LocationPermissionDialog locationPermissionDialog;
    private LocationDialog locationDialog;
    /**
     * Coarse and fine location; hasPermissions needs both before the location-services check runs.
     */
    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_founded_device_list, container, false);
        viewModel = ViewModelProviders.of(this).get(FoundedDeviceListViewModel.class);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // The list model reads from the shared onboarding model, so it gets the reference before
        // the binding uses it.
        viewModel.setOnboardingViewModel(onboardingViewModel);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);
        binding.setOnboardingViewModel(onboardingViewModel);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // false selects the found-device layout with checkboxes, and taps come back to
        // onDeviceSelected.
        adapter = new FoundedDeviceListAdapter(false, this::onDeviceSelected);
        binding.deviceList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            callback.disableBack();
        }
    }

    /**
     * Writes the choice to the activity-scoped model so later steps can see it, then refreshes the
     * whole list so the previously checked row is cleared.
     */
    private void onDeviceSelected(DeviceContext deviceContext, int position) {
        onboardingViewModel.setCurrentDevice(deviceContext);
        onboardingViewModel.setCurrentModel(deviceContext.getModel());
        adapter.setSelectPos(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionNextBtn:
                // With no tap the current device is still null, so the adapter's selected row (the
                // first by default) is used; this needs a non-empty list.
                if (onboardingViewModel.getCurrentDevice() == null) {
                    onboardingViewModel.setCurrentDevice(adapter.getSelectDevice());
                    onboardingViewModel.setCurrentModel(adapter.getSelectDevice().getModel());
                }
                // A false result means a permission request or a dialog is on screen; nothing
                // resumes on its own, since onPermissionsGranted is empty.
                if (checkLocationPermissions() == false) {
                    return;
                }
                // Reached only after both location checks pass, or on releases below Android 6.0
                // where they are skipped.
                onboardingViewModel.updateLastConnectedSsid();
                callback.navigateTo("onBoarding.NameYourCameraFragment", null);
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
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Request code 1 is the location request made in checkLocationPermissions; any denial of
        // it shows LocationPermissionDialog.
        if (1 == requestCode) {

            locationPermissionDialog = new LocationPermissionDialog();
            locationPermissionDialog.show(getFragmentManager(), "locationPermissionDialog");
        }
    }

    private boolean isRuntimePermissionSupported() {
        // Runtime permissions start at Android 6.0 (M); on earlier releases manifest permissions
        // are granted at install, so the check returns true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private boolean isLocationSettingsCheckSupported() {
        // Uses the same M threshold, so on older releases the state of location services is not
        // checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }

    private boolean checkLocationPermissions() {
        if (!isRuntimePermissionSupported()) {
            return true;
        }

        // If the permissions are held, the result depends on location being switched on; otherwise
        // a request is started and false is returned while the user answers.
        if (EasyPermissions.hasPermissions(getActivity(), locationPermissions)) {
            return checkLocationEnabled();
        } else {
            // Request code 1 is what onPermissionsDenied checks for.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.onboarding_allow_location),
                    R.string.permission_request_allow,
                    R.string.permission_request_deny,
                    1,
                    locationPermissions);
        }
        return false;
    }

    private boolean checkLocationEnabled() {
        if (!isLocationSettingsCheckSupported()) {
            return true;
        }
        // If SystemTools reports location off, LocationDialog is shown and false is returned, so
        // Next has to be pressed again.
        if (SystemTools.isLocationEnabled(getActivity())) {
            return true;
        } else {
            locationDialog = new LocationDialog();
            locationDialog.show(getFragmentManager(), "openLocationDialog");
        }
        return false;
    }

}
