/*
 * Lists the one-byte status and error codes a general lingo response can carry, and holds one such
 * code as the ACK status. Only subclasses or classes in this package can set that code, through
 * the protected setter.
 */
package com.solvatro.midwareproxy.iPod;

public class GeneralLingoResp {
	/**
	 * The codes are compared as raw bytes; 0x13 is a success status listed apart from the error
	 * codes around it.
	 */
	public final static byte STATUS_SUCCESS = (byte)0x00;
	public final static byte ERR_UNKNOWN_DB_CATEGORY = (byte)0x01;
	public final static byte ERR_COMMAND_FAILED = (byte)0x02;
	public final static byte ERR_APPLE_DEV_OUT_OF_RES = (byte)0x03;
	public final static byte ERR_BAD_PARAM = (byte)0x04;
	public final static byte ERR_UNKNOWN_ID = (byte)0x05;
	public final static byte STATUS_COMMAND_PENDING = (byte)0x06;
	public final static byte ERR_NOT_AUTHENTICATED = (byte)0x07;
	public final static byte ERR_BAD_AUTHENTICATION_VER = (byte)0x08;
	public final static byte ERR_ACCESSOR_POWER_MODE_REQ_FAILED = (byte)0x09;
	public final static byte ERR_CERTIFICATE_INVALID = (byte)0x0A;
	public final static byte ERR_CERTIFICATE_PERMISSIONS_INVALID = (byte)0x0B;
	public final static byte ERR_FILE_IS_IN_USE = (byte)0x0C;
	public final static byte ERR_INVALID_FILE_HANDLE = (byte)0x0D;
	public final static byte ERR_DIRECTORY_NOT_EMPTY = (byte)0x0E;
	public final static byte ERR_OP_TIME_OUT = (byte)0x0F;
	public final static byte ERR_CMD_UNAVAILABLE_IN_THIS_APPLE_DEV_MODE = (byte)0x10;
	
	public final static byte STATUS_SECTION_RECEIVED_SUCCESSFULLY = (byte)0x13;
	
	public final static byte ERR_NOT_GROUNDED_OR_INVALID_ACCESSORY_IDENTIFY_REGISTSTOR = (byte)0x11;
	public final static byte ERR_ACCESSORY_NOT_GROUNDED = (byte)0x12;
	public final static byte ERR_LINGO_BUSY = (byte)0x14;
	public final static byte ERR_MAX_ACCESSORY_CONN_REACHED = (byte)0x15;
	public final static byte ERR_SESSION_WRITE_FAILURE = (byte)0x17;
	
	public final static byte ERR_ENTER_IPOD_OUT_MODE_WITH_INCOMPATIBLE_VIDEO_SETTINGS = (byte)0x18;
	
	/**
	 * Stays at 0, equal to STATUS_SUCCESS, until setACKStatus is called.
	 */
	private	byte mACKStatus;

	/**
	 * @return the status
	 */
	public byte getACKStatus() {
		return mACKStatus;
	}

	/**
	 * @param aCKStatus the aCKStatus to set
	 */
	protected void setACKStatus(byte aCKStatus) {
		mACKStatus = aCKStatus;
	}
}
