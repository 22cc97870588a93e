/*
 * Parses a General lingo acknowledgement whose layout depends on its status byte. The status is
 * read first and classifies the ACK as NORMAL, PENDING (0x06) or DROPPED (0x17). That type then
 * decides whether a wait time, or a session ID with a dropped-byte count, follows the original
 * command ID. prepareBeforeParse sets NORMAL as the default type.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class GeneralLingoACK extends GeneralLingo {

	/**
	 * ACK layout chosen from the status byte: NORMAL carries no extra fields, PENDING adds four
	 * bytes and DROPPED adds six.
	 */
	public enum ACK_TYPE {
		NORMAL, PENDING, DROPPED
	}

	public final static byte STATUS_SUCCESS = 0x00;
	public final static byte ERR_UNKNOWN_DB_CATEGORY = 0x01;
	public final static byte ERR_COMMAND_FAILED = 0x02;
	public final static byte ERR_APPLE_DEV_OUT_OF_RES = 0x03;
	public final static byte ERR_BAD_PARAM = 0x04;
	public final static byte ERR_UNKNOWN_ID = 0x05;
	public final static byte STATUS_COMMAND_PENDING = 0x06;
	public final static byte ERR_NOT_AUTHENTICATED = 0x07;
	public final static byte ERR_BAD_AUTHENTICATION_VER = 0x08;
	public final static byte ERR_ACCESSOR_POWER_MODE_REQ_FAILED = 0x09;
	/**
	 * Certificate invalid：1.Contain valid lengths and be in the correct section order 2.Correctly
	 * signed
	 */
	public final static byte ERR_CERTIFICATE_INVALID = 0x0A;
	/**
	 * Certificate permissions invalid：don't have sufficient permissions to use the requested lingos
	 * or features
	 */
	public final static byte ERR_CERTIFICATE_PERMISSIONS_INVALID = 0x0B;
	/**
	 * FileSys error：
	 * OpenFile(FileHandle):failed to open because it is in use by another command.
	 * CloseFile(FileHandle):it is not currently open.
	 */
	public final static byte ERR_FILE_IS_IN_USE = 0x0C;
	public final static byte ERR_INVALID_FILE_HANDLE = 0x0D;
	public final static byte ERR_DIRECTORY_NOT_EMPTY = 0x0E;
	public final static byte ERR_OP_TIME_OUT = 0x0F;
	public final static byte ERR_CMD_UNAVAILABLE_IN_THIS_APPLE_DEV_MODE = 0x10;
	public final static byte ERR_NOT_GROUNDED_OR_INVALID_ACCESSORY_IDENTIFY_REGISTSTOR = 0x11;
	public final static byte ERR_ACCESSORY_NOT_GROUNDED = 0x12;
	public final static byte STATUS_SECTION_RECEIVED_SUCCESSFULLY = 0x13;
	public final static byte ERR_LINGO_BUSY = 0x14;
	public final static byte ERR_MAX_ACCESSORY_CONN_REACHED = 0x15;
	public final static byte ERR_SESSION_WRITE_FAILURE = 0x17;
	public final static byte ERR_ENTER_IPOD_OUT_MODE_WITH_INCOMPATIBLE_VIDEO_SETTINGS = 0x18;
	/**
	 * Set from the status byte in setACKStatus and read back by parseCommandParam to decide which
	 * optional fields to consume.
	 */
	private ACK_TYPE mAckType;
	private byte mACKStatus;
	private byte mOrigCmdID;
	/**
	 * Built from four payload bytes only when the status is STATUS_COMMAND_PENDING; otherwise it
	 * keeps its default of zero.
	 */
	private int mMaxPendingWaitTime;
	private short mSessionID;
	private int mNumBytesDropped;

	public GeneralLingoACK(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

	@Override
	protected void prepareBeforeParse() {
		mAckType = ACK_TYPE.NORMAL;
	}

	@Override
	protected int parseCommandParam(byte[] pPacket, int pIndex) {
		// 1 Payload:ACK Status
		this.setACKStatus(pPacket[pIndex]);
		pIndex += 1;
		// Original Command ID
		this.setOrigCmdID(pPacket[pIndex]);
		pIndex += 1;
		// Worked offsets from index p: NORMAL returns p+2; PENDING reads bytes p+2..p+5 and
		// returns p+6; DROPPED reads the session ID at p+2..p+3 and the count at p+4..p+7, then
		// returns p+8.
		if (this.getAckType() == ACK_TYPE.PENDING) {
			// Maximum wait time
			this.mMaxPendingWaitTime = CommonTools.byteToInt(pPacket[pIndex], pPacket[pIndex + 1], pPacket[pIndex + 2],
					pPacket[pIndex + 3]);
			pIndex += 4;
		} else if (this.getAckType() == ACK_TYPE.DROPPED) {
			// SessionID
			this.mSessionID = CommonTools.byteToShort(pPacket[pIndex], pPacket[pIndex + 1]);
			pIndex += 2;
			// Number of bytes dropped
			mNumBytesDropped = CommonTools.byteToInt(pPacket[pIndex], pPacket[pIndex + 1], pPacket[pIndex + 2],
					pPacket[pIndex + 3]);
			pIndex += 4;
		}
		return pIndex;
	}

	public byte getACKStatus() {
		return mACKStatus;
	}

	public byte getOrigCmdID() {
		return mOrigCmdID;
	}

	private void setACKStatus(byte pACKStatus) {
		// Every status other than 0x06 and 0x17 maps to NORMAL, error codes included, so only
		// those two values add fields.
		if (pACKStatus == GeneralLingoACK.STATUS_COMMAND_PENDING) {
			this.setAckType(ACK_TYPE.PENDING);
		} else if (pACKStatus == GeneralLingoACK.ERR_SESSION_WRITE_FAILURE) {
			this.setAckType(ACK_TYPE.DROPPED);
		} else {
			this.setAckType(ACK_TYPE.NORMAL);
		}
		this.mACKStatus = pACKStatus;
	}

	private void setOrigCmdID(byte pOrigCmdID) {
		mOrigCmdID = pOrigCmdID;
	}

	public ACK_TYPE getAckType() {
		return mAckType;
	}

	private void setAckType(ACK_TYPE pAckType) {
		mAckType = pAckType;
	}

	public int getMaxPendingWaitTime() {
		return mMaxPendingWaitTime;
	}

}
