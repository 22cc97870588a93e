/*
 * Outbound General lingo command 0x35 with no parameters; the constructor sets the command ID
 * before calcSpecialField, and getCommandParam supplies an empty payload.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * “Get UI Mode”功能实现类
 */
public class GetUIMode extends GeneralLingo {

	/**
	 * 构造函数
	 * @throws UnsupportedEncodingException
	 * @throws AccessoryParamException
	 */
	public GetUIMode() throws UnsupportedEncodingException, AccessoryParamException {
		// 设置CommandID
		setCommandID((short) 0x35);
		// 计算
		calcSpecialField();
	}

	/**
	 * An empty array is returned rather than null, so there are no parameter bytes.
	 */
	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
		// 无Command Param
		return new byte[0];
	}

}
