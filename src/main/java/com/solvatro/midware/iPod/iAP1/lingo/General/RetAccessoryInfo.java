/*
 * Builds the reply that describes this accessory for one requested info type, sent as General
 * lingo command 40. The constructor records the type and, for type 0, fills a capability bitmask.
 * It then calls calcSpecialField once those fields are set. getCommandParam turns the type into
 * the parameter bytes. The type byte comes first, then a 4-byte capability mask, three version
 * bytes, a zero-terminated UTF-8 string or a 2-byte payload size. The nested AccCapabilities class
 * holds the mask as an int and serialises it big-endian.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import android.util.Log;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

/**
 * 返回accessory信息
 */
public class RetAccessoryInfo extends GeneralLingo{
    /**
     * Only created when the info type is 0. For every other type it stays null and is never read.
     */
    private AccCapabilities mAccCapabilities;
    /**
     * Selects the branch in getCommandParam and is always written as the first parameter byte.
     */
    private byte mAccInfoType;

    public RetAccessoryInfo(byte infoType) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 40);
        mAccInfoType = infoType;

        // Info type 0: accessory capabilities
        if(infoType == 0){
            mAccCapabilities = new AccCapabilities();
            // The bits set here are 0, 1, 4, 5, 6 and 7, giving 1+2+16+32+64+128 = 243 (0xF3).
            // These bits line up with info types 0, 1, 4, 5, 6 and 7, which getCommandParam
            // answers.
            mAccCapabilities.set(AccCapabilities.BIT_ACC_INFO_CAP);
            mAccCapabilities.set(AccCapabilities.BIT_ACC_NAME);
            mAccCapabilities.set(AccCapabilities.BIT_ACC_FIRMWARE_VER);
            mAccCapabilities.set(AccCapabilities.BIT_ACC_HARDWARE_VER);
            mAccCapabilities.set(AccCapabilities.BIT_ACC_MANUFACTURER);
            mAccCapabilities.set(AccCapabilities.BIT_ACC_MODEL_NUM);
        }
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        byte[] CmdParam = null;
        // Each case starts the parameter with the type byte. Any type not listed only logs an
        // error, so the method returns null.
        switch(mAccInfoType){
            case 0: // capabilities
                // With the constructor's bits the int is 0x000000F3, so the four bytes read here
                // are 00 00 00 F3. The whole parameter is then 00 00 00 00 F3.
                byte[] accCap = mAccCapabilities.toByteArray();
                CmdParam = new byte[5];
                CmdParam[0] = mAccInfoType;
                CmdParam[1] = accCap[0];
                CmdParam[2] = accCap[1];
                CmdParam[3] = accCap[2];
                CmdParam[4] = accCap[3];
                break;
            case 4: // firmware version
                CmdParam = new byte[4];
                CmdParam[0] = mAccInfoType;
                // Major, minor and revision each take one byte after the type. For example,
                // firmware 1.2.3 gives 04 01 02 03.
                CmdParam[1] = Accessory.FIRMWARE_VERSION.getMajorVersion();
                CmdParam[2] = Accessory.FIRMWARE_VERSION.getMinorVersion();
                CmdParam[3] = Accessory.FIRMWARE_VERSION.getRevisionVersion();
                break;
            case 5: // hardware version

                CmdParam = new byte[4];
                CmdParam[0] = mAccInfoType;
                CmdParam[1] = Accessory.HARDWARE_VERSION.getMajorVersion();
                CmdParam[2] = Accessory.HARDWARE_VERSION.getMinorVersion();
                CmdParam[3] = Accessory.HARDWARE_VERSION.getRevisionVersion();
                break;
            case 1: // name

                byte[] accNameByte = CustomerIDConstantDef.getAccName().getBytes("utf-8");
                // One byte for the type, the encoded name, then one byte for the zero terminator.
                // A name encoded as 3 bytes gives a 5-byte parameter, for example 01 'C' 'a' 'r'
                // 00. An empty name gives 01 00.
                CmdParam = new byte[1 + 1 + accNameByte.length];
                CmdParam[0] = mAccInfoType;
                for(int i = 0; i < accNameByte.length; i++) {
                    CmdParam[i + 1] = accNameByte[i];
                }
                // The length is in UTF-8 bytes, not chars, so multi-byte characters still place
                // the terminator correctly.
                CmdParam[1 + accNameByte.length] = 0;
                break;

            case 6: // manufacturer

                // Same layout as the name branch: the type byte, the UTF-8 text, then a trailing
                // zero.
                byte[] accManufacturerByte = CustomerIDConstantDef.getAccManufacturer().getBytes("utf-8");
                CmdParam = new byte[1 + 1 + accManufacturerByte.length];
                CmdParam[0] = mAccInfoType;
                for(int i = 0; i < accManufacturerByte.length; i++) {
                    CmdParam[i + 1] = accManufacturerByte[i];
                }
                CmdParam[1 + accManufacturerByte.length] = 0;
                break;

            case 7: // model number

                // Same layout as the name branch: the type byte, the UTF-8 text, then a trailing
                // zero.
                byte[] accModelNumByte = CustomerIDConstantDef.getAccModelNum().getBytes("utf-8");
                CmdParam = new byte[1 + 1 + accModelNumByte.length];
                CmdParam[0] = mAccInfoType;
                for(int i = 0; i < accModelNumByte.length; i++) {
                    CmdParam[i + 1] = accModelNumByte[i];
                }
                CmdParam[1 + accModelNumByte.length] = 0;
                break;
            case 9: // incoming payload size

                // 1020 is 0x03FC, sent as 03 FC. These two bytes follow the type byte, as in the
                // other info types.
                byte[] payloadSizeByte = CommonTools.shortToByteArray((short)1020, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                CmdParam = new byte[3];
                CmdParam[0] = mAccInfoType;
                CmdParam[1] = payloadSizeByte[0];
                CmdParam[2] = payloadSizeByte[1];
                break;
            default:
                Log.e(TAG,"Not support Accessory Info Type!");
        }
        return CmdParam;
    }

    /**
     * Bit numbers count from the least significant bit of a 32-bit int. This covers bits up to 18,
     * so all of them fit in the four serialised bytes.
     */
    public static class AccCapabilities {
        public static final int BIT_ACC_INFO_CAP = 0;
        public static final int BIT_ACC_NAME = 1;
        public static final int BIT_ACC_MIN_SUPPORTED_APPLE_DEV_FIRMWARE_VER = 2;
        public static final int BIT_ACC_MIN_SUPPORTED_LINGO_VER = 3;
        public static final int BIT_ACC_FIRMWARE_VER = 4;
        public static final int BIT_ACC_HARDWARE_VER = 5;
        public static final int BIT_ACC_MANUFACTURER = 6;
        public static final int BIT_ACC_MODEL_NUM = 7;
        public static final int BIT_ACC_SERIAL_NUM = 8;
        public static final int BIT_ACC_INCOMING_PAYLOAD_SIZE = 9;
        public static final int BIT_ACC_STATUS_NOTIFICATIONS = 11;
        public static final int BIT_ASYNC_PLAYBACK_STATE_CHANGES = 18;

        private int mAccCap;
        /**
         * ORs the bit in, so setting the same bit twice has no further effect. Bits are never
         * cleared.
         */
        public void set(int bitNum){
            mAccCap = mAccCap | (1 << bitNum);
        }
        public byte[] toByteArray(){
            return CommonTools.intToByteArray(mAccCap, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        }
    }
    private static final String TAG = "RetAccessoryInfo";


}
