package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;

/**
 *
 * Device ➞ Accessory Message
 * Parsed from a received device UUID update packet.
 *
 */
public class DevcieUUIDUpdate extends ControlSessionMessage {
	/**
	 * Built only from received bytes; parse() fills in the message ID and length.
	 */
	public DevcieUUIDUpdate(byte[] data) throws ProtocolDataParserException, AccessoryParamException {
		parse(data);
	}
}
