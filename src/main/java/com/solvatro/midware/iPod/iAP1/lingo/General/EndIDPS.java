/*
 * Outbound General lingo command 0x3B whose one-byte payload is the status passed to the
 * constructor; the STATUS_ constants name the values 0x00 to 0x03.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

public class EndIDPS extends GeneralLingo {
	public final static byte STATUS_CONTINUE_AUTHENTICATION = 0x00;
	public final static byte STATUS_RESET_ALL_IDPS_INFO = 0x01;
	public final static byte STATUS_ACCESSORY_ABANDON_IDPS = 0x02;
	public final static byte STATUS_ACC_START_NEW_IDPS_ON_OTHER_LINK = 0x03;
	/**
	 * status of EndIPDS：
	 * 	00：继续执行身份验证；
	 * 	01：重置所有身份信息句柄；
	 * 	02：配件放弃身份标识；
	 * 	03：在另一个链路上启动新的识别过程
	 */
	private byte mAccEndIDPSStatus;

	public EndIDPS(byte status) throws UnsupportedEncodingException, AccessoryParamException {
		this.setCommandID((short) 0x003B);
		// The status is stored without a range check, so any byte is sent as given; it is assigned
		// after the command ID and before calcSpecialField runs.
		this.mAccEndIDPSStatus = status;
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		return new byte[] { mAccEndIDPSStatus };
	}
	
	public byte getEndIDPSStatus(){
		return mAccEndIDPSStatus;
	}
}
