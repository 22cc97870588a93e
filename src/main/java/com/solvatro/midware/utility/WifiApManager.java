package com.solvatro.midware.utility;

import android.net.wifi.WifiManager;

import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * The Wi-Fi hotspot, switched off while ACC is off and back on after. The calls are system APIs
 * of WifiManager; a platform that refuses them leaves the hotspot as it is (logged).
 */
public class WifiApManager {
    private static final String TAG = WifiApManager.class.getSimpleName();

    public static boolean isWifiApEnabled(WifiManager wifiManager) {
        try {
            return wifiManager.isWifiApEnabled();
        } catch (Exception e) {
            SolvatroLog.e(TAG, "isWifiApEnabled failed: " + e);
            return false;
        }
    }

    public static void closeWifiAp(WifiManager wifiManager) {
        try {
            wifiManager.stopSoftAp();
        } catch (Exception e) {
            SolvatroLog.e(TAG, "closeWifiAp failed: " + e);
        }
    }

    /**
     * Starts the hotspot with its saved configuration.
     */
    public static void stratWifiAp(WifiManager wifiManager) {
        try {
            wifiManager.startSoftAp(null);
        } catch (Exception e) {
            SolvatroLog.e(TAG, "stratWifiAp failed: " + e);
        }
    }
}
