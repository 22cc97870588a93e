/*
 * Holds link parameters plus an ordered list of sessions. Each numeric field is wrapped in
 * Unsigned1Byte or Unsigned2Byte, built with bounds that its setter chooses. toByteArray
 * serializes a 10-byte header followed by 3 bytes per session, and dump logs the same values. The
 * six numeric setters must all run before toByteArray or dump, because those fields start as null.
 * The cumulative-ack setters take their related limit as an argument rather than reading the
 * stored field.
 */
package com.solvatro.midware.iPod.iAP2;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;

public class LinkParameter {
    private static final String TAG = "LinkParameter";
    private Unsigned2Byte mCumulativeAckTimeoutMs;
    private byte mLinkVersion;
    private Unsigned1Byte mMaxCumulativeAcknowledgements;
    private Unsigned1Byte mMaxNumberOfOutstandingPackets;
    private Unsigned1Byte mMaxNumberOfRetransmissions;
    private Unsigned2Byte mMaxPacketLengthBytes;
    private Unsigned2Byte mRetransmissionTimeoutMs;
    private ArrayList<Session> mSessions;

    /**
     * One session entry, written to the wire as three raw bytes: identifier, type, version.
     */
    public static class Session {
        public final byte mSessionIdentifier;
        public final byte mSessionType;
        public final byte mSessionVersion;

        public Session(byte identifier, byte type, byte version) {
            this.mSessionIdentifier = identifier;
            this.mSessionType = type;
            this.mSessionVersion = version;
        }
    }

    /**
     * UNKNOWN is -1, which is 0xFF as an unsigned byte.
     */
    public enum SessionType {
        CONTROL((byte) 0),
        FILE_TRANSFER((byte) 1),
        EXTERNAL_ACCESSORY((byte) 2),
        UNKNOWN((byte) -1);
        
        private final byte mValue;

        private SessionType(byte value) {
            this.mValue = value;
        }

        public byte value() {
            return this.mValue;
        }

        /**
         * This is an instance method, so it needs some constant as receiver, but the receiver is
         * ignored. Any byte other than 0, 1 or 2 maps to UNKNOWN.
         */
        public SessionType valueToSessionType(byte value) {
            if (value == 0) {
                return CONTROL;
            }
            if (value == 1) {
                return FILE_TRANSFER;
            }
            if (value == 2) {
                return EXTERNAL_ACCESSORY;
            }
            return UNKNOWN;
        }
    }

    /**
     * Only the link version (1) and the empty session list have defaults.
     */
    public LinkParameter() {
        this.mMaxNumberOfOutstandingPackets = null;
        this.mMaxPacketLengthBytes = null;
        this.mRetransmissionTimeoutMs = null;
        this.mCumulativeAckTimeoutMs = null;
        this.mMaxNumberOfRetransmissions = null;
        this.mMaxCumulativeAcknowledgements = null;
        this.mLinkVersion = (byte) 1;
        this.mSessions = new ArrayList<>();
    }

    /**
     * Insertion order is kept and is the order used by toByteArray and dump. Duplicate types are
     * allowed, but the lookups below return only the first match.
     */
    public void addSession(Session session) {
        this.mSessions.add(session);
    }

