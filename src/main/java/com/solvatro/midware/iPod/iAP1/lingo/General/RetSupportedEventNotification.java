/*
 * Parses the device's answer listing which event notifications it supports. The parameter is read
 * as an 8-byte mask and wrapped in an EventNotification. getCommandParam hands back the same mask
 * array. prepareBeforeParse must allocate that array before parsing copies into it.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.EventNotification;

import java.io.UnsupportedEncodingException;

/**
 * 返回ipod支持的事件通知
 */
public class RetSupportedEventNotification extends GeneralLingo {
    private EventNotification  mEventNotification;
    private byte[] mMask;

    public RetSupportedEventNotification(byte[] raw) throws ProtocolDataParserException {
        super(raw);
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        return mMask;
    }

    public EventNotification getEventNotification() {
        return mEventNotification;
    }

    @Override
    protected int parseCommandParam(byte[] data, int indexOfParam) throws ProtocolDataParserException {
        // Clamps to 0..8 so a short or missing parameter never reads past the data. For example, 5
        // bytes left copies 5, and the last 3 mask bytes stay zero.
        int available = Math.max(0, Math.min(8, data.length - indexOfParam));
        if(available > 0)
            System.arraycopy(data, indexOfParam, mMask, 0, available);
        mEventNotification = new EventNotification(mMask);
        // Always reports 8 bytes consumed, even when fewer were present.
        return indexOfParam + 8;
    }

    @Override
    protected void prepareBeforeParse() {
        // A fresh zeroed array per parse, so bytes from an earlier parse can't leak into a short
        // one.
        mMask = new byte[8];
    }
}
