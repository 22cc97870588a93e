/*
 * Wraps an incoming start-session message; the constructor passes the raw bytes to the inherited
 * parse and keeps no fields.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class StartExternalAccessoryProtocolSession extends
		ControlSessionMessage {

	public StartExternalAccessoryProtocolSession(byte[] pPara)
			throws AccessoryParamException, ProtocolDataParserException {
		parse(pPara);
	}

}
