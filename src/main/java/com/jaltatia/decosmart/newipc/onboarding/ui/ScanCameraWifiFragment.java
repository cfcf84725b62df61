/*
 * Helps the phone join the camera's own access point. On creation it turns Wi-Fi on, starts a scan
 * and registers a receiver that pushes results into the shared ssidList. The list observer keeps
 * only SSIDs with a fixed prefix and shows them. Picking one starts the wait in the view-model,
 * and a refresh timer, while resumed, checks the current connection and posts a connected event
 * when the phone is on a prefixed network. That event opens the camera-searching page.
 * Pull-to-refresh works only at the list top and closes after 3000 ms.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.databinding.FragmentScanCameraWifiNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.ScanCameraWifiViewModel;
import com.jaltatia.widget.wifilist.PtrWifiListHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanCameraWifiFragment extends BaseFragment implements AutoRefreshTimer.Callback, Presenter {

    private ScanCameraWifiViewModel wifiViewModel;
    private OnboardingViewModel onboardingViewModel;
    private FragmentScanCameraWifiNewIpcBinding binding;
    private OnBoardingStepShowCallBack callback;
    /**
     * Kept as a field so the same instance registered in onCreateView can be unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver wifiScanReceiver;
    private SsidListAdapter ssidAdapter;
    private AutoRefreshTimer refreshTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_camera_wifi_new_ipc, container, false);
        wifiViewModel = ViewModelProviders.of(this).get(ScanCameraWifiViewModel.class);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        binding.setViewModel(wifiViewModel);
        WifiUtils.enableWifi(getActivity());
        WifiUtils.startScan(getActivity());
        wifiScanReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                        // Each scan-results broadcast replaces the shared list; an exception is
                        // only logged, leaving the previous list in place.
                        onboardingViewModel.ssidList.setValue(WifiUtils.getScanResults(getActivity()));
                    }
                } catch (Exception e) {
                    Log.debug("OnBoardingActivity", "Exception: " + e.toString());
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered on the activity, and unregistered again in onDestroyView() if the activity is still
        // attached.
        getActivity().registerReceiver(wifiScanReceiver, intentFilter);
        ssidAdapter = new SsidListAdapter(this::onSsidSelected);
        binding.setPresenter(this);
        binding.wifiRecyclerView.setAdapter(ssidAdapter);
        binding.wifiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.wifiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 实现上拉刷新，收到顶部时可下拉刷新。
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0, or -1 when no row is fully visible, enables pulling; at position 3
                // pulling is disabled so a downward drag scrolls the list instead.
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem <= 0) {
                    binding.wifiPtrFrame.setEnabled(true);
                } else {
                    binding.wifiPtrFrame.setEnabled(false);
                }
            }
        });

        PtrWifiListHeader ptrWifiListHeader = new PtrWifiListHeader(getActivity());
        binding.wifiPtrFrame.setHeaderView(ptrWifiListHeader);
        binding.wifiPtrFrame.addPtrUIHandler(ptrWifiListHeader);
        binding.wifiPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The indicator does not wait for this call; it always closes after the fixed 3000
                // ms delay below.
                onboardingViewModel.isWifiEnabled();

                // 若快速访问接口很多，可把这句放在接口返回处
                new Handler().postDelayed(() -> {
                    completeRefresh();
                }, 3000);
            }

            private void completeRefresh() {
                binding.wifiPtrFrame.refreshComplete();
            }
        });

        // ssidList is filled by the receiver above; each new value is filtered in
        // onSsidListChanged.
        onboardingViewModel.getSsidList().observe(this, results -> onSsidListChanged(results));
        wifiViewModel.getIsSsidConnected().observe(this, event -> onWifiConnectionChanged(event));

        return binding.getRoot();
    }

    /**
     * The chosen SSID is recorded in both view-models: one waits for the connection, the shared
     * one keeps it for later steps.
     */
    private void onSsidSelected(String softAp) {
        wifiViewModel.startWaitingForWifi(softAp);
        onboardingViewModel.setSoftApSsid(softAp);
    }

    /**
     * Every element of the raw list is cast to ScanResult. Example: three results, one with the
     * prefix, phone on Wi-Fi: one row is shown and the list is disabled. With no matches, or no
     * Wi-Fi connection, it stays enabled.
     */
    private void onSsidListChanged(List results) {
        if (results != null) {
            List<ScanResult> filteredResults = new ArrayList<>();
            for (Object result : results) {
                if (((ScanResult)result).SSID.startsWith("Tapo_Cam_"))
                    filteredResults.add((ScanResult)result);
            }
            // Clearing before adding makes the list mirror only the latest scan.
            wifiViewModel.wifiResults.clear();
            wifiViewModel.wifiResults.addAll(filteredResults);
            wifiViewModel.wifiListEnabled.set(filteredResults.isEmpty() || !WifiUtils.isWifiConnected(getActivity()));
        }
    }

    private void onWifiConnectionChanged(Event event) {
        assert event != null;
        Boolean connected = (Boolean) event.getContentIfNotHandled();
        // Scanning stops on every delivery, including one whose content comes back null.
        wifiViewModel.scanning.set(false);
        if (connected == null) {
            return;
        }
        if (connected) {
            // connecting is set on the shared view-model before the searching page opens.
            onboardingViewModel.connecting.set(true);
            callback.navigateTo("onBoarding.SearchingCameraFragment", null);
        } else {
            wifiViewModel.scanning.set(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null)
            getActivity().unregisterReceiver(wifiScanReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack)
            callback = (OnBoardingStepShowCallBack) getActivity();
    }

    private void startRefreshTimer() {
        // A new timer, built with 0 and 1000, is created on every resume and bound to this
        // fragment's lifecycle.
        refreshTimer = new AutoRefreshTimer(0, 1000, this);
        refreshTimer.observeLifecycle(this);
    }

    @Override
    public void refresh() {
        // WifiInfo reports a UTF-8 SSID wrapped in double quotes, which is why the prefix check
        // includes a leading quote.
        String ssid = WifiUtils.getConnectionInfo(getActivity()).getSSID();
        if (ssid.startsWith("\"Tapo_Cam_") && WifiUtils.isWifiConnected(getActivity())) {
            // substring(1, length - 1) strips the quotes: a reported "\"Cam1\"" of 6 characters
            // becomes Cam1.
            onboardingViewModel.setSoftApSsid(ssid.substring(1, ssid.length() - 1));
            // postValue hands the event to the main thread, so this works whichever thread the
            // timer calls refresh on.
            wifiViewModel.ssidConnectedEvent.postValue(new Event(true));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.how_to_identify_tv) {
            // callback is only set when the host activity implements the step interface.
            callback.navigateTo("onBoarding.HowToIdentifyCamFragment", null);
        }
    }
}
