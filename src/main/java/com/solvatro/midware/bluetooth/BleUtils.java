/*
 * Wraps an IvtSdkService command object as a process-wide BLE client and turns its event callbacks
 * into BleCallback notifications. Commands go out through the public methods (register, scan,
 * connect, send), and results come back through the on* methods. Those methods keep shared lists
 * of scanned devices, live connections and discovered characteristics. A connection proceeds in
 * order: onBleConned with status "00" starts a service search, onBleSearchServiceEnd asks for the
 * characteristics of service AA01, and onBleGetCharacteristicEnd files each one by attribute and
 * writes the data given to bleConn. sendData then writes to every recorded write characteristic,
 * and onDisConnEnd drops a connection and its characteristics.
 */
package com.solvatro.midware.bluetooth;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import alletro.android.bt.servicemanager.BleCallback;

public class BleUtils {
    /**
     * Backs getInstance and is created on the first call. The constructor is public, so other
     * instances with their own lists can still exist.
     */
    private static BleUtils bleUtils;
    private static final String TAG = "BleUtils ivt";
    private IvtSdkService mIvtCommand;
    public static final String NULL = "NULL";
    public static final String FFFF = "ffff";
    /**
     * One {mac, params, trimmed result} entry per scan event. The list is cleared when a client is
     * registered or unregistered or a scan starts, but not when a scan stops.
     */
    private ArrayList<String[]> mScanedDevice = new ArrayList<>();
    /**
     * One {connID, status, connUUID, mac} entry per successful connect event. Index 3 is the
     * address that bleDisConn and onDisConnEnd match and that listeners receive.
     */
    private ArrayList<String[]> mConnedDevicves;
    /**
     * Listeners are kept in the order they were added and may repeat, so a listener added twice
     * gets each event twice.
     */
    private ArrayList<BleCallback> mBleCallbacks;
    private ArrayList<String[]> mReadCharacteristic;
    /**
     * These entries omit connId, so indexes 0 to 5 line up with the first six arguments of
     * IVTSDK_BleWriteCharacteristic as sendData passes them.
     */
    private ArrayList<String[]> mWriteCharacteristic;
    private ArrayList<String[]> mIndicateCharacteristic;
    /**
     * Data from the latest bleConn, written once a write characteristic is found. It is a single
     * field, so a second bleConn before that point replaces the data for both connections.
     */
    private String initData;
    /**
     * Set when a scan is requested, not on any confirmation from the SDK; it stops a second start
     * or a stop without a start.
     */
    private boolean isScaning;

    public BleUtils() {
        mConnedDevicves = new ArrayList<>();
        mBleCallbacks = new ArrayList<>();
        mReadCharacteristic = new ArrayList<>();
        mWriteCharacteristic = new ArrayList<>();
        mIndicateCharacteristic = new ArrayList<>();
        initData = "";
    }

