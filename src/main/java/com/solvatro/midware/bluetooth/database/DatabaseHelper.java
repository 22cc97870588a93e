/*
 * Opens the database file bt.db at schema version 1 through SQLiteOpenHelper, creating a
 * bt_devices table when the file is first created. The contact and device-info tables are not
 * created here; their own classes create them on construction.
 */
package com.solvatro.midware.bluetooth.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "bt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String TABLE_DEVICES =
                "CREATE TABLE bt_devices (" +
                        "_id INTEGER PRIMARY KEY autoincrement," +
                        "device_name TEXT," +
                        "device_addr TEXT," +
                        "data1 TEXT," +
                        "data2 TEXT," +
                        "data3 TEXT," +
                        "data4 TEXT," +
                        "data5 TEXT)";

        db.execSQL(TABLE_DEVICES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only drops bt_devices; tables created by other classes are left in place.
        db.execSQL("DROP TABLE IF EXISTS bt_devices");
    }
}
