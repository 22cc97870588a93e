/*
 * Keeps per-device settings in a SQLite table named deviceInfo: a name and PIN stored as text,
 * plus four integer flags for auto answer, auto connect, SIM sync and phone sync. The constructor
 * creates the table if it is absent, and all statements go through the DataBaseTable helpers on
 * the shared DatabaseHelper. Rows are inserted and deleted from a BluetoothDevice, and deletion
 * needs both name and PIN to match. Updates either rewrite every column for rows matched by the
 * device's name, or set one column chosen by code through getWhere and getContentValues. Queries
 * return all columns, for every row or for the rows matching a device's name.
 */
package com.solvatro.midware.bluetooth.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;

public class DeviceInfoTable extends DataBaseTable {

    public DeviceInfoTable(DatabaseHelper dbHelper) {
        super(dbHelper);
        createTable();
    }

    /**
     * Column names for the CREATE statement and the other statements; the class is private, so no
     * other class can name these columns through it.
     */
    private static final class DeviceInfoAttributes implements BaseColumns {
        public static final String TABLE_NAME = "deviceInfo";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_PIN = "pin";
        public static final String COLUMN_AUTO_CONNTECT = "autoConnect";
        public static final String COLUMN_AUTO_ANSWER = "autoAnswer";
        public static final String COLUMN_SYNC_SIM = "syncSIM";
        public static final String COLUMN_SYNC_PHONE = "syncPhone";

        private DeviceInfoAttributes() {

        }
    }

    @Override
    public int createTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME).append(" (").append(DeviceInfoTable.DeviceInfoAttributes._ID).append(" INTEGER PRIMARY KEY, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME).append(" TEXT, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_ANSWER).append(" INTEGER, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_CONNTECT).append(" INTEGER, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_SIM).append(" INTEGER, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_PHONE).append(" INTEGER, ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_PIN).append(" TEXT").append(");");
        return super.execSQL(builder.toString());
    }

    @Override
    public int dropTable() {
        // There is no IF EXISTS here, so this throws SQLException on a missing table; clearTable
        // checks first.
        return super.execSQL("drop table '" + DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME + "'");
    }

    @Override
    public boolean tableIsExist() {
        return super.tableIsExist(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME);
    }


    @Override
    public int insert(Object obj) {
        BluetoothDevice btDeviceInfo = (BluetoothDevice) obj;
        StringBuilder builder = new StringBuilder();
        // Name and PIN are escaped after String.valueOf, so null becomes the text "null". The four
        // flag values are appended as they are, without quotes.
        builder.append("insert into ").append(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME).append(" (").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME).append(",").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_ANSWER).append(",").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_CONNTECT).append(",").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_SIM).append(",").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_PHONE).append(",").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_PIN).append(") values (")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDeviceName()))).append(", ")
                .append(btDeviceInfo.getAutoAnswer()).append(", ")
                .append(btDeviceInfo.getAutoConnect()).append(", ")
                .append(btDeviceInfo.getSyncSIM()).append(", ")
                .append(btDeviceInfo.getSyncPhone()).append(", ")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDevicePIN())))
                .append(")");
        return super.execSQL(builder.toString());
    }

    @Override
    public int delete(Object obj) {
        BluetoothDevice btDeviceInfo = (BluetoothDevice) obj;
        StringBuilder builder = new StringBuilder();
        // Removes rows where both name and PIN match, and returns the deleted count.
        builder.append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDeviceName()))).append(" and ").append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_PIN).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDevicePIN())));

        return super.delete(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME, builder.toString(), null);
    }




    @Override
    public int update(Object obj, int idx) {
        BluetoothDevice btDeviceInfo;
        // Only idx 0 is handled: rows whose name equals the device's name get all six columns
        // overwritten, and the changed-row count is returned. Any other idx returns -1 without
        // touching the database.
        switch (idx) {

            case 0:
                btDeviceInfo = (BluetoothDevice) obj;
                StringBuilder builder = new StringBuilder();
                builder.append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDeviceName())));
                String whereClause = builder.toString();
                ContentValues values = new ContentValues();
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME, btDeviceInfo.getDeviceName());
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_ANSWER, btDeviceInfo.getAutoAnswer());
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_CONNTECT, btDeviceInfo.getAutoConnect());
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_SIM, btDeviceInfo.getSyncSIM());
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_PHONE, btDeviceInfo.getSyncPhone());
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_PIN, btDeviceInfo.getDevicePIN());
                return super.update(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME, values, whereClause);

        }
        return -1;
    }

    private ContentValues getContentValues(Object value , int option) {
        ContentValues values = new ContentValues();
        // Maps option to one column: 0 name and 1 PIN (both cast to String), then 2 auto answer, 3
        // auto connect, 4 SIM sync and 5 phone sync (cast to Integer). A value of the wrong type
        // throws ClassCastException, and any other option leaves the values empty.
        switch (option) {
            case 0:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME, (String) value);
                break;
            case 1:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_PIN, (String) value);
                break;
            case 2:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_ANSWER, (Integer) value);
                break;
            case 3:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_AUTO_CONNTECT, (Integer) value);
                break;
            case 4:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_SIM, (Integer) value);
                break;
            case 5:
                values.put(DeviceInfoTable.DeviceInfoAttributes.COLUMN_SYNC_PHONE, (Integer) value);
                break;
        }
        return values;
    }

    private String getWhere(Object keyvalue,int keytpye) {
        StringBuilder builder = new StringBuilder();
        String whereClause = null;
        // Only key type 0 builds a clause, matching on name; any other key type returns null.
        switch(keytpye)
        {
            case 0:
                String name = (String)keyvalue;
                builder.append(DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(name)));
                whereClause =builder.toString();
                break;

        }
        return whereClause;
    }


    @Override
    public int update(Object keyname, Object value,int keytype,int valuetype) {
        // Example: update("Car", 1, 0, 2) builds the clause name = 'Car' and sets autoAnswer to 1
        // on those rows. A key type other than 0 gives a null clause, so the column is set on
        // every row. A value type outside 0 to 5 gives empty values, which SQLiteDatabase.update
        // rejects with IllegalArgumentException.
        String whereClause = getWhere(keyname,keytype);
        ContentValues values = getContentValues(value,valuetype);


        return super.update(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME, values, whereClause);
    }

    @Override
    public Cursor query() {
        // Null columns select every column of every row.
        return super.query(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME, null);
    }

    @Override
    public Cursor query(Object obj, int idx) {
        String selection;
        BluetoothDevice btDeviceInfo;
        // Only idx 0, matching the device's name, runs a query; other values return null. Unlike
        // the contact lookup, the cursor is returned before its first row, so callers must move it
        // before reading.
        switch (idx) {
            case 0:
                btDeviceInfo = (BluetoothDevice) obj;
                selection = DeviceInfoTable.DeviceInfoAttributes.COLUMN_NAME + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(btDeviceInfo.getDeviceName()));
                break;
            default:
                return null;
        }
        return super.query(DeviceInfoTable.DeviceInfoAttributes.TABLE_NAME, null, selection);
    }

}
