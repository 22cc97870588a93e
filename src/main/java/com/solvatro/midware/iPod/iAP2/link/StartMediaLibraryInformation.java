/*
 * Outgoing request with message id 19456 that adds no parameters or fields of its own.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 * Start Media Library Information (0x4C00)
 *
 */
public class StartMediaLibraryInformation extends ControlSessionMessage {

	public StartMediaLibraryInformation() throws AccessoryParamException {
		super((short) 19456);
	}
}
