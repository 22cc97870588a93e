/*
 * Parses a General lingo message whose parameter is a single IDPS status byte. The raw bytes go to
 * the base constructor, parseCommandParam reads the status byte, and getIDPSStatus returns it; the
 * STATUS_ constants name the values 0 to 7.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

public class IDPSStatus extends GeneralLingo {
    public static final byte STATUS_APPLE_DEV_NOT_ACCEPT_TOKEN = 6;
    public static final byte STATUS_IDPS_FAILED_FOR_OHTER_REASON = 7;
    public static final byte STATUS_IDPS_NOT_TIMEOUT_CAN_RETRY = 4;
    public static final byte STATUS_IDPS_TIMEOUT_CAN_NOT_RETRY = 5;
    public static final byte STATUS_REQUIRED_TOKEN_MISSING = 2;
    public static final byte STATUS_REQUIRED_TOKEN_REJECTED_AND_MISSING = 3;
    public static final byte STATUS_TOKEN_REJECTED = 1;
    public static final byte STATUS_WILL_BE_AUTHENTICATION = 0;
    private byte mIDPSStatus;

    public IDPSStatus(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {
        int localOffset = offset;
        this.mIDPSStatus = data[localOffset];
        return localOffset + 1;
    }

    public byte getIDPSStatus() {
        return this.mIDPSStatus;
    }
}
