/*
 * Builds the outgoing control-session message with id -20989, carrying an available-current value
 * and a should-charge flag. getParameter sizes the array first, then writes each present parameter
 * in that same order.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;

public class PowerSourceUpdate extends ControlSessionMessage {
	private static final byte ID_AVALIABLE_CURRENT_FOR_DEVICE = 0;
	private static final byte ID_DEVICE_BATTERY_SHOULD_CHARGE = 1;
	
	private Unsigned2Byte mAvaliableCurrentForDevice = null;
	private boolean mDeviceBatteryShouldChargeIfPowerIsPresent = false;  
	
	
	public PowerSourceUpdate(Unsigned2Byte pA, boolean pD) throws AccessoryParamException {
		super((short) -20989);
		mAvaliableCurrentForDevice = pA;
		mDeviceBatteryShouldChargeIfPowerIsPresent = pD;
	}

	@Override
	protected byte[] getParameter() {
		int index = 0;
		int availableCurrentLen = 0;
		int lenTotal = 0;
		if (mAvaliableCurrentForDevice!= null) {
			// Value bytes plus four header bytes, which are the two-byte length and two-byte id
			// that the parsers here read back.
			availableCurrentLen = mAvaliableCurrentForDevice.toByteArray().length + 1+1+2;
			lenTotal = lenTotal + availableCurrentLen;
		}
		// A false flag leaves the parameter out rather than sending zero; when true it takes five
		// bytes, a header and one value byte.
		if (mDeviceBatteryShouldChargeIfPowerIsPresent) {
			lenTotal = lenTotal + 1+1+1+1+1;
		}
		
		byte[] parameter = new byte[lenTotal];
		if (mAvaliableCurrentForDevice!= null) {
			index = IAP2Tools.fillData(parameter, index, ID_AVALIABLE_CURRENT_FOR_DEVICE, mAvaliableCurrentForDevice.toByteArray(), availableCurrentLen);
		}
		if (mDeviceBatteryShouldChargeIfPowerIsPresent) {
			index = IAP2Tools.fillData(parameter, index, ID_DEVICE_BATTERY_SHOULD_CHARGE, (byte)1, lenTotal-index);
		}
		
		return parameter;
	}

}
