/*
 * Builds Simple Remote lingo command 15, which registers a HID descriptor. The constructor stores
 * the index, vendor and product ids, country code and descriptor bytes, then calls
 * calcSpecialField. getCommandParam packs these into a fixed 6-byte header followed by the
 * descriptor.
 */
package com.solvatro.midware.iPod.iAP1.lingo.SimpleRemote;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.SimpleRemoteLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class RegisterDescriptor extends SimpleRemoteLingo {
    private byte mCountryCode;
    private byte[] mHidDesc;
    private byte mIndex;
    private int mProductId;
    private int mVendorId;

    public RegisterDescriptor(byte index, int vendorId, int productId, byte countryCode, byte[] hidDesc) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 15);
        this.mIndex = index;
        this.mVendorId = vendorId;
        this.mProductId = productId;
        this.mCountryCode = countryCode;
        this.mHidDesc = hidDesc;
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // Only the first two bytes of each converted id are copied into the parameter, so whatever
        // intToByteArray puts past index 1 is dropped.
        byte[] vendorBytes = CommonTools.intToByteArray(this.mVendorId, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        byte[] productBytes = CommonTools.intToByteArray(this.mProductId, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        // The layout is index, vendor[0..1], product[0..1], country code, then the descriptor from
        // offset 6. A 10-byte descriptor gives a 16-byte parameter, and a null descriptor throws
        // NullPointerException.
        byte[] param = new byte[this.mHidDesc.length + 6];
        param[0] = this.mIndex;
        param[1] = vendorBytes[0];
        param[2] = vendorBytes[1];
        param[3] = productBytes[0];
        param[4] = productBytes[1];
        param[5] = this.mCountryCode;
        int i = 0;
        while (true) {
            byte[] hidDesc = this.mHidDesc;
            if (i >= hidDesc.length) {
                return param;
            }
            param[i + 6] = hidDesc[i];
            i++;
        }
    }
}