    // Strips trailing zero bytes if the UTF-8 form fits in maxLen, otherwise cuts it down to maxLen bytes
    private String curLastZeroString(String su, int maxLen) {
        byte[] bs;
        try {
            bs = su.getBytes("UTF-8");
            // Example: "ab" followed by two zero bytes with maxLen 100 is 4 bytes, so both zeros
            // are trimmed and "ab" is returned.
            if (bs.length <= maxLen) {
                int len = bs.length;
                // Each trailing zero shortens the array by one, and the first non-zero byte ends
                // the loop, so zeros inside the text are kept.
                for (int j = len - 1; j > -1; j--) {
                    if (bs[j] == (byte) 0) {
                        bs = Arrays.copyOf(bs, bs.length - 1);
                    } else {
                        break;
                    }
                }
            } else {
                // Example: 120 bytes with maxLen 100 checks byte 99; an ASCII byte keeps 100
                // bytes, while a zero or a byte with the top bit set keeps 99.
                int index = maxLen - 1;
                // the last kept byte is zero or part of a multi-byte character: drop it
                if (bs[index] < 1) {
                    bs = Arrays.copyOf(bs, index);
                } else {
                    bs = Arrays.copyOf(bs, maxLen);
                }
            }
            return new String(bs, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, such as a null su, which is then returned unchanged.
        return su;
    }

    public static BleUtils getInstance() {
        // The whole check runs inside the class lock, so concurrent first calls create only one
        // instance.
        synchronized (BleUtils.class) {
            if (bleUtils == null) {
                bleUtils = new BleUtils();
            }
            return bleUtils;
        }
    }

    public void initSdkService(IvtSdkService ivtSdkService) {
        this.mIvtCommand = ivtSdkService;
    }

    public void addListener(BleCallback bleCallback) {
        Log.d(TAG, "addListener: " + bleCallback);
        mBleCallbacks.add(bleCallback);
    }

    public void removeListener(BleCallback bleCallback) {
        // Removes only the first occurrence, so a listener added twice needs two calls.
        if (mBleCallbacks.contains(bleCallback)) {
            mBleCallbacks.remove(bleCallback);
        }
    }

    public void bleRegisterClient() {
        if (mIvtCommand != null) {
            // Starting a new client session discards earlier scan results.
            mScanedDevice.clear();
            mIvtCommand.IVTSDK_BleRegisterClient();
        }
    }

    public void bleUnRegisterClient(String params) {
        if (mIvtCommand != null) {
            mScanedDevice.clear();
            mIvtCommand.IVTSDK_BleUnRegisterClient(params);
        }
    }

    public void bleStartScan() {
        // With no service set the flag stays false, so a later call can still start a scan once
        // the service is set.
        if (!isScaning && mIvtCommand != null) {
            isScaning = true;
            mScanedDevice.clear();
            mIvtCommand.IVTSDK_BleScanStart();
        }
    }

    public void bleStopScan() {
        if (isScaning && mIvtCommand != null) {
            isScaning = false;
            mIvtCommand.IVTSDK_BleScanStop();
        }
    }

    public void bleConn(String addr, String addInitData) {
        // Stored before the service check, so the data is kept even when no connect command is
        // sent.
        this.initData = addInitData;
        if (mIvtCommand != null) {
            mIvtCommand.IVTSDK_BleConnect("65", addr, "01");
        }
    }

    public void bleDisConn(String addr) {
        // Sends a disconnect for every entry with this address but removes none; each entry stays
        // until onDisConnEnd reports it.
        for (int i = 0; i < mConnedDevicves.size(); i++) {
            if (addr.equals(mConnedDevicves.get(i)[3])) {
                if (mIvtCommand != null) {
                    mIvtCommand.IVTSDK_BleDisConnect("65", addr, mConnedDevicves.get(i)[0]);
                }
            }
        }
    }

    public boolean isScaning() {
        return isScaning;
    }

    public void notifyDeviceConnChange() {
        // Reports one address per connection entry, so a device recorded twice appears twice.
        String[] device = new String[mConnedDevicves.size()];
        for (int i = 0; i < mConnedDevicves.size(); i++) {
            device[i] = mConnedDevicves.get(i)[3];
        }
        for (BleCallback bleCallback : mBleCallbacks) {
            // A failing listener is logged and skipped so later listeners still get the event.
            try {
                bleCallback.onDeviceConnChange(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendData(String params) {
        try {
            // Caps the payload at 100 UTF-8 bytes, so the hex length below is at most "64" and
            // always two digits.
            params = curLastZeroString(params, 100);
            // The same payload goes to every recorded write characteristic; with none recorded
            // nothing is sent. A missing service throws inside the loop, and the exception is only
            // logged.
            for (String[] hanlde : mWriteCharacteristic) {
                mIvtCommand.IVTSDK_BleWriteCharacteristic(hanlde[0],
                        hanlde[1],
                        hanlde[2],
                        hanlde[3],
                        hanlde[4],
                        hanlde[5],
                        "01",
                        String.format("%02x", params.getBytes("UTF-8").length),
                        "00",
                        params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBleConned(String connID, String status, String connUUID, String mac) {
        Log.d(TAG, "onBleConned: " + connID + "," + status + "," + connUUID + "," + mac);
        // Only status "00" records the connection and starts the service search; any other status
        // is logged and dropped.
        if ("00".equals(status)) {
            if (mIvtCommand != null) {
                mIvtCommand.IVTSDK_BleSearchService(connID, "0000");
            }
            // Added before listeners are notified, so the new address is in the array they
            // receive.
            mConnedDevicves.add(new String[]{connID, status, connUUID, mac});
            notifyDeviceConnChange();
        }
    }

    public void onBleGetCharacteristicEnd(String mac, String connId, String serviceId, String serviceType, String characteristicId, String characteristicType, String attribute, String result) {
        // Attribute codes are compared in lower case only; any other attribute is just logged.
        if ("aa02".equals(attribute)) {
            //read
            mReadCharacteristic.add(new String[]{mac, connId, serviceId, serviceType, characteristicId, characteristicType, attribute, result});
        } else if ("aa03".equals(attribute)) {
            //write
            mWriteCharacteristic.add(new String[]{mac, serviceId, serviceType, characteristicId, characteristicType, attribute, result});
            // send the data given at connect time
            String data = curLastZeroString(initData, 255);
            // Up to 255 bytes gives at most "ff", so the length field stays two hex digits. The
            // write goes only to the characteristic just found, not to every entry as in sendData.
            mIvtCommand.IVTSDK_BleWriteCharacteristic(mac,
                    serviceId,
                    serviceType,
                    characteristicId,
                    characteristicType,
                    attribute,
                    "01",
                    String.format("%02x", data.getBytes(StandardCharsets.UTF_8).length),
                    "00",
                    data);
        } else if ("aa04".equals(attribute)) {
            //indicate
            mIndicateCharacteristic.add(new String[]{mac, connId, serviceId, serviceType, characteristicId, characteristicType, attribute, result});
        }
        Log.d(TAG, "onBleGetCharacteristicEnd: " +
                mac + "," +
                connId + "," +
                serviceId + "," +
                serviceType + "," +
                characteristicId + "," +
                characteristicType + "," +
                attribute + "," +
                result);
    }

    public void onBleGetDescriptorEnd(String params1, String params2, String params3, String params4, String params5, String params6, String params7, String params8) {
        Log.d(TAG, "onBleGetDescriptorEnd: " +
                params1 + "," +
                params2 + "," +
                params3 + "," +
                params4 + "," +
                params5 + "," +
                params6 + "," +
                params7 + "," +
                params8);
    }

    public void onBleRcvData(String mac, String characteristicId, String result) {
        Log.d(TAG, "onBleRcvData: " + mac + "," + characteristicId + "," + result);
        for (BleCallback bleCallback : mBleCallbacks) {
            try {
                // Only the result is passed on; the address and characteristic id are logged, so
                // listeners cannot tell which device sent the data.
                bleCallback.onDataRcv(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBleReadCharacteristicEnd(String params1, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9) {
        Log.d(TAG, "onBleReadCharacteristicEnd: " +
                params1 + "," +
                params2 + "," +
                params3 + "," +
                params4 + "," +
                params5 + "," +
                params6 + "," +
                params7 + "," +
                params8 + "," +
                params9);
    }

    public void onBleReadDescriptorEnd(String params1, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9, String params10) {
        Log.d(TAG, "onBleReadDescriptorEnd: " +
                params1 + "," +
                params2 + "," +
                params3 + "," +
                params4 + "," +
                params5 + params6 + "," +
                params7 + "," +
                params8 + "," +
                params9 + "," +
                params10);
    }

    public void onBleRegisterClient(String params1, String params2, String params3) {
        Log.d(TAG, "onBleRegisterClient: " + params1 + "," + params2 + "," + params3);
    }

    public void onBleScanEnd(String mac, String params, String result) {
        Log.d(TAG, "onBleScanEnd: " + mac + "," + params + "," + result);
        // Results longer than five characters lose their last five: "abcdefgh" becomes "abc",
        // while a five-character result stays as it is.
        if (result.length() > 5) {
            result = result.substring(0, result.length() - 5);
        }
        // A device seen again is appended again, with no check for duplicates.
        mScanedDevice.add(new String[]{mac, params, result});
        // Flattens every entry into triples, so listeners get the whole list each time; two
        // devices give [mac0, params0, result0, mac1, params1, result1].
        String[] device = new String[mScanedDevice.size() * 3];
        for (int i = 0; i < mScanedDevice.size(); i++) {
            device[i * 3] = mScanedDevice.get(i)[0];
            device[i * 3 + 1] = mScanedDevice.get(i)[1];
            device[i * 3 + 2] = mScanedDevice.get(i)[2];
        }
        for (BleCallback bleCallback : mBleCallbacks) {
            try {
                bleCallback.onDeviceScan(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBleSearchServiceEnd(String params1, String params2, String params3, String params4) {

        Log.d(TAG, "onBleSearchServiceEnd: " + params1 + "," + params2 + "," + params3 + "," + params4);
        // Only service AA01, in any letter case, moves on to characteristic discovery, with FFFF
        // as the last two arguments; other services stop here.
        if (params4.toUpperCase().equals("AA01")) {
            mIvtCommand.IVTSDK_BleGetCharacteristic(params1, params2, params3, params4, FFFF, FFFF);
        }
    }

    public void onBleWriteCharacteristicEnd(String params1, String params2, String params3, String params4, String params5, String params6, String params7) {

        Log.d(TAG, "onBleWriteCharacteristicEnd: " +
                params1 + "," +
                params2 + "," +
                params3 + "," +
                params4 + ", " +
                params5 + "," +
                params6 + "," +
                params7);
    }

    public void onBleWriteDescriptorEnd(String params1, String params2, String params3, String params4, String params5, String params6, String params7) {
        Log.d(TAG, "onBleWriteDescriptorEnd: " +
                params1 + "," +
                params2 + "," +
                params3 + "," +
                params4 + "," +
                params5 + "," +
                params6 + "," +
                params7);
    }

    public void onDisConnEnd(String params1, String params2, String params3, String mac) {
        // Only the first entry with this address is removed, with the characteristics found on
        // its connection. Listeners are notified even when nothing matched.
        for (int i = 0; i < mConnedDevicves.size(); i++) {
            if (mac.equals(mConnedDevicves.get(i)[3])) {
                // remove returns the entry, so its connection id can clear the matching
                // characteristic entries.
                String connID = mConnedDevicves.remove(i)[0];
                removeByConnID(mReadCharacteristic, connID);
                removeByConnID(mWriteCharacteristic, connID);
                removeByConnID(mIndicateCharacteristic, connID);
                break;
            }
        }
        notifyDeviceConnChange();
    }

    // The characteristic entries begin with the connection's id (the first field of the
    // events), not with the device address.
    private void removeByConnID(ArrayList<String[]> list, String connID) {
        // Walks backwards so that removing an element does not shift the ones still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (connID.equals(list.get(i)[0])) {
                list.remove(i);
            }
        }
    }

}
