/*
 * Stores phone contacts in a SQLite table named contact, with name, telnumber and memory columns
 * beside the _id key. The constructor creates the table if it is absent, and every statement runs
 * through the DataBaseTable helpers on the shared DatabaseHelper. Rows are added and removed from
 * a BluetoothContact, and removal needs both name and number to match. Lookups select on one
 * column whose value is taken from the given contact. The memory column holds the ordinal of the
 * contact's record type, so reordering that enum's constants changes the meaning of rows already
 * stored.
 */
package com.solvatro.midware.bluetooth.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;

public class ContactTable extends DataBaseTable {

    /**
     * Column names shared by the CREATE statement and every statement below; _id comes from
     * BaseColumns.
     */
    public static final class ContactAttributes implements BaseColumns {
        public static final String TABLE_NAME = "contact";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_TELNUMBER = "telnumber";
        public static final String COLUMN_MEMORY = "memory";

        private ContactAttributes() {
        }
    }

    public ContactTable(DatabaseHelper dbHelper) {
        super(dbHelper);
        // Runs on every construction; IF NOT EXISTS keeps an existing table and its rows.
        createTable();
    }

    @Override
    public int createTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append(ContactTable.ContactAttributes.TABLE_NAME).append(" (").append(ContactTable.ContactAttributes._ID).append(" INTEGER PRIMARY KEY, ").append(ContactTable.ContactAttributes.COLUMN_NAME).append(" TEXT, ").append(ContactTable.ContactAttributes.COLUMN_TELNUMBER).append(" TEXT, ").append(ContactTable.ContactAttributes.COLUMN_MEMORY).append(" INTEGER").append(");");
        return super.execSQL(builder.toString());
    }

    @Override
    public int dropTable() {
        // There is no IF EXISTS here, so this throws SQLException when the table is missing;
        // clearTable avoids that by checking tableIsExist first.
        return super.execSQL("drop table '" + ContactTable.ContactAttributes.TABLE_NAME + "'");
    }

    @Override
    public boolean tableIsExist() {
        return super.tableIsExist(ContactTable.ContactAttributes.TABLE_NAME);
    }

    @Override
    public int insert(Object obj) {
        BluetoothContact btContact = (BluetoothContact) obj;
        StringBuilder builder = new StringBuilder();
        // String.valueOf turns a null name or number into the text "null" before escaping. The
        // ordinal is written as a quoted string, and the column's INTEGER affinity stores '2' as
        // the integer 2, which is the value query index 4 matches.
        builder.append("insert into ").append(ContactTable.ContactAttributes.TABLE_NAME).append(" (").append(ContactTable.ContactAttributes.COLUMN_NAME).append(",").append(ContactTable.ContactAttributes.COLUMN_TELNUMBER).append(",").append(ContactTable.ContactAttributes.COLUMN_MEMORY).append(") values (")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getName()))).append(", ")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getTelNumber()))).append(", '")
                .append(btContact.getRecordType().ordinal()).append("'")
                .append(")");
        return super.execSQL(builder.toString());
    }

    @Override
    public int delete(Object obj) {
        BluetoothContact btContact = (BluetoothContact) obj;
        StringBuilder builder = new StringBuilder();
        // Deletes every row whose name and number both equal the contact's, and returns the count
        // from SQLiteDatabase.delete, which is 0 when nothing matched.
        builder.append(ContactTable.ContactAttributes.COLUMN_NAME).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getName()))).append(" and ").append(ContactTable.ContactAttributes.COLUMN_TELNUMBER).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getTelNumber())));
        return super.delete(ContactTable.ContactAttributes.TABLE_NAME, builder.toString(), null);
    }

    @Override
    public Cursor query() {
        return super.query(ContactTable.ContactAttributes.TABLE_NAME, new String[]{ContactTable.ContactAttributes.COLUMN_NAME, ContactTable.ContactAttributes.COLUMN_TELNUMBER, ContactTable.ContactAttributes.COLUMN_MEMORY});
    }

    @Override
    public Cursor query(Object object, int idx) {
        String selection;
        Cursor cursor;
        BluetoothContact btContact = (BluetoothContact) object;
        // idx picks the column to match: 0 name, 1 number, 4 memory ordinal. Indexes 2, 3 and any
        // other value return null without querying. Example: idx 4 with a contact whose record
        // type has ordinal 1 selects memory = '1'.
        switch (idx) {
            case 0:
                selection = ContactTable.ContactAttributes.COLUMN_NAME + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getName()));
                break;
            case 1:
                selection = ContactTable.ContactAttributes.COLUMN_TELNUMBER + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(btContact.getTelNumber()));
                break;
            case 2:
            case 3:
                return null;
            case 4:
                selection = ContactTable.ContactAttributes.COLUMN_MEMORY + " = '" + btContact.getRecordType().ordinal() + "'";
                break;
            default:
                return null;
        }
        Cursor se = super.query(ContactTable.ContactAttributes.TABLE_NAME, new String[]{ContactTable.ContactAttributes.COLUMN_NAME, ContactTable.ContactAttributes.COLUMN_TELNUMBER, ContactTable.ContactAttributes.COLUMN_MEMORY}, selection);
        if (se != null) {
            // The cursor is left on the first row, so callers can read it at once; on an empty
            // result moveToFirst returns false and there is no row to read.
            se.moveToFirst();
        }
        cursor = se;
        return cursor;
    }

}
