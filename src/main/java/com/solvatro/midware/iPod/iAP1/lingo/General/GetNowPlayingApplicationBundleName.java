/*
 * Outbound General lingo command 0x65 that carries no parameters; the constructor sets the command
 * ID and then calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * Get Now Playing Application Bundle Name(CommandID:101)
 */
public class GetNowPlayingApplicationBundleName extends GeneralLingo {

	public GetNowPlayingApplicationBundleName() throws UnsupportedEncodingException, AccessoryParamException {
		setCommandID((short) 0x65);// 0x65即101之十六进制
		calcSpecialField();
	}

	/**
	 * Returns an empty array rather than null, so the command body has zero parameter bytes.
	 */
	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// 无CommandParams
		return new byte[0];
	}

}
