package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * The phone's Wi-Fi as onboarding uses it: scanning, the network it is on, and joining the camera's or the home
 * network. Scanning results and levels as in com.jaltatia.widget.wifilist.WifiUtils.
 */
public class WifiUtils {

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * False when Wi-Fi is off or the scan could not start.
     */
    public static boolean startScan(Context context) {
        WifiManager manager = wifiManager(context);
        return manager != null && manager.isWifiEnabled() && manager.startScan();
    }

    public static List<ScanResult> getScanResults(Context context) {
        return com.jaltatia.widget.wifilist.WifiUtils.filterValidResults(wifiManager(context).getScanResults());
    }

    public static void enableWifi(Context context) {
        com.jaltatia.widget.wifilist.WifiUtils.enableWifi(context);
    }

    public static int getSignalLevel(int rssi) {
        return com.jaltatia.widget.wifilist.WifiUtils.getSignalLevel(rssi);
    }

    /**
     * The network the phone is on; its SSID comes in double quotes.
     */
    public static WifiInfo getConnectionInfo(Context context) {
        return wifiManager(context).getConnectionInfo();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Joins the network: an open one when the password is empty (as the camera's own access point), else WPA.
     * Returns whether the phone was asked to switch.
     */
    public static boolean connectWifi(String ssid, String password, Context context) {
        WifiManager manager = wifiManager(context);
        if (manager == null || ssid == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = manager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        manager.disconnect();
        boolean enabled = manager.enableNetwork(networkId, true);
        manager.reconnect();
        return enabled;
    }
}
