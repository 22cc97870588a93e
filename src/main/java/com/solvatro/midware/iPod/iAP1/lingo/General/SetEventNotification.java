/*
 * Builds an outgoing general lingo command whose parameter bytes are whatever the wrapped
 * EventNotification serializes to.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.EventNotification;

import java.io.UnsupportedEncodingException;

/**
 * command ID:0x0049
 */

public class SetEventNotification extends GeneralLingo {
	
	private EventNotification mEventNotification;
	
	public SetEventNotification(EventNotification eventNotification) throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short)0x49);
		
		mEventNotification = eventNotification;
		// As in the other commands here, calcSpecialField() runs last, after the command ID and
		// the notification are set.
		calcSpecialField();
	}
	
	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		// Throws NullPointerException here if the constructor was given null.
		return mEventNotification.toByteArray();
	}

}
