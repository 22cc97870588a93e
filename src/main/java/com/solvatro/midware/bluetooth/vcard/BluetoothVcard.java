/*
 * Holds one phone-book entry: a full name, the record type it was filed under, and any number of
 * phone numbers kept in insertion order, filled through the setters and addNumber.
 */
package com.solvatro.midware.bluetooth.vcard;

import com.solvatro.midware.constant.BluetoothConstantsDef;

import java.util.ArrayList;

public class BluetoothVcard {
    private ArrayList<String> mNumberList = new ArrayList();
    private BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE mCalledType;
    private String            mFullName;

    public BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE getCalledType() {
        return this.mCalledType;
    }

    public String getFullName() {
        return this.mFullName;
    }

    public String getNumber(int i) {
        // An index at or past the count gives null instead of throwing, but a negative index still
        // reaches ArrayList.get and throws.
        if (i >= numberCount()) {
            return null;
        }
        return this.mNumberList.get(i);
    }

    public int numberCount() {
        return this.mNumberList.size();
    }

    public void setCalledType(BluetoothConstantsDef.PHONE_BOOK_RECORDS_TYPE calledType) {
        this.mCalledType = calledType;
    }

    public void setFullName(String fullName) {
        this.mFullName = fullName;
    }

    public void addNumber(String number) {
        this.mNumberList.add(number);
    }

}
