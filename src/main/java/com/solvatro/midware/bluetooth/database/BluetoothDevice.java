package com.solvatro.midware.bluetooth.database;

/**
 * One row of the deviceInfo table: a device's name, PIN and its auto-answer, auto-connect and sync
 * flags (0 or 1).
 */
public class BluetoothDevice {
    private final String deviceName;
    private final String devicePIN;
    private final int autoAnswer;
    private final int autoConnect;
    private final int syncSIM;
    private final int syncPhone;

    public BluetoothDevice(String deviceName, String devicePIN, int autoAnswer, int autoConnect, int syncSIM,
                           int syncPhone) {
        this.deviceName = deviceName;
        this.devicePIN = devicePIN;
        this.autoAnswer = autoAnswer;
        this.autoConnect = autoConnect;
        this.syncSIM = syncSIM;
        this.syncPhone = syncPhone;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePIN() {
        return devicePIN;
    }

    public int getAutoAnswer() {
        return autoAnswer;
    }

    public int getAutoConnect() {
        return autoConnect;
    }

    public int getSyncSIM() {
        return syncSIM;
    }

    public int getSyncPhone() {
        return syncPhone;
    }
}
