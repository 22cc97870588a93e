/*
 * Parses the acknowledgement for an iPod preference token and keeps the byte at the body offset as
 * the preference class it refers to.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class IpodPreferenceTokenACK extends FIDTokenValueACKs {
    private byte mIPodPrefClass;

    public IpodPreferenceTokenACK(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    @Override
    void parseBody(byte[] data, int offset) throws ProtocolDataParserException {
        // Reads a single byte and ignores any bytes after it. If that byte is missing, the access
        // throws ArrayIndexOutOfBoundsException.
        this.mIPodPrefClass = data[offset];
    }

    public byte getIPodPrefClass() {
        return this.mIPodPrefClass;
    }
}
