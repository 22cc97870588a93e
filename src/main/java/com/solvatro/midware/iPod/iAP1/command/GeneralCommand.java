/*
 * Base for lingo 0x00 commands that wait for a reply. Its final lingo and ACK checks require lingo
 * ID 0 and, for generic replies, a GeneralLingoACK with command ID 0x02 that names this command's
 * ID. Unlike the other lingo bases, it keeps the request queued when the ACK is of PENDING type,
 * so the same request can still match a later ACK.
 */
package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * General command base class
 */
public abstract class GeneralCommand extends BaseCommand {

    public GeneralCommand(Accessory accessory) {
        super(accessory);
    }

    private static final String TAG = "GeneralCommand";

    @Override
    public final boolean matchLingoID(byte lingoID) {
        byte availableLingoID = (byte) 0x00;
        if (availableLingoID != lingoID) {
            Trace.e(TAG, "lingoID match failed, expected:0" + ",actual:" + lingoID);
            return false;
        }

        return true;
    }

    @Override
    public final boolean matchCommonRespCmdID(AccessoryLingoes accLingo) {
        boolean ret = false;
        byte commandID;
        short origCmdID;
        if (accLingo instanceof GeneralLingoACK) {
            GeneralLingoACK generalAckLingo = (GeneralLingoACK) accLingo;
            commandID = (byte) generalAckLingo.getCommandID();
            // The cast to short lets the original command ID be compared directly with the short
            // returned by getCommandID.
            origCmdID = (short) generalAckLingo.getOrigCmdID();
            // Worked case: for a request with ID 0x13, an ACK with command ID 0x02 and origCmdID
            // 0x13 matches, while command ID 0x01 fails here whatever its origCmdID.
            if (commandID == 0x02) {
                short cmdID = getCommandID();
                if (cmdID == origCmdID) {
                    ret = true;
                } else {
                    Trace.w(TAG, "acknowledge commandID match failed, expected:"
                            + cmdID
                            + ",actual:"
                            + origCmdID);
                }
            } else {
                Trace.w(TAG, "commandID match failed, expected:" + 2
                        + ",actual:" + commandID);
            }
        } else {
            Trace.e(TAG, "lingo is not instance of GeneralLingoACK:"
                    + accLingo.getClass().getSimpleName());
        }

        return ret;
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes accLingo) {
        if (accLingo instanceof GeneralLingoACK) {
            GeneralLingoACK generalAckLingo = (GeneralLingoACK) accLingo;
            GeneralLingoACK.ACK_TYPE ackType = generalAckLingo.getAckType();
            // A PENDING ACK refuses deletion so that findMatchCmd can match the request again on a
            // later response; any other ACK type, and any response that is not a GeneralLingoACK,
            // allows removal.
            if (ackType == GeneralLingoACK.ACK_TYPE.PENDING) {
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    @Override
    public boolean isNeedWaitingResp() {
        return true;
    }
}
