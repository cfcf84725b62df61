/*
 * Onboarding step that lists nearby Wi-Fi networks and acts as the list's provider, turning each
 * ScanResult into a name, a signal level and a band. Tapping a network writes its SSID and signal
 * level into the activity-scoped OnboardingViewModel, turns scanning off there and moves to the
 * password step, while the others entry leads to manual Wi-Fi setup. Pull-to-refresh starts a
 * system scan, and 3000 ms later the handler rereads the results and redraws the list.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.databinding.FragmentWifiScanBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.wifilist.WifiListExpandableAdapter;
import com.jaltatia.widget.wifilist.WifiScanListView;
import com.jaltatia.widget.wifilist.WifiUtils;

import java.util.List;

public class WifiScanFragment extends BaseFragment implements WifiListExpandableAdapter.WifiProvider,
        WifiScanListView.OnWifiScanListener {

    private OnboardingViewModel viewModel;
    private FragmentWifiScanBinding binding;
    private List<ScanResult> scanResults;

    private OnBoardingStepShowCallBack callBack;

    /**
     * Message 1 swaps in freshly filtered results and redraws the list; message 2 ends the
     * pull-to-refresh.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    scanResults.clear();
                    scanResults = WifiUtils.filterValidResults(WifiUtils.getScanResults(getActivity()));
                    binding.wifiScanList.updateWifiList(scanResults);
                    break;
                case 2:
                    binding.wifiScanList.finishRefresh();
                    break;
            }
        }
    };

    /**
     * Casts back to ScanResult, the only type this fragment gives the list.
     */
    @Override
    public void onWifiItemClick(Object configuration) {
        showScanResult((ScanResult) configuration);
    }

    @Override
    public int getWifiLevel(Object o) {
        return getSignalLevel((ScanResult) o);
    }

    @Override
    public String getWifiName(Object o) {
        return getSsid((ScanResult) o);
    }

    @Override
    public String getWifiBand(Object o) {
        return getFrequencyBand((ScanResult) o);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_scan, container, false);

        // The activity scope lets the network chosen here reach the later onboarding screens.
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);

        binding.wifiScanList.setOnWifiScanListener(this);
        binding.wifiScanList.setWifiProvider(this);
        // The first list comes from results the system already holds, without starting a scan.
        scanResults = WifiUtils.filterValidResults(WifiUtils.getScanResults(getContext()));
        binding.wifiScanList.updateWifiList(scanResults);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reread still pending from a refresh would run without the list or its activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // Starts a scan and logs the list as it was before it; message 1 does the reread 3000 ms
        // later, giving the scan time to deliver.
        WifiUtils.startScan(getActivity());
        Log.debug("wifiListSize", (scanResults == null ? 0 : scanResults.size()) + " ");
        for (ScanResult result : scanResults) {
            Log.debug("wifi", "ssid=" + result.SSID);
        }
        handler.sendEmptyMessageDelayed(1, 3000);

    }

    /**
     * Uses the same MHz rule as the scan activity: 2412 gives 2.4GHz and 5180 gives 5GHz.
     */
    public String getFrequencyBand(ScanResult config) {
        return config.frequency > 2400 && config.frequency < 2500 ?
                "2.4GHz Wi-Fi" : "5GHz Wi-Fi";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            callBack = (OnBoardingStepShowCallBack) getActivity();
        }
    }

    public String getSsid(ScanResult config) {
        return config.SSID;
    }

    public int getSignalLevel(ScanResult config) {
        return WifiUtils.getSignalLevel(config.level);
    }

    /**
     * Stores the SSID and the mapped signal level, turns scanning off in the shared view model,
     * then opens the password step.
     */
    public void showScanResult(ScanResult scanResult) {
        viewModel.chosenSsid.set(scanResult.SSID);
        viewModel.scanEnabled.set(false);
        viewModel.setWifiSignalIcon(WifiUtils.getSignalLevel(scanResult.level));

        callBack.navigateTo("onBoarding.InputPasswordFragment", null);
    }

    /**
     * Networks missing from the list are entered on the manual setup screen.
     */
    @Override
    public void onOthersClick() {
        callBack.navigateTo("onBoarding.ManuallySetUpWifiFragment", null);
    }
}
