/*
 * Sends accessory information built from the given capsNumber as a send-only command. It declares
 * that no response needs waiting for, does nothing with received results and accepts any command
 * ID as its special response.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetAccessoryInfo;

import java.io.UnsupportedEncodingException;

public class RetAccessoryInfoCommand extends GeneralCommand {
    public RetAccessoryInfoCommand(Accessory accessory, byte capsNumber) throws UnsupportedEncodingException,
            AccessoryParamException {
        super(accessory);
        mAccLingo = new RetAccessoryInfo(capsNumber);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
    }

    @Override
    public boolean isNeedWaitingResp() {
        return false;
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns true for any ID, ACK IDs included.
        return true;
    }
}
