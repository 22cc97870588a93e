package com.solvatro.midware.bluetooth.database;

import com.solvatro.midware.constant.BluetoothConstantsDef;

/**
 * One row of the contact table: name, number and record type.
 */
public class BluetoothContact {
    private final String name;
    private final String telNumber;
    private final BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE recordType;

    public BluetoothContact(String name, String telNumber, BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE recordType) {
        this.name = name;
        this.telNumber = telNumber;
        this.recordType = recordType;
    }

    public String getName() {
        return name;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE getRecordType() {
        return recordType;
    }
}
