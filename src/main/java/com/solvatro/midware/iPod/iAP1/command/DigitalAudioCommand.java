/*
 * Base for lingo 0x0A commands: only lingo ID 10 matches, and no generic ACK is recognised, so
 * subclasses must match responses through matchSpecialRespCmdID. A matched request may always be
 * removed from the pending queue.
 */
package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public abstract class DigitalAudioCommand extends BaseCommand {

    public DigitalAudioCommand(Accessory accessory) {
        super(accessory);
    }

    private static final String TAG = "DigitalAudioCommand";

    @Override
    public boolean matchLingoID(byte lingoID) {
        byte availableLingoID = (byte) 10;
        if (availableLingoID != lingoID) {
            Trace.e(TAG, "lingoID match failed, expected:10,actual:" + lingoID);
            return false;
        }

        return true;
    }

    @Override
    public boolean matchCommonRespCmdID(AccessoryLingoes lingo) {
        return false;
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes lingo) {
        return true;
    }
}
