/*
 * Outbound General lingo command with ID 0x0005 and an empty parameter payload; the constructor
 * sets the ID and then calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * “Enter Extended Interface Mode”实现
 */
public class EnterExtendedInterfaceMode extends GeneralLingo {

	public EnterExtendedInterfaceMode() throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short) 0x0005);// 设定CommandID
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// An empty array, not null, is returned, so the payload length is zero.
		return new byte[0];// 无Command Param
	}

}
