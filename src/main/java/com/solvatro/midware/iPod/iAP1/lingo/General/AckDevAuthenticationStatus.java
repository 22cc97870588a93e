/*
 * Parses an acknowledgement whose only parameter is a single authentication status byte; the
 * GeneralLingo constructor is given the packet, and parseCommandParam reads the byte at the
 * parameter offset.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

/**
 * "ACK Device Authentication Status"实现类
 */
public class AckDevAuthenticationStatus extends GeneralLingo{
	/**
	 * status of the authentication：
	 * 00：AUTHEN_OP_SUCCESS
	 */
	public final static byte AUTHEN_OP_SUCCESS = 0x00;
	/**
	 * 状态码(byte)
	 */
	private byte mAuthenStatus;

	public AckDevAuthenticationStatus(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

	@Override
	protected int parseCommandParam(byte[] pPacket, int pIndex) throws ProtocolDataParserException {
		// One byte is consumed and the returned index points just past it; 0x00 is the only status
		// value with a name here.
		setAuthenStatus(pPacket[pIndex]);
		return pIndex + 1;
	}

	/**
	 * 设定鉴权状态
	 */
	private void setAuthenStatus(byte pAuthenStatus) {
		mAuthenStatus = pAuthenStatus;
	}

	/**
	 * 获得鉴权状态码
	 * @return
	 */
	public byte getAuthenStatus() {
		return mAuthenStatus;
	}
}
