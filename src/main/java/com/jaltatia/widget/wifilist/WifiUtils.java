/*
 * Static helpers around the system WifiManager that request a scan, read its results, switch Wi-Fi
 * on, drop unnamed results and map signal strength to a level from 1 to 4. Each call looks the
 * manager up from the application context and keeps none.
 */
package com.jaltatia.widget.wifilist;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WifiUtils {
    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WIFICIPHER_INVALID
    }

    public static boolean startScan(Context context) {
        // requireNonNull throws NullPointerException if no Wi-Fi service is returned; true only
        // means the scan request was accepted.
        WifiManager manager = (WifiManager) Objects.requireNonNull(context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        return manager.startScan();
    }

    public static List<ScanResult> getScanResults(Context context) {
        WifiManager manager = (WifiManager) Objects.requireNonNull(context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        return manager.getScanResults();
    }

    public static void enableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        assert wifiManager != null;
        // This only turns Wi-Fi on and never off.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    // Maps an RSSI value to a signal level from 1 to 4
    public static int getSignalLevel(int level) {
        // The percentage runs from 0 to 99 and is split into quarters: 24 gives 1, 25 gives 2, 60
        // gives 3 and 99 gives 4.
        int percentage = WifiManager.calculateSignalLevel(level, 100);
        if (percentage < 25) {
            return 1;
        } else if (percentage < 50) {
            return 2;
        } else if (percentage < 75) {
            return 3;
        } else {
            return 4;
        }
    }

    public static List<ScanResult> filterValidResults(List<ScanResult> srcList) {
        List<ScanResult> validResult = new ArrayList<>();
        // Order is kept in the new list, and entries whose SSID is null or empty are skipped.
        for (ScanResult item : srcList) {
            if (!TextUtils.isEmpty(item.SSID)) {
                validResult.add(item);
            }
        }
        return validResult;
    }


}
