/*
 * Builds an outgoing preference command whose payload is the class ID, the setting and a fixed
 * third byte of 1. With CLASS_ID_ASSISTIVE_TOUCH and ASSISTIVE_TOUCH_SETTING_ENABLE the bytes are
 * 0x16, 1, 1.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;

import java.io.UnsupportedEncodingException;

/**
 * command ID:0x002B
 * Sets the setting for the given preference class.
 */
public class SetiPodPreferences extends GeneralLingo {
	
	public static final byte CLASS_ID_ASSISTIVE_TOUCH = 0x16;
	public static final byte ASSISTIVE_TOUCH_SETTING_DISABLE = 0;
	public static final byte ASSISTIVE_TOUCH_SETTING_ENABLE = 1;
	
	/**
	 * Always sent as the third parameter byte; the constructor offers no way to change it.
	 */
	private static final byte RESORE_ON_EXT = 1;
	
	private byte mClassID;
	private byte mSetting;

	public SetiPodPreferences(byte classID, byte setting) throws UnsupportedEncodingException, AccessoryParamException {
		super();
		setCommandID((short)0x002B);
		mClassID = classID;
		mSetting = setting;
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		return new byte[]{mClassID, mSetting, RESORE_ON_EXT};
	}

}
