/*
 * Builds Extended Interface command 38 in one of two forms chosen by the constructor: a single
 * status byte, or the bytes of a FourBytesStatus. mSelectFourBytes records which constructor ran
 * and steers getCommandParam.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.FourBytesStatus;

import java.io.UnsupportedEncodingException;

public class SetPlayStatusChangeNotification extends ExtendedInterfaceLingo {
    private FourBytesStatus mFourByteStatus;
    private byte mOneByteStatus;
    private boolean mSelectFourBytes = false;

    public SetPlayStatusChangeNotification(byte oneByteStatus) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 38);
        this.mSelectFourBytes = false;
        this.mOneByteStatus = oneByteStatus;
        calcSpecialField();
    }

    public SetPlayStatusChangeNotification(FourBytesStatus fourByteStatus) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 38);
        this.mSelectFourBytes = true;
        this.mFourByteStatus = fourByteStatus;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // In the four-byte form the payload is whatever FourBytesStatus.toByteArray returns; a
        // null status passed to that constructor makes this line throw NullPointerException.
        if (this.mSelectFourBytes) {
            return this.mFourByteStatus.toByteArray();
        }
        return new byte[]{this.mOneByteStatus};
    }
}
