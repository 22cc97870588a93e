/*
 * Base for lingo 0x04 commands that wait for a reply. The lingo and generic ACK checks are final,
 * so subclasses can change matching only through matchSpecialRespCmdID. Lingo ID 4 is required,
 * and an ExtendedInterfaceACK with command ID 0x01 whose original command ID equals this command's
 * ID counts as the response.
 */
package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class ExtendedInterfaceCommand extends BaseCommand{

	public ExtendedInterfaceCommand(Accessory accessory) {
		super(accessory);
	}
	
	private static final String TAG = "ExtendedInterfaceCommand";

	@Override
	public final boolean matchLingoID(byte lingoID) {
		byte availableLingoID = (byte) 0x04;
		if(availableLingoID != lingoID) {
			Trace.e(TAG, "lingoID match failed, expected:4" + ",actual:" + lingoID);
			return false;
		}
		
		return true;
	}
	
	@Override
	public final boolean matchCommonRespCmdID(AccessoryLingoes accLingo) {
		boolean ret = false;
		byte commandID;
		short origCmdID;
		if(accLingo instanceof ExtendedInterfaceACK) {
			ExtendedInterfaceACK extendedAckLingo = (ExtendedInterfaceACK) accLingo;
			commandID = (byte) extendedAckLingo.getCommandID();
			origCmdID = extendedAckLingo.getOrigCmdID();
			if(commandID == 0x01) {
				short cmdID = getCommandID();
				// Both IDs are compared as shorts, so extended command IDs above 0xFF are compared
				// at full width, unlike the ACK's own ID, which is narrowed to a byte above.
				if(cmdID == origCmdID){
					ret = true;
				}else{
					Trace.w(TAG, "acknowledge commandID match failed, expected:" +
							cmdID + ",actual:" +  origCmdID);
				}
			} else {
				Trace.w(TAG, "commandID match failed, expected:" +
						1 + ",actual:" + commandID);
			}
		} else {
			Trace.e(TAG, "lingo is not instance of ExtendedInterfaceACK:" + 
					accLingo.getClass().getSimpleName());
		}
		
		return ret;
	}
	
	@Override
	public boolean isNeedWaitingResp() {
		return true;
	}
	
	@Override
	public boolean allowDelelteRequestCmd(AccessoryLingoes accLingo) {
		return true;
	}
}
