/*
 * Outbound General lingo command with ID 0x0006 and no parameters; the constructor sets the
 * command ID before it calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * "Exit Extended Interface Mode"实现类
 */
public class ExitExtendedInterfaceMode extends GeneralLingo {

	public ExitExtendedInterfaceMode() throws UnsupportedEncodingException, AccessoryParamException {
		super();
		// 设置CommandID
		setCommandID((short) 0x0006);
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// Returns a zero-length array rather than null, meaning that no parameter bytes follow.
		return new byte[0];// 无Command Params
	}

}
