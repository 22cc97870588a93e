/*
 * Sends the accessory's digital signature as General lingo command 24 under the given transaction
 * ID. The parameter is exactly the signature bytes with nothing around them.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * 发送认证信息
 */
public class RetDevAuthenticationSignature extends GeneralLingo {

    private byte[] mDigitalSignature;

    public RetDevAuthenticationSignature(short txID, byte[] signature) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 24);
        this.setTransactionID(txID);
        mDigitalSignature = signature;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {

        // Copies into a new array of the same length, so the parameter has no header. A 128-byte
        // signature yields a 128-byte parameter.
        byte[] CmdParam = new byte[mDigitalSignature.length];
        System.arraycopy(mDigitalSignature, 0, CmdParam, 0, CmdParam.length);
        return CmdParam;
    }
}
