package com.solvatro.midware.bluetooth;

/**
 * One device of the module's paired or found list: its address, name, class of device and whether
 * it is the connected one.
 */
public class PairedDeviceInfo {
    private String deviceAddr;
    private String deviceName;
    private String deviceCod;
    private boolean isConnected;

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCod() {
        return deviceCod;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