    /**
     * Logs each numeric field as hex and decimal in one Trace.i call, and throws
     * NullPointerException if any numeric setter has not run.
     */
    public void dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("Link Version:");
        Formatter versionFormatter = new Formatter();
        // %02X on a negative Byte prints its unsigned form, so a version of -1 appears as "0xFF
        // (-1)".
        sb.append(versionFormatter.format("0x%02X (%d)", Byte.valueOf(this.mLinkVersion), Byte.valueOf(this.mLinkVersion)).toString());
        versionFormatter.close();
        sb.append("\n");
        sb.append("Maximum number of outstanding packets:");
        Formatter outstandingPacketsFormatter = new Formatter();
        sb.append(outstandingPacketsFormatter.format("0x%02X (%d)", Short.valueOf(this.mMaxNumberOfOutstandingPackets.getValue()), Short.valueOf(this.mMaxNumberOfOutstandingPackets.getValue())).toString());
        outstandingPacketsFormatter.close();
        sb.append("\n");
        sb.append("Maximum packet length:");
        Formatter packetLengthFormatter = new Formatter();
        sb.append(packetLengthFormatter.format("0x%02X (%d)", Integer.valueOf(this.mMaxPacketLengthBytes.getValue()), Integer.valueOf(this.mMaxPacketLengthBytes.getValue())).toString());
        packetLengthFormatter.close();
        sb.append("\n");
        sb.append("Retransmission Timeouts:");
        Formatter retransmissionTimeoutFormatter = new Formatter();
        sb.append(retransmissionTimeoutFormatter.format("0x%02X (%d)", Integer.valueOf(this.mRetransmissionTimeoutMs.getValue()), Integer.valueOf(this.mRetransmissionTimeoutMs.getValue())).toString());
        retransmissionTimeoutFormatter.close();
        sb.append("\n");
        sb.append("Cumulative Acknowledgments Timeouts:");
        Formatter cumulativeAckTimeoutFormatter = new Formatter();
        sb.append(cumulativeAckTimeoutFormatter.format("0x%02X (%d)", Integer.valueOf(this.mCumulativeAckTimeoutMs.getValue()), Integer.valueOf(this.mCumulativeAckTimeoutMs.getValue())).toString());
        cumulativeAckTimeoutFormatter.close();
        sb.append("\n");
        sb.append("Maximum number of retransmissions:");
        Formatter retransmissionsFormatter = new Formatter();
        sb.append(retransmissionsFormatter.format("0x%02X (%d)", Short.valueOf(this.mMaxNumberOfRetransmissions.getValue()), Short.valueOf(this.mMaxNumberOfRetransmissions.getValue())).toString());
        retransmissionsFormatter.close();
        sb.append("\n");
        sb.append("Maximum cumulative acknowledgments:");
        Formatter cumulativeAcksFormatter = new Formatter();
        sb.append(cumulativeAcksFormatter.format("0x%02X (%d)", Short.valueOf(this.mMaxCumulativeAcknowledgements.getValue()), Short.valueOf(this.mMaxCumulativeAcknowledgements.getValue())).toString());
        cumulativeAcksFormatter.close();
        sb.append("\n");
        // Sessions are listed with a zero-based index in the same order they were added.
        for (int i = 0; i < this.mSessions.size(); i++) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Session ");
            sb2.append(i);
            sb.append(sb2.toString());
            Session session = this.mSessions.get(i);
            sb.append("Session Identifier:");
            sb.append(session.mSessionIdentifier);
            sb.append("\n");
            sb.append("Session Type:");
            sb.append(session.mSessionType);
            sb.append("\n");
            sb.append("Session Version:");
            sb.append(session.mSessionVersion);
            sb.append("\n");
        }
        Trace.i(TAG, sb.toString());
    }

    public Unsigned2Byte getCumulativeAckTimeoutMs() {
        return this.mCumulativeAckTimeoutMs;
    }

    public byte getLinkVersion() {
        return this.mLinkVersion;
    }

    public Unsigned1Byte getMaxCulumativeAcknowledgements() {
        return this.mMaxCumulativeAcknowledgements;
    }

    public Unsigned1Byte getMaxNumOfOutstandingPackets() {
        return this.mMaxNumberOfOutstandingPackets;
    }

    public Unsigned1Byte getMaxNumOfRetransmissions() {
        return this.mMaxNumberOfRetransmissions;
    }

    public Unsigned2Byte getMaxPacketLengthBytes() {
        return this.mMaxPacketLengthBytes;
    }

    public Unsigned2Byte getRetransmissionMs() {
        return this.mRetransmissionTimeoutMs;
    }

    /**
     * Returns the identifier of the first session whose type byte equals the enum's value. It
     * returns 0 when none matches, which looks the same as a real identifier of 0.
     */
    public byte getSessionIdentifier(SessionType sessionType) {
        Iterator<Session> it = this.mSessions.iterator();
        while (it.hasNext()) {
            Session next = it.next();
            if (next.mSessionType == sessionType.value()) {
                return next.mSessionIdentifier;
            }
        }
        return 0;
    }

    /**
     * Uses the same first-match search as getSessionIdentifier and returns 0 when no session has
     * the type.
     */
    public byte getSessionVersion(SessionType sessionType) {
        Iterator<Session> it = this.mSessions.iterator();
        while (it.hasNext()) {
            Session next = it.next();
            if (next.mSessionType == sessionType.value()) {
                return next.mSessionVersion;
            }
        }
        return 0;
    }

    // The upper bound is half of the given retransmission timeout
    public void setCumulativeACKTimeoutMS(int timeoutMs, int retransmissionTimeoutMs) throws AccessoryParamException {
        // With a retransmissionTimeoutMs of 200, the bounds are 10 and 100. An odd value like 25
        // gives 12, because integer division rounds down.
        this.mCumulativeAckTimeoutMs = new Unsigned2Byte(10, retransmissionTimeoutMs / 2, timeoutMs);
    }

    public void setLinkVersion(byte version) {
        this.mLinkVersion = version;
    }

    public void setMaxCumulativeAcknowledgments(byte count, int maxOutstandingPackets) throws AccessoryParamException {
        // The upper bound is capped at 127 before the byte cast so it cannot wrap: 200 outstanding
        // packets give 127, and 5 gives 5. A byte count above 127 arrives here as a negative
        // short, for example (byte) 200 becomes -56.
        this.mMaxCumulativeAcknowledgements = new Unsigned1Byte((short) 0, (short) (byte) Math.min(127, maxOutstandingPackets), (short) count);
    }

    public void setMaxNumOfOutstandingPackets(byte count) throws AccessoryParamException {
        // The range is 1 to 127. Because the parameter is a byte, larger intended counts reach
        // Unsigned1Byte as negative values.
        this.mMaxNumberOfOutstandingPackets = new Unsigned1Byte((short) 1, (short) 127, (short) count);
    }

    public void setMaxNumOfRetransmissions(byte count) throws AccessoryParamException {
        // The range is 1 to 30 retransmissions.
        this.mMaxNumberOfRetransmissions = new Unsigned1Byte((short) 1, (short) 30, (short) count);
    }

    public void setMaxPacketLengthBytes(int length) throws AccessoryParamException {
        // The range is 24 to 65535 bytes, the full unsigned 16-bit span above 24.
        this.mMaxPacketLengthBytes = new Unsigned2Byte(24, 65535, length);
    }

    public void setRetransmissionTimeoutMS(int timeoutMs) throws AccessoryParamException {
        // The range is 20 to 65535 ms.
        this.mRetransmissionTimeoutMs = new Unsigned2Byte(20, 65535, timeoutMs);
    }

    /**
     * The array is 10 fixed bytes plus 3 per session, so two sessions give 16 bytes. Only element
     * 0 of each Unsigned1Byte array and elements 0 and 1 of each Unsigned2Byte array are copied.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[(this.mSessions.size() * 3) + 10];
        bytes[0] = this.mLinkVersion;
        bytes[1] = this.mMaxNumberOfOutstandingPackets.toByteArray()[0];
        byte[] packetLengthBytes = this.mMaxPacketLengthBytes.toByteArray();
        bytes[2] = packetLengthBytes[0];
        bytes[3] = packetLengthBytes[1];
        byte[] retransmissionTimeoutBytes = this.mRetransmissionTimeoutMs.toByteArray();
        bytes[4] = retransmissionTimeoutBytes[0];
        bytes[5] = retransmissionTimeoutBytes[1];
        byte[] cumulativeAckTimeoutBytes = this.mCumulativeAckTimeoutMs.toByteArray();
        bytes[6] = cumulativeAckTimeoutBytes[0];
        bytes[7] = cumulativeAckTimeoutBytes[1];
        bytes[8] = this.mMaxNumberOfRetransmissions.toByteArray()[0];
        bytes[9] = this.mMaxCumulativeAcknowledgements.toByteArray()[0];
        for (int i = 0; i < this.mSessions.size(); i++) {
            Session session = this.mSessions.get(i);
            // Session i starts right after the header: session 0 fills bytes 10 to 12 and session
            // 1 fills 13 to 15.
            int offset = (i * 3) + 10;
            bytes[offset] = session.mSessionIdentifier;
            bytes[offset + 1] = session.mSessionType;
            bytes[offset + 2] = session.mSessionVersion;
        }
        return bytes;
    }
}
