/*
 * Builds and parses link-layer packets with a fixed 9-byte header: the start bytes 0xFF 0x5A, a
 * two-byte length, a control byte, sequence and acknowledgement numbers, a session byte and a
 * header checksum. Parsing goes through parse, which reads and verifies the header. When bytes
 * follow the header, parse then hands the whole array to the onPayloadParse hook before checking
 * the trailing payload checksum. Serializing goes through toByteArray, which asks subclasses for
 * body bytes via getParameterData and appends them, plus a checksum, after the header. Both
 * directions use the same sum-and-negate checksum.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.IMessage;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.Formatter;

public class LinkPacket extends IMessage {
    /**
     * Bytes 0..8 form the header; a payload, when present, starts at index 9, and the packet's
     * final byte is the payload checksum.
     */
    public static final int LINK_PACKET_HEADER_LENGTH = 9;
    private static final String TAG = "LinkPacket";
    /**
     * Second start-of-packet byte, 0x5A.
     */
    public static final byte mSopLSB = 90;
    /**
     * First start-of-packet byte, 0xFF, held as signed -1.
     */
    public static final byte mSopMSB = -1;
    private ControlByte mControlByte;
    /**
     * Read from byte 8 during parse; toByteArray writes the checksum into its output without
     * storing it here.
     */
    private byte mHeaderChecksum;
    private Unsigned1Byte mPAN;
    private Unsigned1Byte mPSN;
    /**
     * Set only by parse from the header's length field; stays 0 on packets that are only built.
     */
    private int mPacketLength = 0;
    /**
     * Filled only by parsePayload; stays 0 for packets without a body and for packets that are
     * only built.
     */
    private byte mPayloadChecksum;
    private byte mSessionId;

    /**
     * Sums bytes 0..7 modulo 256 and returns the two's-complement negation, so the nine header
     * bytes including the checksum sum to 0 mod 256. Example: if bytes 0..7 sum to 0x2A5, the low
     * byte 0xA5 (165) gives 256-165=91, i.e. 0x5B. A zero sum yields 256, which the byte cast
     * turns into 0.
     */
    private byte calcHeaderChecksum(byte[] data) {
        byte checksum = 0;
        for (int i = 0; i < 8; i++) {
            checksum = (byte) ((data[i] + checksum) & 255);
        }
        return (byte) (256 - (checksum & 255));
    }

    /**
     * Same negated sum as the header checksum, but over indices from offset up to, not including,
     * length, so length is an end index rather than a count. A received packet is checked with (9,
     * data.length-1); a packet being built passes (0, data.length) over the bare body.
     */
    private byte calcPayloadChecksum(byte[] data, int offset, int length) {
        byte checksum = 0;
        for (int i = offset; i < length; i++) {
            checksum = (byte) ((data[i] + checksum) & 255);
        }
        return (byte) (256 - (checksum & 255));
    }

    /**
     * Relies on mHeaderChecksum already holding byte 8, so it must run after parseHeader has
     * stored that field.
     */
    private void checkHeadChecksum(byte[] data) throws ProtocolDataParserException {
        byte calcCheck = calcHeaderChecksum(data);
        if (this.mHeaderChecksum == calcCheck) {
            return;
        }
        Formatter formatter = new Formatter();
        // The "expected" value is the byte stored in the packet and "actual" is the computed one;
        // %x prints a negative Byte in its unsigned form, e.g. -91 as a5.
        String errInfo = formatter.format("header checksum, expected:0x%x,actual:0x%x", Byte.valueOf(this.mHeaderChecksum), Byte.valueOf(calcCheck)).toString();
        formatter.close();
        throw new ProtocolDataParserException("Header Checksum error:" + errInfo);
    }

    /**
     * Covers indices 9 through data.length-2: everything after the header except the trailing
     * checksum byte itself.
     */
    private void checkPayloadChecksum(byte[] data) throws ProtocolDataParserException {
        byte calcCheck = calcPayloadChecksum(data, 9, data.length - 1);
        if (this.mPayloadChecksum == calcCheck) {
            return;
        }
        Formatter formatter = new Formatter();
        String errInfo = formatter.format("Payload checksum, expected:0x%x,actual:0x%x", Byte.valueOf(this.mPayloadChecksum), Byte.valueOf(calcCheck)).toString();
        formatter.close();
        throw new ProtocolDataParserException("Payload Checksum error:" + errInfo);
    }

    /**
     * True for anything longer than the 9-byte header; a header-only packet also has no payload
     * checksum byte.
     */
    public static boolean hasPayload(byte[] data) {
        return data.length > 9;
    }

    /**
     * Checks only the two start bytes at offset; the caller must ensure that offset+1 lies inside
     * the array.
     */
    public static boolean isLinkPacket(byte[] data, int offset) {
        return data[offset] == -1 && data[offset + 1] == 90;
    }

    /**
     * Requires at least 9 bytes. The start bytes are rejected before any field is read, and the
     * checksum is verified last, so a failed check still leaves the fields assigned.
     */
    private void parseHeader(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
        if (data[0] != -1 || data[1] != 90) {
            Formatter formatter = new Formatter();
            String errInfo = formatter.format("0x%x 0x%x", Byte.valueOf(data[0]), Byte.valueOf(data[1])).toString();
            formatter.close();
            throw new ProtocolDataParserException("sop error, expect 0xFF 0x5A, actual is " + errInfo);
        }
        // Any AccessoryParamException from the length parse propagates before the header checksum
        // is checked.
        this.mPacketLength = parseLengthFromPacket(data, 0);
        this.mControlByte = new ControlByte(data[4]);
        // Masking with 255 turns the signed byte into 0..255, e.g. -1 becomes 255.
        this.mPSN = new Unsigned1Byte((short) (data[5] & 255));
        this.mPAN = new Unsigned1Byte((short) (data[6] & 255));
        this.mSessionId = data[7];
        this.mHeaderChecksum = data[8];
        checkHeadChecksum(data);
    }

    /**
     * Combines byte offset+2 (high) and byte offset+3 (low) big-endian; e.g. 0x01 0x0E gives 270.
     * The value goes to Unsigned2Byte with 9 and 65535, the same pair toByteArray uses, where a
     * failure is logged as an invalid length.
     */
    public static int parseLengthFromPacket(byte[] mRecPayload, int offset) throws AccessoryParamException {
        Unsigned2Byte packetLength = new Unsigned2Byte(9, 65535, ((mRecPayload[offset + 3] & 255) & 255) | ((mRecPayload[offset + 2] << 8) & 65280));
        return packetLength.getValue();
    }

    /**
     * onPayloadParse sees the full array, header included, before the payload checksum is read or
     * verified, so a subclass runs on unverified bytes and a mismatch is thrown only afterwards.
     */
    private void parsePayload(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
        if (hasPayload(data)) {
            onPayloadParse(data);
            this.mPayloadChecksum = data[data.length - 1];
            checkPayloadChecksum(data);
        }
    }

    /**
     * Logs the header fields at info level. mControlByte, mPSN and mPAN are each dereferenced, so
     * they must be set first by parse or by the setters.
     */
    public void dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("Total Length:");
        sb.append(this.mPacketLength);
        sb.append(" bytes");
        sb.append("\n");
        sb.append("Control Byte:");
        Formatter controlByteFormatter = new Formatter();
        sb.append(controlByteFormatter.format("0x%02X", Byte.valueOf(this.mControlByte.toByteArray()[0])).toString());
        controlByteFormatter.close();
        sb.append("\n");
        sb.append("Sequence Number:");
        Formatter psnFormatter = new Formatter();
        sb.append(psnFormatter.format("0x%02X", Short.valueOf(this.mPSN.getValue())).toString());
        psnFormatter.close();
        sb.append("\n");
        sb.append("Ack Number:");
        Formatter panFormatter = new Formatter();
        sb.append(panFormatter.format("0x%02X", Short.valueOf(this.mPAN.getValue())).toString());
        panFormatter.close();
        sb.append("\n");
        sb.append("Session Identifier:");
        sb.append((int) this.mSessionId);
        sb.append("\n");
        Trace.i(TAG, sb.toString());
    }

    public ControlByte getControlByte() {
        return this.mControlByte;
    }

    public byte getHeaderChecksum() {
        return this.mHeaderChecksum;
    }

    public Unsigned1Byte getPacketAcknowledgementNumber() {
        return this.mPAN;
    }

    public int getPacketLength() {
        return this.mPacketLength;
    }

    public Unsigned1Byte getPacketSequenceNumber() {
        return this.mPSN;
    }

    /**
     * The default body is null, which makes toByteArray emit a header-only 9-byte packet;
     * subclasses return their body bytes here.
     */
    protected byte[] getParameterData() {
        return null;
    }

    public byte getPayloadChecksum() {
        return this.mPayloadChecksum;
    }

    public byte getSessionIdentifier() {
        return this.mSessionId;
    }

    /**
     * Empty hook for subclasses to decode the body; it receives the whole packet, so body bytes
     * start at index 9.
     */
    protected void onPayloadParse(byte[] data) throws AccessoryParamException, ProtocolDataParserException {
    }

    /**
     * Final so the header-then-payload order stays fixed; a bad header throws before any payload
     * handling.
     */
    protected final void parse(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
        parseHeader(data);
        parsePayload(data);
    }

    @Override // com.solvatro.midware.iPod.iAP2.IMessage
    public void setControByte(ControlByte ctrlByte) {
        this.mControlByte = ctrlByte;
    }

    @Override // com.solvatro.midware.iPod.iAP2.IMessage
    public void setPacketAcknowledgementNumber(Unsigned1Byte pan) {
        this.mPAN = pan;
    }

    @Override // com.solvatro.midware.iPod.iAP2.IMessage
    public void setPacketSequenceNumber(Unsigned1Byte psn) {
        this.mPSN = psn;
    }

    public void setSessionIdentifier(byte id) {
        this.mSessionId = id;
    }

    /**
     * Writes the header fields first and computes the header checksum once bytes 0..7 are in
     * place, then copies the body and adds its checksum, computed over the body array alone.
     * Example: a 4-byte body gives size 14, which goes into the length field, and puts the payload
     * checksum at index 13. Returns null if Unsigned2Byte rejects the size. The control byte, PSN
     * and PAN must be set beforehand.
     */
    @Override // com.solvatro.midware.iPod.iAP2.IMessage
    public byte[] toByteArray() {
        byte[] data = getParameterData();
        int size = 9;
        if (data != null) {
            // One extra byte holds the trailing payload checksum.
            size = 9 + data.length + 1;
        }
        byte[] result = new byte[size];
        result[0] = -1;
        result[1] = 90;
        byte[] bytes;
        try {
            bytes = new Unsigned2Byte(9, 65535, size).toByteArray();
        } catch (AccessoryParamException e) {
            Trace.d(TAG, "[toByteArray]length is invalid!");
            return null;
        }
        result[2] = bytes[0];
        result[3] = bytes[1];
        result[4] = this.mControlByte.toByteArray()[0];
        result[5] = this.mPSN.toByteArray()[0];
        result[6] = this.mPAN.toByteArray()[0];
        result[7] = this.mSessionId;
        // Must follow the writes above, because calcHeaderChecksum reads indices 0..7 of result.
        result[8] = calcHeaderChecksum(result);
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                result[i + 9] = data[i];
            }
            result[9 + data.length] = calcPayloadChecksum(data, 0, data.length);
        }
        return result;
    }
}
