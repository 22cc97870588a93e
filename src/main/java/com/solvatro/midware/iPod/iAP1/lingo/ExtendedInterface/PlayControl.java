/*
 * Wraps a single control-code byte as the one-byte parameter of command 0x0029. The constructor
 * sets the ID and the code before it calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

/**0x00 0x29
 播放控制命令。
 */
public class PlayControl extends ExtendedInterfaceLingo {

	/** 播放控制码 */
	private byte mCtlCmd;
	
	public PlayControl(byte ctlCmd)
			throws UnsupportedEncodingException, AccessoryParamException {

		setCommandID((short) 0x0029);
		this.mCtlCmd = ctlCmd;
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// Any byte value is passed through without a check.
		return new byte[]{mCtlCmd};
	}

}
