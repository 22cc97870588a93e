package com.solvatro.midware.bluetooth.database;

/**
 * The call-history table of DataBase. Call history is kept in the system CallLog, not in bt.db, so
 * this table keeps DataBaseTable's behaviour (no table of its own).
 */
public class CallHistoryTable extends DataBaseTable {

    public CallHistoryTable(DatabaseHelper dbHelper) {
        super(dbHelper);
    }
}
