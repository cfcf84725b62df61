/*
 * Screen where the user confirms the Wi-Fi password the camera should join, backed by its own
 * InputPasswordViewModel linked to the activity-wide OnboardingViewModel. On creation it loads
 * saved Wi-Fi and may send the user back to the Wi-Fi chooser once if no network is known. The
 * next button checks the password against the chosen network's auth type, then starts the soft-AP
 * connection. A successful send starts a 60-second countdown, and either its expiry or a zero
 * connect result moves on to the camera search screen. While resumed, an AutoRefreshTimer calls
 * refresh(), which asks for a connection to the soft-AP SSID whenever it is reported as not
 * connected.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentInputWifiPasswordNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.InputPasswordViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class InputPasswordFragment extends BaseFragment implements AutoRefreshTimer.Callback,
        Presenter {
    /**
     * Set only in onAttach when the activity implements the callback, and stays null otherwise.
     */
    private OnBoardingStepShowCallBack stepCallBack;
    private FragmentInputWifiPasswordNewIpcBinding mBinding;
    private InputPasswordViewModel mViewModel;
    private OnboardingViewModel mOnboardingViewModel;
    /**
     * Replaced with a new timer on every onResume, and cancelled when the countdown path ends.
     */
    private AutoRefreshTimer refreshTimer;
    /**
     * Created in onCreateView and cancelled and nulled in onDestroyView, so a finished countdown
     * cannot navigate after the view is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_wifi_password_new_ipc, container, false);
        mViewModel = ViewModelProviders.of(this).get(InputPasswordViewModel.class);
        mOnboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        mViewModel.setOnboardingViewModel(mOnboardingViewModel);
        // The timer is built before the observers are registered, so it exists by the time a
        // send-result event starts it.
        initCountDownTimer();
        observeWifiState();
        // A send of the Wi-Fi settings that fails shows the view model's message on the error bar.
        mViewModel.errorMessage.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if (mViewModel.errorMessage.get() != null) mBinding.errorBar.show(mViewModel.errorMessage.get());
            }
        });
        // View model state is prepared before the bindings are attached, so the first bound render
        // already reflects it.
        mViewModel.updatePasswordEnabled();
        mBinding.setViewModel(mViewModel);
        mBinding.setOnboardingViewModel(mOnboardingViewModel);
        mBinding.setPresenter(this);
        return mBinding.getRoot();
    }

    /**
     * Registers both result observers and then decides whether to redirect. With no chosen network
     * and no scan list, it jumps to the Wi-Fi chooser. With a list, it redirects only if
     * chooseBestWifi returns false. Either redirect happens at most once, because the flag lives
     * in the activity-scoped model and survives returns to this screen.
     */
    private void observeWifiState() {
        mViewModel.loadSavedWifi();
        mViewModel.getIsConnectedApSucceed().observe(this, this::onConnectApResult);
        mViewModel.getIsConnectApSentSucceed().observe(this, this::onConnectApSentResult);
        // 刚进入该界面的时候，如果上一步的选择/输入WiFi没有拿到，回到“扫描网络”界面
        if (mOnboardingViewModel.getChooseWifi() == null) {
            if (mOnboardingViewModel.wifiList.getValue() == null) {
                if (!mOnboardingViewModel.isAutoGoToTryReScanWifi()) {
                    hideSoftInput(mBinding.passwordInput);
                    stepCallBack.navigateTo("onBoarding.CameraWifiFragment", null);
                    mOnboardingViewModel.setHasAutoGoToTryReScanWifi(true);
                }
            } else if (!mViewModel.chooseBestWifi(mOnboardingViewModel.wifiList.getValue()) &&
                    !mOnboardingViewModel.isAutoGoToTryReScanWifi()) {
                stepCallBack.navigateTo("onBoarding.CameraWifiFragment", null);
                mOnboardingViewModel.setHasAutoGoToTryReScanWifi(true);
            }
        }
        // The remember-password option starts on exactly when a network is chosen by this point,
        // including one picked by chooseBestWifi.
        mViewModel.rememberPassword.set(mOnboardingViewModel.getChooseWifi() != null);
    }

    /**
     * Each Event is consumed once, and null means it was already handled. Zero advances at once,
     * as if the countdown had expired. A negative value stops the countdown and clears connecting:
     * -2 shows the check-password message and any other negative shows the unstable-network
     * message. A positive value asks the view model to check the connection status again.
     */
    private void onConnectApResult(Event event) {
        assert event != null;
        Integer isConnectSucceed = (Integer) event.getContentIfNotHandled();
        if (isConnectSucceed == null) return;
        if (isConnectSucceed == 0) {
            onCountdownExpired();
        } else if (isConnectSucceed < 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            mViewModel.connecting.set(false);
            mBinding.errorBar.show(isConnectSucceed == -2 ?
                    getString(R.string.onboarding_new_ipc_check_password) :
                    getString(R.string.onboarding_new_ipc_network_unstable));
        } else {
            mViewModel.checkConnectStatus();
        }
    }

    /**
     * Only a true result starts the countdown. False or an already-handled event leaves it idle.
     */
    private void onConnectApSentResult(Event event) {
        assert event != null;
        Boolean isConnectApSentSucceed = (Boolean) event.getContentIfNotHandled();
        if (isConnectApSentSucceed != null && isConnectApSentSucceed) {
            countDownTimer.start();
        }
    }

    private void initCountDownTimer() {
        // 60000 ms total with ticks every 10000 ms. onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(60000, 10000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                onCountdownExpired();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reached from the countdown's onFinish or from a zero connect result. Both timers are
     * cancelled first, so neither a late refresh nor a second expiry runs after navigating.
     * foundDevices is cleared so the search screen starts with an empty list.
     */
    private void onCountdownExpired() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mViewModel.reconnectIfNeeded();
        mOnboardingViewModel.foundDevices.clear();
        stepCallBack.navigateTo("onBoarding.SearchCameraAfterSetupFragment", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallBack = (OnBoardingStepShowCallBack) getActivity();
            // Sets the progress indicator to 60 and blocks back navigation while this step runs.
            stepCallBack.setOnBoardingProgress(60);
            stepCallBack.disableBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh timer is created and bound to the fragment lifecycle on each resume.
        startAutoRefresh();
    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.input_wifi_password_change_wifi_tv:
                hideSoftInput(mBinding.passwordInput);
                stepCallBack.navigateTo("onBoarding.CameraWifiFragment", null);
                break;
            case R.id.actionNextBtn:
                submitPassword();
        }
    }

    /**
     * Old errors are cleared first so a stale message never shows beside the new result.
     * getChooseWifi() must be non-null here, because its auth type picks the password rule. On
     * success it marks connecting, empties the found devices, starts the soft-AP connection and
     * then saves the Wi-Fi info.
     */
    private void submitPassword() {
        hideSoftInput(mBinding.passwordInput);
        mBinding.errorBar.hide();
        mViewModel.errorMessage.set(null);
        if (mOnboardingViewModel.isPasswordInvalid(mOnboardingViewModel.getChooseWifi()
                .getAuth())) {
            mBinding.errorBar.show(getString(R.string.onBoarding_set_wifi_pwd_incorrect));
        } else {
            mViewModel.connecting.set(true);
            mOnboardingViewModel.foundDevices.clear();
            mViewModel.connectSoftAp();
            mViewModel.saveWifiInfo();
        }
    }

    private void startAutoRefresh() {
        refreshTimer = new AutoRefreshTimer(0, 3000, this);
        refreshTimer.observeLifecycle(this);
    }

    @Override
    public void refresh() {
        // Passes an empty password to connect to the soft-AP SSID.
        if (!mOnboardingViewModel.isSsidConnected(mOnboardingViewModel.getSoftApSsid())) {
            mViewModel.connectWifi(mOnboardingViewModel.getSoftApSsid(), "");
        }
    }
}
