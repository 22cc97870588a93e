package com.solvatro.midware.bluetooth.database;

import android.net.Uri;

/**
 * Content URIs of the Bluetooth device records written by BluetoothDatabaseManager.
 */
public class BluetoothDataBaseDef {
    public static final String AUTHORITY = "com.solvatro.midware.bluetooth";

    public static final class DeviceInfo {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bt_devices");

        private DeviceInfo() {
        }
    }
}
