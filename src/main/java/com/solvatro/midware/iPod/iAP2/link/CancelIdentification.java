/*
 * Outgoing cancel-identification control message; it has no parameters, so its control payload is
 * just the 6-byte header.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

public class CancelIdentification extends ControlSessionMessage {
	public CancelIdentification() throws AccessoryParamException {
		super(MSG_CANCEL_IDENTIFICATION);
	}
}
