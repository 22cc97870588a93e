/*
 * Builds an outgoing general lingo command with an empty parameter section; the constructor sets
 * the command ID and then runs calcSpecialField().
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * command ID:0x0038
 *开始IDPS会话
 *该命令不具有任何数据值
 */
public class StartIDPS extends GeneralLingo {
	
	/**
	 * The same zero-length array is returned on every getCommandParam call.
	 */
	private byte mData[] = new byte[0];

	public StartIDPS() throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short)0x38);
		calcSpecialField();
	}
	
	@Override
	protected byte[] getCommandParam() {
		return mData;
	}

}
