/*
 * Builds one accessory info token carrying a single kind of accessory detail, such as name,
 * versions, packet size or status. Each setter stores its value and switches mAccInfoType, so the
 * last setter called decides what is sent; values from earlier setters are kept but ignored.
 * toByteArray gets the size from calcLength, which uses getParameterLength, then writes length,
 * FID type 0, subtype 2, the info type and the value. Calling it before any setter throws
 * AccessoryParamException, because the type is still -1.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;

public class AccInfoToken extends FIDTokenValues {
    public static final byte FID_SUB_TYPE = 2;
    public static final byte RF_CERTIFICATION_CLASS1 = 0;
    public static final byte RF_CERTIFICATION_CLASS2 = 1;
    public static final byte RF_CERTIFICATION_CLASS3 = 2;
    public static final byte RF_CERTIFICATION_CLASS4 = 3;
    private static final String TAG = "AccInfoToken";
    public static final byte TYPE_ACC_FIRMWARE_VERSION = 4;
    public static final byte TYPE_ACC_HARDWARE_VERSION = 5;
    public static final byte TYPE_ACC_INCOMING_MAX_PACKET_SIZE = 9;
    public static final byte TYPE_ACC_MANUFACTURER = 6;
    public static final byte TYPE_ACC_MODEL_NUM = 7;
    public static final byte TYPE_ACC_NAME = 1;
    public static final byte TYPE_ACC_RF_CERTIFICATIONS = 12;
    public static final byte TYPE_ACC_SERIAL_NUM = 8;
    public static final byte TYPE_ACC_STATUS = 11;
    public static final byte TYPE_INVALID = -1;
    /**
     * These are fixed three-byte buffers; the version setters copy into them rather than keeping
     * the caller's array.
     */
    private byte[] mAccFirmwareVersion = new byte[3];
    private byte[] mAccHardwareVersion = new byte[3];
    private Unsigned2Byte mAccIncomingMaxPacketSize;
    /**
     * Starts as TYPE_INVALID and selects which value getParameterLength and toByteArray use.
     */
    private byte mAccInfoType = -1;
    private String mAccManuFacturer = null;
    private String mAccModelNum = null;
    private String mAccName = null;
    /**
     * Sent as four bytes when type 12 is selected; its setter admits only 0 to 3.
     */
    private int mAccRFCertificationMask;
    private String mAccSerialNum = null;
    /**
     * Sent as four bytes when type 11 is selected; its setter admits only 0 or 4.
     */
    private int mAccStatusMask;

    /**
     * The packet size holder exists from the start, so setAccIncomingMaxPacketSize only updates it
     * and toByteArray can read it for type 9.
     */
    public AccInfoToken() throws AccessoryParamException {
        super((byte) 0, (byte) 2);
        this.mAccIncomingMaxPacketSize = new Unsigned2Byte(128, 65535, 1024);
    }

    /**
     * Returns the byte count of the value alone: 3 for versions, 2 for packet size, 4 for either
     * mask, and UTF-8 byte length plus one terminator for strings. Byte length, not character
     * count, is what matters: "Café" is 5 bytes, giving 6. A selected string type whose string is
     * null throws NullPointerException here; an unset or unknown type throws
     * AccessoryParamException.
     */
    private int getParameterLength() throws UnsupportedEncodingException, AccessoryParamException {
        byte accInfoType = this.mAccInfoType;
        if (accInfoType == 1) {
            return this.mAccName.getBytes("utf-8").length + 1;
        }
        if (accInfoType == 9) {
            return 2;
        }
        if (accInfoType == 11 || accInfoType == 12) {
            return 4;
        }
        switch (accInfoType) {
            case 4:
            case 5:
                return 3;
            case 6:
                return this.mAccManuFacturer.getBytes("utf-8").length + 1;
            case 7:
                return this.mAccModelNum.getBytes("utf-8").length + 1;
            case 8:
                return this.mAccSerialNum.getBytes("utf-8").length + 1;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("invalid acc info type:");
                sb.append(this.mAccInfoType);
                throw new AccessoryParamException(sb.toString());
        }
    }

    private void setAccInfoType(byte accInfoType) {
        this.mAccInfoType = accInfoType;
    }

    /**
     * Adds 3 for FID type, subtype and info type, leaving out the length byte itself. The byte
     * cast keeps values up to 124 bytes intact (length 127); larger values wrap, and toByteArray
     * then sizes its array from the wrapped number.
     */
    protected byte calcLength() throws UnsupportedEncodingException, AccessoryParamException {
        return (byte) (getParameterLength() + 3);
    }

    /**
     * Accepts exactly three bytes and copies them; any other length throws before the type
     * changes, so a rejected call leaves the previous selection intact. A null array throws
     * NullPointerException at the length check.
     */
    public void setAccFirmwareVersion(byte[] firmwareVersion) throws AccessoryParamException {
        if (firmwareVersion.length == 3) {
            setAccInfoType((byte) 4);
            byte[] accVersion = this.mAccFirmwareVersion;
            accVersion[0] = firmwareVersion[0];
            accVersion[1] = firmwareVersion[1];
            accVersion[2] = firmwareVersion[2];
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("expect firmwareVersion length is 3,actual: ");
        sb.append(firmwareVersion.length);
        throw new AccessoryParamException(sb.toString());
    }

    /**
     * Follows the same rule as the firmware version: three bytes are copied, and any other length
     * is rejected with the type unchanged.
     */
    public void setAccHardwareVersion(byte[] hardwareVersion) throws AccessoryParamException {
        if (hardwareVersion.length == 3) {
            setAccInfoType((byte) 5);
            byte[] accVersion = this.mAccHardwareVersion;
            accVersion[0] = hardwareVersion[0];
            accVersion[1] = hardwareVersion[1];
            accVersion[2] = hardwareVersion[2];
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("expect hardwareVersion length is 3,actual: ");
        sb.append(hardwareVersion.length);
        throw new AccessoryParamException(sb.toString());
    }

    /**
     * The type becomes 9 before setValue runs, so if setValue throws, this token already reports
     * type 9 with the earlier packet size.
     */
    public void setAccIncomingMaxPacketSize(int accIncomingMaxPacketSize) throws AccessoryParamException {
        setAccInfoType((byte) 9);
        this.mAccIncomingMaxPacketSize.setValue(accIncomingMaxPacketSize);
    }

    /**
     * The string setters do no checks; a null string is only caught when getParameterLength or
     * toByteArray calls getBytes on it.
     */
    public void setAccManufacturer(String accManufacturer) {
        setAccInfoType((byte) 6);
        this.mAccManuFacturer = accManufacturer;
    }

    public void setAccModelNum(String accModelNum) {
        setAccInfoType((byte) 7);
        this.mAccModelNum = accModelNum;
    }

    public void setAccName(String accName) {
        setAccInfoType((byte) 1);
        this.mAccName = accName;
    }

    /**
     * Only 0, 1, 2 and 3, the values of the RF_CERTIFICATION_CLASS constants, are accepted;
     * anything else throws and leaves the type unchanged.
     */
    public void setAccRFCertificationMask(int accRFCertificationMask) throws AccessoryParamException {
        if (accRFCertificationMask == 0 || accRFCertificationMask == 1 || accRFCertificationMask == 2 || accRFCertificationMask == 3) {
            setAccInfoType((byte) 12);
            this.mAccRFCertificationMask = accRFCertificationMask;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("expected 0x00, 0x01, 0x02, 0x03actual:");
        sb.append(accRFCertificationMask);
        throw new AccessoryParamException(sb.toString());
    }

    public void setAccSerialNum(String accSerialNum) {
        setAccInfoType((byte) 8);
        this.mAccSerialNum = accSerialNum;
    }

    /**
     * Only 0 and 4 pass; any other value throws before the type changes.
     */
    public void setAccStatusParam(int accStatusMask) throws AccessoryParamException {
        if (accStatusMask == 4 || accStatusMask == 0) {
            setAccInfoType((byte) 11);
            this.mAccStatusMask = accStatusMask;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("expected 0x00, 0x04, actual:");
        sb.append(accStatusMask);
        throw new AccessoryParamException(sb.toString());
    }

    /**
     * Sizes the array as the length plus one for the length byte. For example, setAccName("Car")
     * gives parameter 4, length 7 and the eight bytes 07 00 02 01 'C' 'a' 'r' 00. Bytes 1 and 2
     * are written as literals that match the values passed to the superclass constructor.
     */
    public byte[] toByteArray() throws UnsupportedEncodingException, AccessoryParamException {
        this.mLength = calcLength();
        byte[] tokenByte = new byte[(this.mLength + 1)];
        tokenByte[0] = this.mLength;
        tokenByte[1] = (byte) 0;
        tokenByte[2] = (byte) 2;
        tokenByte[3] = this.mAccInfoType;
        byte accInfoType = this.mAccInfoType;
        if (accInfoType == 1) {
            byte[] accNameBuf = this.mAccName.getBytes("utf-8");
            for (int i = 0; i < accNameBuf.length; i++) {
                tokenByte[i + 4] = accNameBuf[i];
            }
            // The terminator lands on the last index, len + 4, which the +1 in getParameterLength
            // reserved.
            tokenByte[accNameBuf.length + 4] = 0;
        } else if (accInfoType == 9) {
            // Copies only the first two bytes of Unsigned2Byte.toByteArray.
            byte[] accIncomingMaxPacketSizeByteArray = this.mAccIncomingMaxPacketSize.toByteArray();
            tokenByte[4] = accIncomingMaxPacketSizeByteArray[0];
            tokenByte[5] = accIncomingMaxPacketSizeByteArray[1];
        } else if (accInfoType == 11) {
            // Four bytes from intToByteArray in BIG_ENDIAN order fill indexes 4 to 7, matching the
            // 4 that getParameterLength gives for types 11 and 12.
            byte[] accStatusMask = CommonTools.intToByteArray(this.mAccStatusMask, CommonTools.BYTE_ORDER.BIG_ENDIAN);
            tokenByte[4] = accStatusMask[0];
            tokenByte[5] = accStatusMask[1];
            tokenByte[6] = accStatusMask[2];
            tokenByte[7] = accStatusMask[3];
        } else if (accInfoType != 12) {
            switch (accInfoType) {
                case 4:
                    byte[] firmwareVersion = this.mAccFirmwareVersion;
                    tokenByte[4] = firmwareVersion[0];
                    tokenByte[5] = firmwareVersion[1];
                    tokenByte[6] = firmwareVersion[2];
                    break;
                case 5:
                    byte[] hardwareVersion = this.mAccHardwareVersion;
                    tokenByte[4] = hardwareVersion[0];
                    tokenByte[5] = hardwareVersion[1];
                    tokenByte[6] = hardwareVersion[2];
                    break;
                case 6:
                    byte[] manufacturerBuf = this.mAccManuFacturer.getBytes("utf-8");
                    for (int i = 0; i < manufacturerBuf.length; i++) {
                        tokenByte[i + 4] = manufacturerBuf[i];
                    }
                    tokenByte[manufacturerBuf.length + 4] = 0;
                    break;
                case 7:
                    byte[] modelNumBuf = this.mAccModelNum.getBytes("utf-8");
                    for (int i = 0; i < modelNumBuf.length; i++) {
                        tokenByte[i + 4] = modelNumBuf[i];
                    }
                    tokenByte[modelNumBuf.length + 4] = 0;
                    break;
                case 8:
                    byte[] serialNumBuf = this.mAccSerialNum.getBytes("utf-8");
                    for (int i = 0; i < serialNumBuf.length; i++) {
                        tokenByte[i + 4] = serialNumBuf[i];
                    }
                    tokenByte[serialNumBuf.length + 4] = 0;
                    break;
                default:
                    StringBuilder sb = new StringBuilder();
                    sb.append("invalid acc info type:");
                    sb.append(this.mAccInfoType);
                    throw new AccessoryParamException(sb.toString());
            }
        } else {
            byte[] accRFCertificationMask = CommonTools.intToByteArray(this.mAccRFCertificationMask, CommonTools.BYTE_ORDER.BIG_ENDIAN);
            tokenByte[4] = accRFCertificationMask[0];
            tokenByte[5] = accRFCertificationMask[1];
            tokenByte[6] = accRFCertificationMask[2];
            tokenByte[7] = accRFCertificationMask[3];
        }
        return tokenByte;
    }
}
