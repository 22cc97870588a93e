/*
 * Base for lingo 0x03 commands that wait for a reply: lingo ID 3 is required, and a
 * DisplayRemoteACK whose command ID is 0x00 counts as the response when its original command ID
 * equals this command's ID. A matched request may always be removed from the pending queue.
 */
package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.DisplayRemoteACK;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class DisplayRemoteCommand extends BaseCommand {

    public DisplayRemoteCommand(Accessory accessory) {
        super(accessory);
    }

    private static final String TAG = "DisplayRemoteCommand";

    @Override
    public boolean matchLingoID(byte lingoID) {
        byte availableLingoID = (byte) 0x03;
        if (availableLingoID != lingoID) {
            Trace.e(TAG, "lingoID match failed, expected:3,actual:" + lingoID);
            return false;
        }

        return true;
    }

    @Override
    public boolean matchCommonRespCmdID(AccessoryLingoes accLingo) {
        boolean ret = false;
        byte commandID;
        short origCmdID;
        if (accLingo instanceof DisplayRemoteACK) {
            DisplayRemoteACK displayRemoteACK = (DisplayRemoteACK) accLingo;
            // The ACK's own command ID is narrowed to a byte before it is compared with 0x00.
            commandID = (byte) displayRemoteACK.getCommandID();
            origCmdID = displayRemoteACK.getOrigCmdID();
            if (commandID == 0x00) {
                short cmdID = getCommandID();
                // Worked case: if this command's ID is 0x05 and the ACK reports origCmdID 0x05,
                // ret becomes true; an origCmdID of 0x06 only logs a warning, and false is
                // returned.
                if (cmdID == origCmdID) {
                    ret = true;
                } else {
                    Trace.w(TAG, "acknowledge commandID match failed, expected:"
                            + cmdID
                            + ",actual:"
                            + origCmdID);
                }
            } else {
                Trace.w(TAG, "commandID match failed, expected:" + 0
                        + ",actual:" + commandID);
            }
        } else {
            // Any other lingo class is rejected here, so replies that are not ACKs can match only
            // through matchSpecialRespCmdID.
            Trace.e(TAG, "lingo is not instance of DisplayRemoteACK:"
                    + accLingo.getClass().getSimpleName());
        }

        return ret;
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes accLingo) {
        return true;
    }

    @Override
    public boolean isNeedWaitingResp() {
        return true;
    }
}
