/*
 * Lists the Wi-Fi networks that the shared OnboardingViewModel scans, so the user can pick the one
 * the camera should join. Data flows from viewModel.wifiList through updateWifiList into the list
 * view. A pull to refresh calls scanWifi, and a scan-failed event stops the refresh indicator. An
 * AutoRefreshTimer, rebuilt on each resume, calls refresh, which reconnects the phone to the soft
 * AP SSID if it has dropped off. Tapping a network stores the choice and its saved password and
 * goes to password entry; "others" goes to manual setup.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.databinding.FragmentWifiScanBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.wifilist.WifiListExpandableAdapter;
import com.jaltatia.widget.wifilist.WifiScanListView;

import java.util.ArrayList;
import java.util.List;

public class CameraWifiFragment extends BaseFragment implements AutoRefreshTimer.Callback,
                                                                WifiListExpandableAdapter.WifiProvider<Wifi>
        , WifiScanListView.OnWifiScanListener {

    private OnBoardingStepShowCallBack callback;
    private FragmentWifiScanBinding binding;

    private OnboardingViewModel viewModel;
    /**
     * Local copy handed to the list view, so a null LiveData value re-renders the previous list
     * rather than clearing it.
     */
    private List<Wifi> wifiList = new ArrayList<>();

    private AutoRefreshTimer refreshTimer;
    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_scan, container, false);
        binding.wifiScanList.setOnWifiScanListener(this);
        binding.wifiScanList.setWifiProvider(this);
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        // Both observers are bound to this fragment as lifecycle owner and are registered again on
        // each onCreateView.
        viewModel.wifiList.observe(this, this::updateWifiList);
        viewModel.getScanWifiFailedEvent().observe(this, (event) -> onScanWifiFailed(event));

        return binding.getRoot();
    }

    /**
     * A null list keeps the old contents, but the view is still refreshed with them.
     */
    private void updateWifiList(List<Wifi> list) {
        if (list!=null) {
            wifiList.clear();
            wifiList.addAll(list);
        }
        binding.wifiScanList.updateWifiList(wifiList);
    }

    private void onScanWifiFailed(Event event) {
        assert event != null;
        // When the event yields no content, the refresh indicator is left running.
        Boolean b = (Boolean) event.getContentIfNotHandled();
        if (b != null) {
            binding.wifiScanList.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer is built on every resume, and observeLifecycle ties it to this fragment's
        // lifecycle.
        setupRefreshTimer();
    }

    @Override
    public void onRefresh() {
        viewModel.scanWifi();
    }

    private void setupRefreshTimer() {
        refreshTimer = new AutoRefreshTimer(0L, 3000L, this);
        refreshTimer.observeLifecycle(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callback = (OnBoardingStepShowCallBack) getActivity();
        }
    }

    @Override
    public String getWifiName(Wifi wifi) {
        return wifi.getSsid();
    }

    @Override
    public String getWifiBand(Wifi wifi) {
        // Every network is labelled with the same band text, whatever the Wi-Fi is.
        return "2.4GHz Wi-Fi";
    }

    @Override
    public int getWifiLevel(Wifi wifi) {
        // The raw RSSI value is passed through as the level.
        return wifi.getRssi();
    }

    @Override
    public void onWifiItemClick(Wifi wifi) {
        viewModel.setChooseWifi(wifi);
        // The choice is stored, then the password is prefilled from the one saved for this SSID,
        // and only then does the password screen open.
        viewModel.scanEnabled.set(true);
        viewModel.setWifiSignalIcon(wifi.getRssi());
        viewModel.password.set(viewModel.getWifiPassword(wifi.getSsid()));
        callback.navigateTo("onBoarding.InputPasswordFragment", null);
    }

    @Override
    public void onOthersClick() {
        callback.navigateTo("onBoarding.ManuallySetUpWifiFragment", null);
    }


    @Override
    public void refresh() {
        // Reconnects with an empty password when the phone is not on the soft AP SSID, so the scan
        // keeps running through the camera's network.
        if (!viewModel.isSsidConnected(viewModel.getSoftApSsid())) {
            WifiUtils.connectWifi(viewModel.getSoftApSsid(), "", getActivity());
        }
    }
}
