/*
 * Builds the outgoing command that sets the iPod UI mode, sending the given mode byte as the only
 * parameter.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * command ID:0x0037
 */
public class SetUIMode extends GeneralLingo {
	
	private byte mUIMode;

	public SetUIMode(byte uiMode) throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short) 0x37);
		mUIMode = uiMode;
		
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		// One-byte payload: the mode exactly as passed in, with no range check.
		return new byte[] { mUIMode };
	}

	
}
