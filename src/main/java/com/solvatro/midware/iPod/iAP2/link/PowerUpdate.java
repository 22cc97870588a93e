/*
 * Receives a power update and only walks its parameters. Each has a two-byte length and a two-byte
 * id, which are logged and then skipped by length, so nothing is stored.
 */
package com.solvatro.midware.iPod.iAP2.link;

import android.util.Log;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class PowerUpdate extends ControlSessionMessage {

	public PowerUpdate(byte[] pPara) throws ProtocolDataParserException,
			AccessoryParamException {
		parse(pPara);
	}

	@Override
	protected byte[] getParameter() {
		return super.getParameter();
	}

	@Override
	protected void onParameterParse(byte[] pPara, int pOffset)
			throws AccessoryParamException {
		for (int index = pOffset; index < pPara.length - 1;) {
			if (index < 0 || index + 4 > pPara.length) {
				break;
			}
			short sLen = CommonTools.byteToShort(pPara[index], pPara[index + 1]);
			short id = CommonTools.byteToShort(pPara[index + 2],
					pPara[index + 3]);
			Log.d("PowerUpdate", "[onParameterParse]id="+id+"length="+sLen);
			// A length under four would not move past the header, so the walk would repeat or go
			// backwards; stopping here ends it.
			if (sLen < 4) {
				break;
			}
			index += sLen;
		}

	}

}
