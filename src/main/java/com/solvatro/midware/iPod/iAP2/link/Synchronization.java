/*
 * Builds or parses the link synchronization packet that carries the link parameters and the
 * session list. The outgoing constructor marks the control byte as SYN, fills mLinkParameter from
 * DefaultLinkParam and adds the sessions. The incoming constructor hands the raw bytes to parse,
 * and onPayloadParse fills the same object from them. getParameterData serializes mLinkParameter
 * as the parameter bytes, and getLinkParameter exposes it to callers in both cases.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.FunctionMode;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.LinkParameter;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.security.InvalidParameterException;

/**
 * Description:<br>
 * <br>
 * Synchronization Payload<br>
 * <br>
 *
 */
public class Synchronization extends LinkPacket {
    /**
     * Defaults used by the outgoing constructor; MAX_PACKET_SIZE 0x1000 is 4096.
     */
    public static class DefaultLinkParam {
        public static final byte LINK_VERSION = 0x01;
        public static final byte MAX_NUM_OF_OUTSTANDING_PACKETS = 0x05;
        public static final short MAX_PACKET_SIZE = 0X1000;
        public static final short RETRANSIMISSION_TIMEOUT_MS = 2000;
        public static final short CUMULATIVE_ACK_TIMEOUT_MS = 90;
        public static final byte MAX_NUM_OF_RETRNSMISSION = 30;
        public static final byte MAX_CUMULATIVE_ACKS = 0x05;

        /**
         * Each session is built from a distinct first byte, its session type value and 0x01.
         */
        public static final LinkParameter.Session CONTROL_SESSION = new LinkParameter.Session((byte) 0x0A, LinkParameter.SessionType.CONTROL.value(), (byte) 0x01);
        public static final LinkParameter.Session FILE_TRANSFER_SESSION = new LinkParameter.Session((byte) 0x0B, LinkParameter.SessionType.FILE_TRANSFER.value(), (byte) 0x01);
        public static final LinkParameter.Session EXTERNAL_ACCESSORY_SESSION = new LinkParameter.Session((byte) 0x0C, LinkParameter.SessionType.EXTERNAL_ACCESSORY.value(), (byte) 0x01);
    }


    private static final String TAG = "Synchronization";

    /**
     * Initialized at declaration, so the object exists before either constructor body runs,
     * including before parse fills it.
     */
    private LinkParameter mLinkParameter = new LinkParameter();

    /**
     * Builds a link synchronization packet with the default link parameters.
     *
     * @param session the control session; the file transfer session is added in iPod mode
     */
    public Synchronization(final LinkParameter.Session session) throws AccessoryParamException {
        setControByte(new ControlByte().setSYN());

        mLinkParameter.setLinkVersion(DefaultLinkParam.LINK_VERSION);
        mLinkParameter.setMaxNumOfOutstandingPackets(DefaultLinkParam.MAX_NUM_OF_OUTSTANDING_PACKETS);
        mLinkParameter.setMaxPacketLengthBytes(DefaultLinkParam.MAX_PACKET_SIZE);
        mLinkParameter.setRetransmissionTimeoutMS(DefaultLinkParam.RETRANSIMISSION_TIMEOUT_MS);
        // The cumulative ACK timeout is set together with the retransmission timeout, and max
        // cumulative ACKs together with max outstanding packets; onPayloadParse pairs the parsed
        // values the same way.
        mLinkParameter.setCumulativeACKTimeoutMS(DefaultLinkParam.CUMULATIVE_ACK_TIMEOUT_MS, DefaultLinkParam.RETRANSIMISSION_TIMEOUT_MS);
        mLinkParameter.setMaxNumOfRetransmissions(DefaultLinkParam.MAX_NUM_OF_RETRNSMISSION);
        mLinkParameter.setMaxCumulativeAcknowledgments(DefaultLinkParam.MAX_CUMULATIVE_ACKS, DefaultLinkParam.MAX_NUM_OF_OUTSTANDING_PACKETS);

        // A null session throws the unchecked InvalidParameterException, so no packet is built
        // without a session. The given session is always added first, and the file transfer
        // session follows only when FunctionMode reports IPOD.
        if (session != null) {
            mLinkParameter.addSession(session);

            // file transfer session only in iPod mode
            if (FunctionMode.getIPodEventType() == IPodDataTransfer.IPodEventType.IPOD) {
                mLinkParameter.addSession(DefaultLinkParam.FILE_TRANSFER_SESSION);
            }
        } else {
            throw new InvalidParameterException("Control Session is null!");
        }
    }

    /**
     * Reads the payload.
     *
     * @throws AccessoryParamException
     */
    public Synchronization(final byte[] payload) throws ProtocolDataParserException, AccessoryParamException {
        parse(payload);
    }

    @Override
    public void dump() {
        super.dump();
        // Base packet fields are printed first, then the link parameters.
        mLinkParameter.dump();
    }

    public LinkParameter getLinkParameter() {
        return mLinkParameter;
    }

    @Override
    protected byte[] getParameterData() {
        return mLinkParameter.toByteArray();
    }

    @Override
    protected void onPayloadParse(byte[] payload) throws AccessoryParamException {
        // Link parameter fields start at byte 9 of the payload and take 10 bytes in this order:
        // version, max outstanding packets, max packet length (2), retransmission timeout (2),
        // cumulative ACK timeout (2), max retransmissions and max cumulative ACKs. The offset
        // therefore ends at 19.
        int offset = 9;
        mLinkParameter.setLinkVersion(payload[offset]);
        offset += 1;

        mLinkParameter.setMaxNumOfOutstandingPackets(payload[offset]);
        offset += 1;

        // The two bytes fill the low half of a four-byte int whose high bytes are zero.
        int maxPackLen = CommonTools.byteToInt((byte) 0, (byte) 0, payload[offset], payload[offset + 1]);
        mLinkParameter.setMaxPacketLengthBytes(maxPackLen);
        offset += 2;

        int retransmissionTimeout = CommonTools.byteToInt((byte) 0, (byte) 0, payload[offset], payload[offset + 1]);
        mLinkParameter.setRetransmissionTimeoutMS(retransmissionTimeout);
        offset += 2;

        int cumulativeAckTimeout = CommonTools.byteToInt((byte) 0, (byte) 0, payload[offset], payload[offset + 1]);
        mLinkParameter.setCumulativeACKTimeoutMS(cumulativeAckTimeout, retransmissionTimeout);
        offset += 2;

        mLinkParameter.setMaxNumOfRetransmissions(payload[offset]);
        offset += 1;

        // payload[10] is the max outstanding packets value read above, passed as the second
        // argument to match the constructor's pairing.
        mLinkParameter.setMaxCumulativeAcknowledgments(payload[offset], payload[10]);
        offset += 1;

        // remaining bytes hold 3-byte session entries
        final int sessionCount = (Math.min(getPacketLength(), payload.length) - offset) / 3;
        LinkParameter.Session session;
        for (int i = 0; i < sessionCount; i++) {
            session = new LinkParameter.Session(payload[offset + i * 3], payload[offset + 1 + i * 3], payload[offset + 2 + i * 3]);
            mLinkParameter.addSession(session);
        }
    }
}
