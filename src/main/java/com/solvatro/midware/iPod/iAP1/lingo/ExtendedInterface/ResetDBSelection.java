/*
 * Builds command 0x0016, which carries no parameter bytes. The constructor sets the ID and then
 * calls calcSpecialField.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

/**0x00 0x16
   此命令重置当前数据库选择层到顶
*/
public class ResetDBSelection extends ExtendedInterfaceLingo {

	private static final String TAG = "ResetDBSelection";
	
	public ResetDBSelection() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		setCommandID((short) 0x0016);
		calcSpecialField();
	}

	@Override
	protected byte[] getCommandParam() throws UnsupportedEncodingException,
			AccessoryParamException {
		
		// Returns an empty array, not null, so the parameter is zero bytes long.
		return new byte[0];
	}

}
