/*
 * Builds the accessory's authentication-info reply, General lingo command 21, tagged with the
 * caller's transaction ID. The certificate may be split into sections. Each message carries the
 * auth version bytes, the current section index, the total section count and that section's
 * certificate bytes. The shorter constructor fills in version 2.0.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * 发送认证信息
 */
public class RetAuthenticationInfo extends GeneralLingo {
    private byte mAuthMajorVer;

    private byte mAuthMinorVer;

    private byte mCurSectionIndex;
    private byte mTotalSectionCnt;

    /**
     * Holds only this section's slice of the certificate. It must not be null, because
     * getCommandParam reads its length.
     */
    private byte[] mCertificateData;

    private static final byte AUTH_MAJOR_VERSION = 0x02;
    private static final byte AUTH_MINOR_VERSION = 0x00;

    public RetAuthenticationInfo(short txID, byte authMajorVer, byte authMinorVer,
                                 byte curSectionIndex, byte totalSectionCnt, byte[] certificate) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 21);
        this.setTransactionID(txID);
        mAuthMajorVer = authMajorVer;
        mAuthMinorVer = authMinorVer;

        mCurSectionIndex = curSectionIndex;
        mTotalSectionCnt = totalSectionCnt;

        mCertificateData = certificate;
        calcSpecialField();
    }

    public RetAuthenticationInfo(short txID, byte curSectionIndex, byte totalSectionCnt, byte[] certificate) throws UnsupportedEncodingException, AccessoryParamException {
        // Delegates with the default version bytes 0x02 and 0x00.
        this(txID, AUTH_MAJOR_VERSION, AUTH_MINOR_VERSION, curSectionIndex, totalSectionCnt, certificate);
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {

        // Four header bytes precede the certificate. For example, a 100-byte section gives a
        // 104-byte parameter: 02 00 idx total, followed by the 100 bytes.
        byte[] CmdParam = new byte[4 + mCertificateData.length];
        CmdParam[0] = mAuthMajorVer;
        CmdParam[1] = mAuthMinorVer;

        CmdParam[2] = mCurSectionIndex;
        CmdParam[3] = mTotalSectionCnt;

        System.arraycopy(mCertificateData, 0, CmdParam, 4, mCertificateData.length);

        return CmdParam;
    }
}
