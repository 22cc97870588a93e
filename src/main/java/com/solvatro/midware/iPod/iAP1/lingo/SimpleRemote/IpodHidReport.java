/*
 * Builds Simple Remote lingo command 16, which carries a HID report. The constructor stores the
 * index, type and report bytes and calls calcSpecialField only after all three fields are set.
 * getCommandParam then writes them as index, type and the report bytes.
 */
package com.solvatro.midware.iPod.iAP1.lingo.SimpleRemote;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.SimpleRemoteLingo;

import java.io.UnsupportedEncodingException;

public class IpodHidReport extends SimpleRemoteLingo {
    private byte mIndex;
    private byte[] mReport;
    private byte mType;

    public IpodHidReport(byte index, byte type, byte[] report) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 16);
        this.mIndex = index;
        this.mType = type;
        this.mReport = report;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The parameter is two header bytes followed by the report, so a 3-byte report gives 5
        // bytes: [index, type, r0, r1, r2]. A null report throws NullPointerException here, and an
        // empty one yields just the two header bytes.
        byte[] param = new byte[this.mReport.length + 2];
        param[0] = this.mIndex;
        param[1] = this.mType;
        int i = 0;
        while (true) {
            byte[] report = this.mReport;
            if (i >= report.length) {
                return param;
            }
            param[i + 2] = report[i];
            i++;
        }
    }
}
