/*
 * Standalone screen that lists nearby Wi-Fi networks in a WifiScanListView and serves as its data
 * provider, turning each ScanResult into a name, a signal level and a band. On creation it
 * requests location and Wi-Fi permissions, turns Wi-Fi on and shows the results the system already
 * holds. While resumed, a broadcast receiver listens for new scan results and, through the
 * handler, updates the list and ends any pull-to-refresh. The receiver is registered in onResume
 * and unregistered in onPause, so those two calls must stay paired.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.widget.wifilist.WifiListExpandableAdapter;
import com.jaltatia.widget.wifilist.WifiScanListView;
import com.jaltatia.widget.wifilist.WifiUtils;

import java.util.List;

public class WifiScanActivity extends BaseActivity implements WifiListExpandableAdapter.WifiProvider,
        WifiScanListView.OnWifiScanListener {

    private WifiScanListView listView;
    private List<ScanResult> scanResults;
    /**
     * 动态申请权限标识
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE};
    /**
     * Message 1 pushes the current scanResults to the list and message 2 ends the pull-to-refresh;
     * other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.updateWifiList(scanResults);
                    break;
                case 2:
                    listView.finishRefresh();
                    break;
            }
        }
    };

    /**
     * Each provider method casts the list's object to ScanResult, the only type this activity
     * passes to the list.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scan);
        listView = (WifiScanListView) findViewById(R.id.wifiScanListView);
        listView.setOnWifiScanListener(this);
        listView.setWifiProvider(this);

        // The request is asynchronous; its answer arrives in onRequestPermissionsResult.
        getPermission();
        WifiUtils.enableWifi(this);
        scanResults = WifiUtils.filterValidResults(WifiUtils.getScanResults(this));
        listView.updateWifiList(scanResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume, replacing the reference to the one onPause
        // unregistered.
        wifiReceiver = new MyWifiBroadcastReceiver();
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    private MyWifiBroadcastReceiver wifiReceiver;

    @Override
    public void onRefresh() {
        // Rereads the results the system already holds without starting a scan, then posts message
        // 1 after 2000 ms to show them; the refresh ends only when the receiver posts message 2.
        scanResults = WifiUtils.filterValidResults(WifiUtils.getScanResults(WifiScanActivity.this));
        Log.debug("wifiListSize", (scanResults == null ? 0 : scanResults.size()) + " ");
        for (ScanResult result : scanResults) {
            Log.debug("wifi", "ssid=" + result.SSID);
        }
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions apply from Android M; 321 is the request code matched in
            // onRequestPermissionsResult.
            requestPermissions(permissions, 321);
        }
    }

    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) { // GPS 未开启时提示用户打开
            Toast.makeText(this, "请打开您的GPS定位", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            // 检测当前申请权限请求码，提示并检查 GPS
            Toast.makeText(this, "动态申请权限成功", Toast.LENGTH_SHORT).show();
            checkGpsEnabled();
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super, so the receiver from onResume is not left registered past the
        // pause.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    /**
     * The frequency is in MHz: a value strictly between 2400 and 2500, such as 2412, is labeled
     * 2.4GHz, and anything else, such as 5180, is labeled 5GHz.
     */
    public String getFrequencyBand(ScanResult config) {
        return config.frequency > 2400 && config.frequency < 2500 ?
                "2.4GHz Wi-Fi" : "5GHz Wi-Fi";
    }

    public String getSsid(ScanResult config) {
        return config.SSID;
    }

    /**
     * Converts the raw level in dBm through the widget library's WifiUtils.
     */
    public int getSignalLevel(ScanResult config) {
        return WifiUtils.getSignalLevel(config.level);
    }

    /**
     * Only shows a toast with the SSID and BSSID; nothing is selected or stored.
     */
    public void showScanResult(ScanResult scanResult) {
        Toast.makeText(WifiScanActivity.this, scanResult.SSID + ", " + scanResult.BSSID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOthersClick() {
        Toast.makeText(this, "click others", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the system's new scan results to the list and ends the pull-to-refresh.
     */
    private class MyWifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The two messages are queued in order, so the list is updated before the refresh
            // ends.
            scanResults = WifiUtils.filterValidResults(WifiUtils.getScanResults(context));
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }
    }
}
