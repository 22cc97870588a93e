/*
 * Acknowledgement for the capabilities token; its parseBody reads nothing, so it adds no fields to
 * what FIDTokenValueACKs provides.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class AccCapsTokenACK extends FIDTokenValueACKs {
    public AccCapsTokenACK(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    void parseBody(byte[] data, int lastLoc) {
    }
}
