/*
 * Builds and parses framed accessory packets made of a start byte 0x55, a payload length, a lingo
 * ID, a command ID, an optional two-byte transaction ID, command parameters and a checksum. The
 * payload length is either one byte or a 0x00 marker followed by two bytes. To send a packet, a
 * subclass is built with its lingo ID, its fields are set, calcSpecialField derives the length and
 * checksum, and toByteArray writes the bytes. To receive one, the byte-array constructor walks the
 * packet through hooks that subclasses override for the command ID width and the parameter data.
 * It then recomputes length and checksum with the same code and throws on any mismatch. Whether
 * transaction IDs are present is one static flag shared by every instance.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

abstract public class AccessoryLingoes {

    private static final String TAG = "AccessoryLingoes";
    public static final byte LINGO_ID_GENERAL = 0x00;
    public static final byte LINGO_ID_SIMPLE_REMOTE = 0x02;
    public static final byte LINGO_ID_DISPLAY_REMOTE = 0x03;
    public static final byte LINGO_ID_EXTENDED_INTERFACE = 0x04;
    public static final byte LINGO_ID_DIGITAL_AUDIO = 0x0a;
    public static final byte START_OF_PACKET = 0x55;
    /**
     * -1 marks an unset field. Stored in the byte lingo ID it is 0xFF, and in the short command ID
     * it is 0xFFFF, so those values also count as unset in isReadyToCalc.
     */
    public static final int INVALID_VALUE = -1;

    protected static final int LENGTH_OF_LINGO_ID = 1;//#lingo id的长度

    private byte mStartByte = START_OF_PACKET;
    /**
     * Counts only the lingo ID, command ID, transaction ID and parameters, not the start byte, the
     * length bytes or the checksum. It stays -1 until calcPayloadLength runs.
     */
    private int mPayloadLength = INVALID_VALUE;
    private byte mLingoID = INVALID_VALUE;
    private short mCommandID = INVALID_VALUE;
    /**
     * Replaced by TransactionIDs.generate() when building, and by the packet's value when parsing
     * with the flag on; otherwise it stays 0.
     */
    private short mTransactionID = 0x0000;
    private byte[] mCommandParam = null;
    private byte mChecksum = 0x00;
    /**
     * Decides how the length is encoded in toByteArray and in the checksum. Nothing here switches
     * the mode by size, and in small mode a length above 255 keeps only its low eight bits.
     */
    PacketMode mPacketMode = PacketMode.PACKET_SMALL;
    //是否支持Transaction ID，默认是支持的
    private static boolean mSupportTransactionID = true;

    //#payload length 除去checksum
    public enum PacketMode {

        PACKET_SMALL, PACKET_LARGE;

        private static final byte LENGTH_MARKER = (byte) 0x00;//#若payload包含最多2个字节的data，
        // 则该值为0x00,大于两个字节的data，当返回extended format

        PacketMode() {
        }

        /**
         * Small mode returns the length cast to one byte, so 300 becomes 0x2C. Large mode returns
         * the 0x00 marker and then the length as a big-endian short. The marker adds nothing to
         * the checksum sum, and parse uses a leading 0x00 to tell the two forms apart.
         */
        public byte[] genPayloadLengthByteArray(int payloadLength) {
            if (this == PACKET_SMALL)//#payload 的总长度，0x00都是在长格式是才使用，如果是短格式是固定占用一个字节
                return new byte[]{(byte) payloadLength};
            else if (this == PACKET_LARGE) {
                byte[] lengthBytes = CommonTools.shortToByteArray((short) payloadLength, CommonTools
                        .BYTE_ORDER.BIG_ENDIAN);
                return new byte[]{LENGTH_MARKER, lengthBytes[0], lengthBytes[1]};
            } else {
                Trace.e(TAG, "That's impossible!");
                return null;
            }
        }
    }

    /**
     * Because the flag is static, changing it alters the layout, payload length and checksum of
     * every packet built or parsed afterwards, in any instance.
     */
    public static void enableTransactionID(boolean isEnabled) {
        synchronized (AccessoryLingoes.class) {
            AccessoryLingoes.mSupportTransactionID = isEnabled;
        }
    }

    public static boolean isSupportTransactionID() {
        synchronized (AccessoryLingoes.class) {
            return AccessoryLingoes.mSupportTransactionID;
        }
    }

    /***
     * 构造方法
     *
     * @param lingoID 具体LingID值
     */
    public AccessoryLingoes(byte lingoID) {
        // Length and checksum stay unset until calcSpecialField is called.
        mLingoID = lingoID;
        mTransactionID = TransactionIDs.generate();
    }

    public AccessoryLingoes(byte[] packet) throws ProtocolDataParserException {
        // Both the prepare hook and the parse hooks run inside this base constructor, before any
        // subclass field initializer or constructor body. Overrides therefore see subclass fields
        // at their default values.
        prepareBeforeParse();
        parse(packet);
    }

    /**
     * Empty by default; a subclass can override it to reset its own state before parsing starts.
     */
    protected void prepareBeforeParse() {

    }

    /**
     * parse data to this class.
     */
    private void parse(byte[] packet) throws ProtocolDataParserException {
        int currentUnreadPosition = 0;   //记录当前读取到第几个字节

        // At least the start byte and the first length byte must be present.
        ensureAvailable(packet, currentUnreadPosition, 2);
        //check SOP 检查帧头
        mStartByte = packet[currentUnreadPosition];
        if (mStartByte != START_OF_PACKET) {
            throw new ProtocolDataParserException(
                    "SOP byte error, expect 0x55, actual:" + mStartByte);
        }
        currentUnreadPosition++;

        //PayloadLength (按帧头的不同情况，存在一到三个字节 )
        short payloadLength;
        // A non-zero first length byte is the whole length in small form, while 0x00 introduces
        // the large form. The mode is recorded so that the recomputed length and checksum use the
        // same encoding as the received bytes.
        if (packet[currentUnreadPosition] != 0x00) {
            //short format
            setPacketMode(PacketMode.PACKET_SMALL);
            payloadLength = CommonTools.byteToShort((byte) 0x00, packet[currentUnreadPosition]);
            ++currentUnreadPosition;
        } else {
            setPacketMode(PacketMode.PACKET_LARGE);
            // Checks that the marker and both length bytes exist before reading them.
            ensureAvailable(packet, currentUnreadPosition, 3);
            payloadLength = CommonTools
                    .byteToShort(packet[currentUnreadPosition + 1], packet[currentUnreadPosition + 2]);
            currentUnreadPosition += 3;
        }
        //LingoID (一个字节)
        ensureAvailable(packet, currentUnreadPosition,
                LENGTH_OF_LINGO_ID + getCommandIDByteArray().length);
        currentUnreadPosition = parseLingoID(packet, currentUnreadPosition);
        //Command ID (不同的LingoID长度不同)
        //这里默认LingoID,CommandID的读取是由子类解析的。Command之后的字节长度由PayloadLength确定
        //这里，设定PayloadLength的长度，Length即是LingoID的长度+CommandID的长度+TransactionID的长度+CommandParam的长度
        currentUnreadPosition = parseCommandID(packet, currentUnreadPosition);
        // Must run after the lingo and command IDs are known and before the transaction ID is
        // read. It may switch the shared flag off, which applies to this packet and to all later
        // ones.
        checkIfSupportTransactionID(payloadLength, getLingoID(), getCommandID());

        //Transaction ID (两个字节)
        if (isSupportTransactionID()) {
            ensureAvailable(packet, currentUnreadPosition, 2);
            setTransactionID(CommonTools.byteToShort(packet[currentUnreadPosition],
                    packet[currentUnreadPosition + 1]));
            currentUnreadPosition += 2;
        }

        //Command parameter 前面读取到的字节数，加上Command parameters的字节数，等于PayloadLength-1 那这里可以直接算出Command parameters的字节数
        int commandParamLen = getCommandParamLength(payloadLength);
        if (commandParamLen > 0) {
            ensureAvailable(packet, currentUnreadPosition, commandParamLen);
            mCommandParam = new byte[commandParamLen];
            // The copy does not advance the position; parseCommandParam has to return the offset
            // of the checksum byte.
            System.arraycopy(packet, currentUnreadPosition, this.mCommandParam, 0, commandParamLen);
        } else {
            mCommandParam = new byte[0];
            Trace.d(TAG, "");
        }

        //Command-specific data handle:Command-specific data
        //这里，parseCommandParam是由子类重载的，针对有可变数据在Command parameter 中的子类做特殊处理
        currentUnreadPosition = parseCommandParam(packet, currentUnreadPosition);

        //check Checksum 检查校验位
        ensureAvailable(packet, currentUnreadPosition, 1);
        // The received checksum is kept aside because calcSpecialField overwrites the stored
        // length and checksum with values recomputed from the parsed fields.
        byte checksum = packet[currentUnreadPosition];
        //重计算一些特殊的值，比如datagram里面的Name String Length,Payload Length等
        try {
            // calcSpecialField is overridable and reads getCommandParam. A subclass that rebuilds
            // its parameters must produce the same bytes it parsed, or the comparisons below
            // throw.
            if (!calcSpecialField()) {
                throw new ProtocolDataParserException("calc special field!");
            }
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolDataParserException(e);
        } catch (AccessoryParamException e) {
            throw new ProtocolDataParserException(e);
        }

        //验证Length有没有问题
        if (getPayloadLength() != payloadLength) {
            // A mismatch here means the declared length disagrees with the fields, for example
            // when getCommandParam returns a different number of bytes than were parsed.
            throw new ProtocolDataParserException(
                    "verify payload length failed!expected:" + payloadLength + ",actual:" +
                            getPayloadLength());
        }

        if (getChecksum() != checksum)
            throw new ProtocolDataParserException(
                    "verify checksum length failed!expected:" + checksum + ",actual:" +
                            getChecksum());

    }

    /**
     * Compares packet.length - offset with count instead of adding offset + count, so a large
     * count cannot overflow. For example, a 5-byte packet with offset 4 and count 2 has 1 byte
     * left and throws.
     */
    private static void ensureAvailable(byte[] packet, int offset, int count)
            throws ProtocolDataParserException {
        if (packet == null || offset < 0 || count < 0 || packet.length - offset < count) {
            throw new ProtocolDataParserException(
                    "packet too short, need " + count + " bytes at offset " + offset);
        }
    }

    //General lingo的ACK，payload长度为4时，表示不使用Transaction ID
    private void checkIfSupportTransactionID(int payloadTotalLength, int lingoID, int commandID) {
        // Only a General lingo ACK with payload length 4 turns the flag off; 4 leaves room for the
        // lingo ID, the command ID and two parameter bytes. Nothing here turns the flag back on,
        // so later packets stay without transaction IDs until enableTransactionID(true) is called.
        if (lingoID == this.LINGO_ID_GENERAL && commandID == GeneralLingo.CMD_ACK) {
            if (payloadTotalLength == 4) {
                enableTransactionID(false);
            }

        }
    }

    /**
     * 读取LingoID
     */
    protected int parseLingoID(byte[] packet, int currentUnreadPosition) throws
            ProtocolDataParserException {
        // Returns the offset just past the lingo byte; overrides must also return the next unread
        // offset.
        this.setLingoID(packet[currentUnreadPosition]);
        return ++currentUnreadPosition;
    }

    /**
     * 读取CommandID
     */
    protected int parseCommandID(byte[] packet, int currentUnreadPosition) {
        // The byte is sign-extended into the short, so command bytes 0x80 to 0xFF are stored as
        // negative values. getCommandIDByteArray casts back, so the byte written out is unchanged.
        this.setCommandID((short) packet[currentUnreadPosition]);
        return ++currentUnreadPosition;
    }

    /**
     * 读取CommandParam
     */
    protected int parseCommandParam(byte[] packet, int currentUnreadPosition) throws
            ProtocolDataParserException {
        //#在子类中重写
        return currentUnreadPosition + (mCommandParam == null ? 0 : mCommandParam.length);
    }

    /**
     * 获取CommandParam的长度
     */
    private int getCommandParamLength(int payloadLength) {
        // Mirrors the sum in calcPayloadLength, so the parsed parameters plus the header fields
        // add back up to the declared length.
        return payloadLength - LENGTH_OF_LINGO_ID - getCommandIDByteArray().length -
                (isSupportTransactionID() ? 2 : 0);
    }

    /**
     * 读取CommandParam
     */
    protected byte[] getCommandParam() throws UnsupportedEncodingException,
            AccessoryParamException {
        // Returns the stored array; parse fills it, and subclasses may override this to build
        // parameters from their own fields. toByteArray, calcPayloadLength and calcChecksum each
        // call it, so it must give the same bytes every time.
        return mCommandParam;
    }

    /**
     * 返回CommandID具体内容的字节数组
     */
    protected byte[] getCommandIDByteArray() {
        // The length of this array, not only its value, sizes the parse check, the parameter
        // length, the payload length and the output packet.
        return new byte[]{(byte) this.mCommandID};
    }

    protected void setLingoID(byte lingoID) {
        mLingoID = lingoID;
    }

    protected void setCommandID(short commandID) {
        this.mCommandID = commandID;
    }

    /**
     * Only calcPayloadLength sets the length.
     */
    private void setPayloadLength(int length) {
        mPayloadLength = length;
    }

    public void setTransactionID(short transactionID) {
        this.mTransactionID = transactionID;
    }

    public void setPacketMode(PacketMode packetMode) {
        this.mPacketMode = packetMode;
    }

    /**
     * 对数据进行拼装
     */
    public byte[] toByteArray() throws UnsupportedEncodingException, AccessoryParamException {
        // Writes the stored length and checksum as they are. calcSpecialField must run after the
        // fields are set and before this, with the same packet mode and transaction ID flag, or
        // the written length and checksum won't match the bytes.
        byte[] packetLengthByteArray = mPacketMode.genPayloadLengthByteArray(mPayloadLength);
        int packetLengthByteLength = packetLengthByteArray == null ? 0 : packetLengthByteArray.length;

        byte[] commandIDByteArray = getCommandIDByteArray();
        int commandIDLength = commandIDByteArray.length;

        int transactionIDLength = (isSupportTransactionID() ? 2 : 0);
        byte[] commandParam = getCommandParam();
        int commandParamLength = commandParam == null ? 0 : commandParam.length;

        int length = 1//#sop(每一条命令的帧头都是0x55，长度为1个字节)
                + packetLengthByteLength//#长度，1~3个字节
                + LENGTH_OF_LINGO_ID//#lingoid id的长度1个字节
                + commandIDLength//#commandid length
                + transactionIDLength//#transactionid length
                + commandParamLength//#command param
                + 1;//#checksum
        // For example, a small General ACK without a transaction ID and with two parameter bytes
        // gives 1 + 1 + 1 + 1 + 0 + 2 + 1 = 7 bytes.
        byte[] packet = new byte[length];
        int curPos = 0;

        packet[curPos++] = mStartByte;
        for (int i = 0; i < packetLengthByteLength; i++)
            packet[curPos + i] = packetLengthByteArray[i];

        curPos += packetLengthByteLength;
        packet[curPos++] = mLingoID;

        for (int i = 0; i < commandIDLength; i++)
            packet[curPos + i] = commandIDByteArray[i];

        curPos += commandIDLength;
        if (isSupportTransactionID()) {
            byte[] transactionIDByteArray = CommonTools.shortToByteArray(mTransactionID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
            packet[curPos + 0] = transactionIDByteArray[0];
            packet[curPos + 1] = transactionIDByteArray[1];
            curPos += 2;
        }

        for (int i = 0; i < commandParamLength; i++)
            packet[curPos + i] = commandParam[i];
        curPos += commandParamLength;

        // The checksum takes the last slot; curPos equals length - 1 here.
        packet[curPos + 0] = mChecksum;

        return packet;
    }

    /**
     * The length must be computed before the checksum, because the checksum sums the encoded
     * length bytes.
     */
    protected boolean calcSpecialField() throws UnsupportedEncodingException,
            AccessoryParamException {
        if (!calcPayloadLength()) {
            Trace.e(TAG, "calc payload length failed, that's impossible!!!");
            return false;
        }
        if (!calcChecksum()) {
            Trace.e(TAG, "calc checksum failed, that's impossible!!!");
            return false;
        }
        return true;
    }

    private boolean calcPayloadLength() throws UnsupportedEncodingException, AccessoryParamException {
        // Returns false without touching the length while the lingo ID or the command ID is still
        // -1.
        if (!isReadyToCalc())
            return false;
        byte[] commandIDByteArray = getCommandIDByteArray();

        //#如果支持transaction ID则填充
        byte[] transactionIDByteArray;

        if (isSupportTransactionID()) {
            transactionIDByteArray = CommonTools.shortToByteArray(mTransactionID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        } else {
            transactionIDByteArray = new byte[0];
        }

        byte[] commandParam = getCommandParam();
        // For example, a one-byte command with transaction IDs on and three parameter bytes gives
        // 1 + 2 + 3 + 1 = 7.
        setPayloadLength(
                commandIDByteArray.length +
                        transactionIDByteArray.length +
                        (commandParam == null ? 0 : commandParam.length) /*payload值（data值）*/ +
                        LENGTH_OF_LINGO_ID/*#lingo id*/);
        return true;
    }

    private boolean calcChecksum() throws UnsupportedEncodingException, AccessoryParamException {
        if (mPayloadLength == INVALID_VALUE) return false;
        byte[] payloadLengthByteArray = mPacketMode.genPayloadLengthByteArray(mPayloadLength);
        byte[] commandIDByteArray = getCommandIDByteArray();
        byte[] transactionIDByteArray;
        byte[] commandParam = getCommandParam();
        // The sum wraps around in a byte, and only its low eight bits matter. The start byte is
        // not part of the sum.
        byte total = 0x00;

        if (payloadLengthByteArray != null) {
            for (byte b : payloadLengthByteArray) {
                total += b;
            }
        }

        for (byte b : commandIDByteArray) {
            total += b;
        }

        if (isSupportTransactionID()) {
            transactionIDByteArray = CommonTools.shortToByteArray(mTransactionID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
            for (byte b : transactionIDByteArray) {
                total += b;
            }
        }

        if (commandParam != null) {
            for (byte b : commandParam) {
                total += b;
            }
        }

        total += mLingoID;

        // Makes the covered bytes plus the checksum sum to 0 mod 256. Length 4, lingo 0x00,
        // command 0x02 and parameters 0x00 0x05 give a total of 0x0B, so the checksum is 0xF5. A
        // total of 0 gives 0x100, which the byte cast turns into 0x00.
        mChecksum = (byte) (0x100 - (total & 0xff));
        return true;
    }

    /**
     * 判断，是否已经准备好计算
     */
    private boolean isReadyToCalc() {
        return mLingoID != INVALID_VALUE && mCommandID != INVALID_VALUE;
    }

    public byte getStartByte() {
        return mStartByte;
    }

    public PacketMode getPacketMode() {
        return mPacketMode;
    }

    public int getPayloadLength() {
        return mPayloadLength;
    }

    public byte getLingoID() {
        return mLingoID;
    }

    public short getCommandID() {
        return mCommandID;
    }

    public short getTransactionID() {
        return mTransactionID;
    }

    public byte getChecksum() {
        return mChecksum;
    }
}
