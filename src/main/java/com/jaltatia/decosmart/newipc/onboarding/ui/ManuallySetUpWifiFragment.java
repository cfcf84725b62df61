/*
 * Screen for entering a Wi-Fi network by hand: an SSID, a security type from a drop-down, and a
 * password. On creation it blanks the shared chosenSsid and password so earlier choices do not
 * carry over. Save checks the SSID, then the password against the auth type parsed from the chosen
 * security label, saves, and moves to InputPasswordFragment. Choosing "None" animates the password
 * area away, and any other type animates it in. A separate SSID-connected event clears the saving
 * flag and, when true, moves to SendAudioConfigFragment.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentManuallySetUpWifiNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.customDropDownList.CustomDropDownList;

import java.util.ArrayList;
import java.util.List;

public class ManuallySetUpWifiFragment extends BaseFragment implements View
        .OnTouchListener, Presenter, CustomDropDownList.OnItemChosenListener {
    private FragmentManuallySetUpWifiNewIpcBinding binding;
    private ManuallySetUpWifiViewModel viewModel;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack stepCallBack;
    /**
     * The order matters because onItemChosen maps positions back to this list, and position 0,
     * "None", is treated as no password.
     */
    List<String> securityTypes = new ArrayList<>();
    Animation showAnimation;
    Animation hideAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manually_set_up_wifi_new_ipc, container, false);
        viewModel = ViewModelProviders.of(this).get(ManuallySetUpWifiViewModel.class);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        viewModel.setOnboardingViewModel(onboardingViewModel);
        onboardingViewModel.chosenSsid.set("");
        onboardingViewModel.password.set("");
        initSecurityList();
        // The default matches the first list entry.
        viewModel.securityType.set("None");
        binding.setPresenter(this);
        binding.setViewModel(viewModel);
        // Any touch on the root collapses an open drop-down. Returning false in onTouch leaves the
        // touch for other handlers.
        binding.getRoot().setOnTouchListener(this);
        binding.setOnboardingViewModel(onboardingViewModel);
        viewModel.getIsSsidConnected().observe(this, this::onSsidConnectedResult);
        return binding.getRoot();
    }

    /**
     * Each event is consumed once. Saving is cleared on both outcomes, but only true navigates.
     */
    private void onSsidConnectedResult(Event event) {
        assert event != null;
        Boolean isSsidConnectedSucceed = (Boolean) event.getContentIfNotHandled();
        if (isSsidConnectedSucceed == null) {
            return;
        }
        if (isSsidConnectedSucceed) {
            viewModel.saving.set(false);
            stepCallBack.navigateTo("onBoarding.SendAudioConfigFragment", null);
        } else {
            viewModel.saving.set(false);
        }
    }

    private void initSecurityList() {
        // The list is a field that outlives the view, so it is cleared first to avoid duplicate
        // entries when onCreateView runs again.
        securityTypes.clear();
        securityTypes.add("None");
        securityTypes.add("WEP");
        securityTypes.add("WPA-PSK");
        securityTypes.add("WPA2-PSK");
        securityTypes.add("WPA/WPA2-PSK");
        binding.dropDownList.setLstItems(securityTypes);
        binding.dropDownList.setItemChosenListener(this);
        showAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.drop_down_list_show);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.drop_down_list_hide);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallBack = (OnBoardingStepShowCallBack) getActivity();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (binding.dropDownList.isExpanded()) {
            binding.dropDownList.collapse();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionSaveBtn:
                // The SSID is validated before the password, so only one error shows at a time.
                if (onboardingViewModel.isSsidInvalid()) {
                    binding.errorBar.show(getString(R.string.onBoarding_change_network_check_ssid));
                    return;
                }
                // The selected label, e.g. "WPA2-PSK", is turned into an auth type that picks the
                // password rule.
                int authType = viewModel.parseAuthType(viewModel.securityType.get());
                if (onboardingViewModel.isPasswordInvalid(authType)) {
                    binding.errorBar.show(getString(R.string.onBoarding_set_wifi_pwd_incorrect));
                    return;
                }
                viewModel.saveWifi();
                stepCallBack.navigateTo("onBoarding.InputPasswordFragment", null);
                break;
        }
    }

    @Override
    public void onItemChosen(int position) {
        // Position indexes securityTypes, so index 1 stores "WEP".
        viewModel.securityType.set(securityTypes.get(position));
        if (position == 0) {
            binding.dropDownLayout.clearAnimation();
            // passwordVisible turns false only when the hide animation ends, so the field stays on
            // screen while it animates out. Each call replaces the previous listener.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewModel.passwordVisible.set(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.dropDownLayout.startAnimation(hideAnimation);
        } else {
            // The show animation plays only on a change from hidden. Switching between two secured
            // types, e.g. WEP to WPA-PSK, leaves the visible area alone.
            if (!viewModel.passwordVisible.get()) {
                binding.dropDownLayout.clearAnimation();
                binding.dropDownLayout.startAnimation(showAnimation);
                viewModel.passwordVisible.set(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the soft keyboard as the view is torn down.
        hideSoftInput(binding.getRoot());
    }
}
