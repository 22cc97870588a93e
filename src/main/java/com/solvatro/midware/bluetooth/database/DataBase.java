/*
 * Acts as the single entry point to the Bluetooth database: one DatabaseHelper is opened and
 * shared by the contact, device-info and call-history tables. Each public method switches on the
 * table type and forwards to the matching table object, so callers never reach the table classes
 * directly. Unhandled types give -1 from the int methods and null from the cursor methods. A null
 * type throws NullPointerException at the switch.
 */
package com.solvatro.midware.bluetooth.database;

import android.content.Context;
import android.database.Cursor;

import com.solvatro.midware.bluetooth.BluetoothDatabaseManager;

public class DataBase {
    protected static final int DATABASE_VERSION = 1;
    protected DatabaseHelper mDbHelper = null;

    private ContactTable mContactTable = null;
    private DeviceInfoTable mDeviceInfoTable = null;
    private CallHistoryTable mCallHistoryTable = null;

    /**
     * The contact and device-info constructors create their tables, so both exist once this
     * constructor returns.
     */
    public DataBase(Context context) {
        mDbHelper = new DatabaseHelper(context);
        mContactTable = new ContactTable(mDbHelper);
        mDeviceInfoTable = new DeviceInfoTable(mDbHelper);
        mCallHistoryTable = new CallHistoryTable(mDbHelper);
    }

    /**
     * Drops and recreates the chosen table through DataBaseTable.clearTable, which deletes all of
     * its rows, and returns that table's createTable result.
     */
    public int clearTable(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE type)
    {
        int ret;
        switch (type)
        {
            case CONTACT:
                ret= mContactTable.clearTable();
                break;
            case DEVICEINFO:
                ret= mDeviceInfoTable.clearTable();
                break;
            case CALLHISTORY:
                ret= mCallHistoryTable.clearTable();
                break;
            default:
                ret= -1;
                break;
        }
        return ret;
    }

    public int insert(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE type,Object object)
    {
        int ret;
        switch (type){
            case CONTACT:
                ret= mContactTable.insert(object);
                break;
            case DEVICEINFO:
                ret= mDeviceInfoTable.insert(object);
                break;
            case CALLHISTORY:
                ret= mCallHistoryTable.insert(object);
                break;
            default:
                ret= -1;
                break;
        }
        return ret;
    }

    public Cursor query(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE type)
    {
        Cursor ret;
        switch (type){
            case CONTACT:
                ret= mContactTable.query();
                break;
            case DEVICEINFO:
                ret= mDeviceInfoTable.query();
                break;
            case CALLHISTORY:
                ret= mCallHistoryTable.query();
                break;
            default:
                ret= null;
                break;
        }
        return ret;
    }

    /**
     * The meaning of idx belongs to each table: for contacts 0 is name, 1 is number and 4 is
     * memory; for device info only 0 (name) is handled. Other values give null.
     */
    public Cursor query(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE type, Object object, int idx)
    {
        Cursor ret;
        switch (type){
            case CONTACT:
                ret= mContactTable.query(object, idx);
                break;
            case DEVICEINFO:
                ret= mDeviceInfoTable.query(object, idx);
                break;
            case CALLHISTORY:
                ret= mCallHistoryTable.query(object, idx);
                break;
            default:
                ret= null;
                break;
        }
        return ret;
    }


}
