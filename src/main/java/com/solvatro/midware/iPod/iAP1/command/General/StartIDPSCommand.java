/*
 * Starts IDPS and branches on the ACK status. Status 0 marks IDPS successful and sends
 * GetiPodOptionsForLingo with argument 0. Status 4 switches to the non-IDPS identification
 * process, and any other status marks IDPS failed.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.StartIDPS;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class StartIDPSCommand extends GeneralCommand {
    public StartIDPSCommand(Accessory accessory) throws UnsupportedEncodingException,
            AccessoryParamException {
        super(accessory);
        mAccLingo = new StartIDPS();
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        //停止IDPS重复发送定时器。
        mAccessory.cancelSendStartIDPSCmdRepeat();
        // Every reply is cast to GeneralLingoACK, after the repeat timer has already been
        // cancelled.
        byte ackStatus = ((GeneralLingoACK) lingoes).getACKStatus();
        if (ackStatus == 0) {
            mAccessory.setIDPSState(Accessory.IDPS_STATE.SUCCESS);
            mAccessory.getIdentificationManager().sendGetiPodOptionsForLingoCommand((byte) 0);
        } else if (ackStatus == 4) {
            Trace.i(TAG, "Apple Device does not support IDPS, Start NO-IDPS Identification process!");
            mAccessory.getIdentificationManager().startNonIDPSProcess();
        } else {
            mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns false for any ID, so no response ID is claimed as special.
        return false;
    }
    private static final String TAG = "StartIDPSCommand";
}
