/*
 * Sends an EndIDPS packet carrying a status byte and updates the accessory's IDPS state from the
 * reply. A general ACK whose status is 0x15 marks the state FAILED. An IDPS status reply is
 * checked against the status byte this command was built with, and may fail the process, restart
 * it, or only be logged. matchSpecialRespCmdID accepts only command 0x3C as a special response.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.EndIDPS;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.IDPSStatus;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class EndIDPSCommand extends GeneralCommand {
    private static final String TAG = "EndIDPSCommand";

    public EndIDPSCommand(Accessory accessory,byte bEndIDPSStatus) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new EndIDPS(bEndIDPSStatus);
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        byte commandID = (byte) respLingoPkt.getCommandID();
        if (0x02 == commandID) {//呼应CMD_GENERAL_ACK
            // The cast assumes any packet with command ID 0x02 is a GeneralLingoACK; a packet of
            // another type would throw ClassCastException here.
            byte ackStatus = ((GeneralLingoACK) respLingoPkt).getACKStatus();
            // Nonzero ACK statuses other than 0x15 leave the IDPS state unchanged.
            if (ackStatus == 0x15) {
                mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
            } else if (ackStatus == 0) {
                Trace.e(TAG, "that's impossible!");
            }
        } else if (0x3C == commandID) {//呼应CMD_IDPS_STATUS
            IDPSStatus idpsStatus = (IDPSStatus) respLingoPkt;
            //这次请求的细节内容
            byte endIDPSStatus = ((EndIDPS) mAccLingo).getEndIDPSStatus();
            //收到的IDPS状态
            byte status = idpsStatus.getIDPSStatus();
            // The reply is judged by what was sent. For a sent status of 0, a reply of 0 is only
            // logged, replies 1 to 3 mark the state FAILED, and any other reply logs an error.
            if (endIDPSStatus == 0) {
                if (status == 0) {
                    Trace.i(TAG, "ready for authentication!");
                } else if (status == 1) {
                    //IDPS状态1~3均视为失败
                    mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
                } else if (status == 2) {
                    mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
                } else if (status == 3) {
                    mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
                } else {
                    Trace.e(TAG, "that's impossible!");
                }
            } else if (endIDPSStatus == 2) {
                // For a sent status of 2, a reply of 4 restarts the whole IDPS process, a reply of
                // 5 is accepted silently, and any other reply only logs.
                if (status == 4) {
                    //重新开始IDPS流程
                    mAccessory.startIDPSProcess();
                } else if (status != 5) {
                    Trace.e(TAG, "that's impossible!");
                }
            } else if (endIDPSStatus == 3) {
                // For a sent status of 3, only a reply of 6 is expected. Sent values other than 0,
                // 2 and 3 take no action at all.
                if (status != 6) {
                    Trace.e(TAG, "that's impossible!");
                }
            }
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        if (0x3C != commandID) {//只默认IDPSStatus,ACK结果为失败时accessory要知道
            Trace.i(TAG, "commandID is not CMD_IDPS_STATUS,maybe ACK, EndIDPS failed!");
            return false;
        }
        return true;
    }
}
