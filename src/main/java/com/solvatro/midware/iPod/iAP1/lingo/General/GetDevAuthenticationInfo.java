/*
 * Incoming request with no parameters parsed by this class; construction hands the packet
 * unchanged to the GeneralLingo parsing constructor.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

/**
 * "Get Device Authentication Info"实现类
 */
public class GetDevAuthenticationInfo extends GeneralLingo {

	public GetDevAuthenticationInfo(byte[] pPacket) throws ProtocolDataParserException {
		super(pPacket);
	}

}
