package com.solvatro.midware.bluetooth.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Access to bt.db (DatabaseHelper): remembers the devices whose phonebook was saved, in bt_devices.
 */
public class BluetoothDatabaseAdapter {
    private final DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public BluetoothDatabaseAdapter(Context context) {
        mDbHelper = new DatabaseHelper(context);
    }

    public BluetoothDatabaseAdapter open() {
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
        mDb = null;
    }

    /**
     * Whether bt_devices holds a row with this device address.
     */
    public boolean isHasTheDevice(String addr) {
        if (addr == null) {
            return false;
        }
        Cursor cursor = mDb.query("bt_devices", new String[]{"_id"}, "device_addr=?", new String[]{addr},
                null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts one row; returns its row id, or -1 on failure.
     */
    public long insertData(String table, ContentValues values) {
        return mDb.insert(table, null, values);
    }
}
