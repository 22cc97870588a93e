/*
 * Parses an incoming start-location message. The constructor runs the inherited parse, and
 * onParameterParse hands the bytes from pOffset to the SupportNMEATypes constructor, whose result
 * getSupportNMEATypes returns.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class StartLocationInformation extends ControlSessionMessage {
	private static final String TAG = StartLocationInformation.class
			.getSimpleName();
	private IdentificationInformation.SupportNMEATypes mSupportNMEATypes = null;

	public StartLocationInformation(byte[] pPara)
			throws ProtocolDataParserException, AccessoryParamException {
		parse(pPara);
	}

	/**
	 * Stays null unless onParameterParse has run.
	 */
	public IdentificationInformation.SupportNMEATypes getSupportNMEATypes() {
		return mSupportNMEATypes;
	}

	@Override
	protected void onParameterParse(byte[] pPara, int pOffset)
			throws AccessoryParamException {
		Trace.d(TAG, "onParameterParse :" + pOffset);
		CommonTools.printByteArrayInHex(pPara, pOffset, 20);
		// The whole rest of the array from pOffset is passed, so SupportNMEATypes decides how much
		// to read.
		mSupportNMEATypes = new IdentificationInformation.SupportNMEATypes(pPara, pOffset);
	}

}
