/*
 * Parses the acknowledgement for an identify token. parseBody keeps any bytes after the given
 * offset as lingo IDs, checked against the ACK status held by the base class.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class IdentifyTokenACK extends FIDTokenValueACKs {
    private byte[] mLingoes;

    public IdentifyTokenACK(byte[] data) throws ProtocolDataParserException {
        super(data);
    }

    @Override
    void parseBody(byte[] data, int offset) throws ProtocolDataParserException {
        int localOffset = offset;
        int need = data.length - localOffset;
        // Trailing bytes are allowed only when the ACK status is 4, which the message names
        // LINGOES_BUSY. With no trailing bytes, mLingoes becomes an empty array.
        if (need > 0 && this.mACKStatus != 4) {
            throw new ProtocolDataParserException("ACK Status is not LINGOES_BUSY, but has field{lingoIDs}");
        }
        this.mLingoes = new byte[need];
        for (int i = 0; i < need; i++) {
            this.mLingoes[i] = data[localOffset];
            localOffset++;
        }
    }

    public byte[] getLingoes() {
        return this.mLingoes;
    }
}
