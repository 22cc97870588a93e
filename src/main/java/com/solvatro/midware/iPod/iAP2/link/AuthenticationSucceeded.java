/*
 * Received authentication-succeeded control message; its constructor fills the inherited header
 * fields from raw bytes through parse.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

public class AuthenticationSucceeded extends ControlSessionMessage {
	public AuthenticationSucceeded(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
		parse(data);
	}
}
