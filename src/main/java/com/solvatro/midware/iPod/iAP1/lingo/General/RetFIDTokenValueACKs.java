/*
 * Parses a received list of FID token ACKs. The first parameter byte is the declared count. Each
 * ACK follows as a length-prefixed block, which is handed to FIDTokenValueACKs' factory.
 * prepareBeforeParse must reset the count and create the list before parseCommandParam runs,
 * because the loop appends to that list.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.util.LinkedList;

/**
 * 返回FID ACK
 */
public class RetFIDTokenValueACKs extends GeneralLingo {
    private byte mNumOfTokenACKs;
    private LinkedList<FIDTokenValueACKs> mTokenValueACKs;


    public RetFIDTokenValueACKs(byte[] raw) throws ProtocolDataParserException {
        super(raw);
    }

    public LinkedList<FIDTokenValueACKs> getFIDTokenValueACKs() {
        return mTokenValueACKs;
    }

    public byte getNumOfTokenACKs() {
        return mNumOfTokenACKs;
    }

    @Override
    protected int parseCommandParam(byte[] data, int offset) throws ProtocolDataParserException {

        // The count stays as declared, even if fewer ACKs are parsed or kept.
        setNumOfTokenACKs(data[offset]);
        offset++;

        for(int i = 0; i < mNumOfTokenACKs; i++){
            // First byte of each ACK is its length, not counting itself
            if(offset >= data.length)
                break;
            // The mask makes the length byte unsigned, so a block spans 1 to 256 bytes including
            // the prefix. For example, with the bytes 02 03 a b c 01 x, the first block is 4 bytes
            // and the second is 2.
            int ackLength = (data[offset] & 0xFF) + 1;
            if(ackLength > data.length - offset)
                break;
            byte[] FIDValueACK = new byte[ackLength];
            System.arraycopy(data, offset, FIDValueACK, 0, FIDValueACK.length);

            FIDTokenValueACKs tokenACK = FIDTokenValueACKs.createFidTokenValueACKsFactory(FIDValueACK);
            // A null result is dropped, but the offset below still advances past its bytes.
            if(tokenACK != null)
                mTokenValueACKs.add(tokenACK);
            offset = offset + FIDValueACK.length;
        }
        // Points just past the last block consumed. It stops early if the data ran out or a block
        // would overrun.
        return offset;
    }

    @Override
    protected void prepareBeforeParse() {
        mNumOfTokenACKs = 0;
        mTokenValueACKs = new LinkedList<FIDTokenValueACKs>();
    }

    public void setNumOfTokenACKs(byte num){
        mNumOfTokenACKs = num;
    }
}
