/*
 * Builds an outgoing request, id -5630, with the bundle ID as parameter 0 and the alert byte as
 * parameter 1.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

public class RequestAppLaunch extends ControlSessionMessage {
	private String mAppBundleID = null;
	private byte mLaunchAlert = (byte) 0;

	public RequestAppLaunch(String appBandID, byte retAlert)
			throws AccessoryParamException {
		super((short) -5630);
		this.mAppBundleID = appBandID;
		this.mLaunchAlert = retAlert;
	}

	@Override
	protected byte[] getParameter() {
		// Text bytes in the default charset plus a four-byte header and one more byte; for "abc"
		// that is 8, and the five-byte alert makes 13.
		int datalen = mAppBundleID.getBytes().length + 4 + 1;
		int len = datalen + (1 + 1 + 1 + 1 + 1);
		byte[] parameter = new byte[len];
		int index = 0;
		index = IAP2Tools.fillData(parameter, index, (byte) 0,
				mAppBundleID, datalen);

		index = IAP2Tools.fillData(parameter, index,
				(byte) 1, mLaunchAlert, 5);
		return parameter;
	}

}
