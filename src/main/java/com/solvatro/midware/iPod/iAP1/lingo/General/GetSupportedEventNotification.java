/*
 * Outbound General lingo command 0x4F with an empty payload; its constructor runs the no-argument
 * GeneralLingo constructor, sets the command ID, then calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * Get Supported Event Notification(CommandID:79)
 */
public class GetSupportedEventNotification extends GeneralLingo {

	public GetSupportedEventNotification() throws UnsupportedEncodingException, AccessoryParamException {
		super();
		// 设置CommandID
		setCommandID((short) 0x4F);// 79的十六进制
		calcSpecialField();
	}

	/**
	 * The result is zero-length and non-null, so no parameter bytes follow the command ID.
	 */
	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// 无Command param
		return new byte[0];
	}

}
