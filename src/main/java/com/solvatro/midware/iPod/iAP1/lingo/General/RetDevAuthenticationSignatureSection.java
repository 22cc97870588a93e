/*
 * Sends one section of the accessory's signature, also as command 24 with the caller's transaction
 * ID. A two-byte header is put in front of the section bytes. The header gives this section's
 * index and the total number of sections.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * 发送认证信息
 */
public class RetDevAuthenticationSignatureSection extends GeneralLingo {

    private byte mCurSectionIndex;

    private byte mTotalSectionCnt;

    private byte[] mDigitalSignature;

    public RetDevAuthenticationSignatureSection(short txID, byte curSectionIndex, byte totalSectionCnt, byte[] signature) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 24);
        this.setTransactionID(txID);

        mCurSectionIndex = curSectionIndex;
        mTotalSectionCnt = totalSectionCnt;

        mDigitalSignature = signature;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {


        // Two header bytes precede the signature. For example, index 0 of 2 with 64 signature
        // bytes gives 66 bytes: 00 02, then the signature.
        byte[] CmdParam = new byte[2 + mDigitalSignature.length];
        CmdParam[0] = mCurSectionIndex;
        CmdParam[1] = mTotalSectionCnt;

        System.arraycopy(mDigitalSignature, 0, CmdParam, 2, mDigitalSignature.length);
        return CmdParam;
    }
}
