/*
 * Keeps device-info rows, one per Bluetooth address and profile pair, in a content provider
 * reached through the global context from RunService. insertDevice replaces a matching row by
 * deleting it and then inserting a fresh one that carries a creation timestamp, and deleteDevice
 * removes matching rows. Both return true whatever the resolver reports.
 */
package com.solvatro.midware.bluetooth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.solvatro.midware.bluetooth.database.BluetoothDataBaseDef.DeviceInfo;
import com.solvatro.midware.service.RunService;

public class BluetoothDatabaseManager {
    private static final String TAG = "BluetoothContactManager";

    public enum PHOEBOOK_TABLE_TYPE {
        CONTACT, CALLHISTORY, DEVICEINFO
    }

    public boolean deleteDevice(String addr, int profile) {
        Context context = RunService.getGlobalContext();
        context.getContentResolver().delete(DeviceInfo.CONTENT_URI,
                "device_addr=? and device_profile=?", new String[]{addr, String.valueOf(profile)});
        return true;
    }

    public boolean insertDevice(String name, String addr, int profile) {

        // 通过蓝牙地址查找设备是否已经存在，如果已经存在则先删除之后再创建
        Context context = RunService.getGlobalContext();
        // The query only tests whether a matching row exists. The delete repeats the same
        // selection, so after the insert the pair has just the new row, unless something else
        // inserts at the same time.
        Cursor cursor = context.getContentResolver().query(DeviceInfo.CONTENT_URI, null,
                "device_addr=? and device_profile=?", new String[]{addr, String.valueOf(profile)}, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // 删除
                context.getContentResolver().delete(DeviceInfo.CONTENT_URI,
                        "device_addr=? and device_profile=?", new String[]{addr, String.valueOf(profile)});
            }
            cursor.close();
        }

        // 重建设备信息
        ContentValues cv = new ContentValues();
        cv.put("device_name", name);
        cv.put("device_addr", addr);
        cv.put("device_profile", profile);
        // create_date is stored as epoch milliseconds, taken at insert time.
        cv.put("create_date", System.currentTimeMillis());
        context.getContentResolver().insert(DeviceInfo.CONTENT_URI, cv);
        return true;

    }

    public boolean updateDevice() {
        return true;
    }

}
