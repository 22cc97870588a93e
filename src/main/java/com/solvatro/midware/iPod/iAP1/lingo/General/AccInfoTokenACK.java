/*
 * Acknowledgement for an accessory info token; it keeps the single info-type byte found at the
 * offset passed to parseBody.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class AccInfoTokenACK extends FIDTokenValueACKs {
    private byte mAccInfoType;

    public AccInfoTokenACK(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    public byte getAccInfoType() {
        return this.mAccInfoType;
    }

    void parseBody(byte[] data, int lastLoc) {
        this.mAccInfoType = data[lastLoc];
    }
}
