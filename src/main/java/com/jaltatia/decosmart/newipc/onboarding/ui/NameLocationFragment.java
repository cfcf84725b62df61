/*
 * Lets the user name the location of the camera being onboarded, save it together with the chosen
 * avatar, and then drives the bind step. Submit checks the trimmed name and calls saveAvatar. The
 * view-model's location-status event then either shows an error or opens a session with the
 * current device through the activity-scoped OnboardingViewModel. The shared bind event picks the
 * next page. A bind goes to the completion page. A failure advances selectedIndex until it reaches
 * 2, then opens the join-network failure page. While resumed, a refresh timer asks the view-model
 * to join the chosen SSID whenever the phone is not connected to it.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.databinding.FragmentNameLocationNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.NameLocationViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.customToast.CustomToast;

public class NameLocationFragment extends BaseFragment implements AutoRefreshTimer.Callback, Presenter {

    private FragmentNameLocationNewIpcBinding binding;
    private NameLocationViewModel viewModel;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack callback;
    /**
     * Read from the "device_avatar_output_uri" argument; it feeds both the Glide preview and
     * saveAvatar.
     */
    private Uri avatarUri;
    /**
     * Set only on a successful submit and later forwarded to the completion page, so it is still
     * null if a bind event arrives before any submit.
     */
    private String locationName;
    private String avatarPath;
    private String deviceMac;
    private AutoRefreshTimer refreshTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_name_location_new_ipc, container, false);
        viewModel = ViewModelProviders.of(this).get(NameLocationViewModel.class);
        // Scoped to the activity rather than this fragment, so device, SSID and bind state are
        // shared with the other onboarding steps.
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);
        onboardingViewModel.getIsBindSend().observe(this, event -> {
            assert event != null;
            Boolean isBind = event.getContentIfNotHandled();
            // Cleared before the null check, so every delivery of the event disables confirm, even
            // one whose content comes back null.
            viewModel.confirmEnabled.set(false);
            if (isBind == null) {
                return;
            }
            if (isBind) {
                navigateToCompleteFragment();
            } else {
                // Each failure below index 2 moves selectedIndex up by one: starting at 0, two
                // failures reach 2 and the third opens the failure page.
                if (viewModel.selectedIndex.get() == 2) {
                    onboardingViewModel.wifiSelected.set(true);
                    callback.navigateTo("onBoarding.JoinNetworkFailFragment", null);
                } else {
                    viewModel.selectedIndex.set(viewModel.selectedIndex.get() + 1);
                }
            }
        });
        observeLocationStatus();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onboardingViewModel != null) {
            // Device discovery is started again whenever this view is torn down, whichever way the
            // user leaves.
            onboardingViewModel.startDiscover();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // The MAC comes from the shared current device, not the bundle, but only when
            // arguments exist; without them deviceMac and avatarUri both stay null.
            deviceMac = onboardingViewModel.getCurrentDevice().getMacAddress();
            avatarUri = data.getParcelable("device_avatar_output_uri");
        }
        binding.inputLayout.setOperationToggleOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEditor.setText("");
            }
        });
        binding.imageView.setSelected(true);

        if (avatarUri != null) {
            // Loaded with the memory cache skipped so the image is decoded from the URI again,
            // then cropped to a circle.
            Glide.with(this)
                    .load(avatarUri)
                    .skipMemoryCache(true)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                    .into(binding.imageView);
        }

        // Submit starts disabled; afterTextChanged enables it and sets saving once the untrimmed
        // text has at least one character, so a single space also enables it.
        binding.actionContainer.setEnabled(false);
        viewModel.saving.set(false);
        binding.nameEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.actionContainer.setEnabled(s.length() > 0);
                viewModel.saving.set(s.length() > 0);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
            // callback is only set when the host activity implements the step interface; it also
            // sets the overall progress to 80.
            callback.setOnBoardingProgress(80);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_name_location_submit_btn) {
            viewModel.confirmEnabled.set(true);
            hideSoftInput(binding.nameEditor);
            binding.errorBar.hide();
            // checking is false until the location has been saved (handleLocationSuccess), so the
            // first press validates and saves and a later press goes on to the bind step.
            if (!viewModel.checking.get()) {
                // Length is measured on the trimmed text: a 33-character name shows the length
                // toast and re-enables nothing.
                if (binding.inputLayout.getTrimText().length() > 32) {
                    viewModel.confirmEnabled.set(false);
                    viewModel.checking.set(false);
                    CustomToast.makeToastFromResource(getContext(), R.string.onBoarding_location_name_lenght, Toast.LENGTH_SHORT).show();
                } else if (DeviceAvatarUtil.isLocationName(getContext(), binding.inputLayout.getTrimText())) {
                    // A name that DeviceAvatarUtil reports as an existing location name shows
                    // error -2, the same code used when saving fails.
                    showError(-2);
                } else if (viewModel.isValidName(binding.inputLayout.getTrimText())) {
                    locationName = binding.nameEditor.getText().toString().trim();
                    avatarPath = avatarUri.getPath();
                    // The outcome comes back through getLocationStatus() and is handled in
                    // onLocationStatusChanged.
                    viewModel.saveAvatar(getContext(), deviceMac, avatarUri, binding.nameEditor.getText().toString().trim());
                } else {
                    viewModel.confirmEnabled.set(false);
                    viewModel.checking.set(false);
                    CustomToast.makeToastFromResource(getContext(), R.string.device_setting_camera_name_invalid_character, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Second press: if discovery already found the device bound, go straight to
                // completion; otherwise restart discovery, reconnect the session, clear the found
                // list and stop discovery, in that order.
                if (onboardingViewModel.isDeviceBindFoundByTdp()) {
                    navigateToCompleteFragment();
                } else {
                    onboardingViewModel.startDiscover();
                    onboardingViewModel.connectSession(onboardingViewModel.getCurrentDevice());
                    onboardingViewModel.foundDevices.clear();
                    onboardingViewModel.stopDiscover();
                }
            }
        }
    }

    /**
     * The error text is mapped through OnboardingErrorMapper and written into
     * viewModel.locationName, which holds the message shown. checking is reset so the next submit
     * validates again.
     */
    public void showError(int error) {
        viewModel.confirmEnabled.set(false);
        viewModel.locationName.set("");
        viewModel.locationName.set(getResources().getString(OnboardingErrorMapper.getErrorStringRes(error)));
        viewModel.checking.set(false);
    }

    private void observeLocationStatus() {
        viewModel.getLocationStatus().observe(this, event -> onLocationStatusChanged(event));
    }

    private void onLocationStatusChanged(Event event) {
        assert event != null;
        Boolean isLocationSet = (Boolean) event.getContentIfNotHandled();
        if (isLocationSet == null) {
            return;
        }
        if (isLocationSet) {
            handleLocationSuccess();
        } else {
            showError(-2);
        }
    }

    /**
     * Sets checking so the next submit press takes the bind branch, clears the error text and
     * opens a session whose result arrives through getIsBindSend().
     */
    private void handleLocationSuccess() {
        viewModel.checking.set(true);
        viewModel.locationName.set("");
        onboardingViewModel.connectSession(onboardingViewModel.getCurrentDevice());
    }

    private void navigateToCompleteFragment() {
        // The keys here match what OnBoardingCompleteFragment.readArguments reads; Customized_Flag
        // is always true, so the avatar path is always read there.
        Bundle data = new Bundle();
        data.putBoolean("Customized_Flag", true);
        data.putString("LocationName", locationName);
        data.putString("Customized_FilePath", avatarPath);
        // Stored on the shared view-model before navigating, so it is kept even if callback is
        // null and no navigation happens.
        onboardingViewModel.setCurrentLocationName(locationName);
        if (callback != null)
            callback.navigateTo("onBoarding.OnBoardingCompleteFragment", data);
    }

    private void startRefreshTimer() {
        // A new timer is built, with 0 and 3000, on every resume and bound to this fragment's
        // lifecycle.
        refreshTimer = new AutoRefreshTimer(0, 3000, this);
        refreshTimer.observeLifecycle(this);
    }

    @Override
    public void refresh() {
        // Only asks to join when the phone is not already on the chosen SSID, reusing the password
        // held by the shared view-model.
        if (!onboardingViewModel.isSsidConnected(onboardingViewModel.chosenSsid.get())) {
            viewModel.connectWifi(onboardingViewModel.chosenSsid.get(), onboardingViewModel.password.get());
        }

    }
}
