/*
 * Sends the identify token, the accessory capabilities token and any further FID token values in
 * one SetFIDTokenValues message. Its special response (ID 58) carries one ACK per token. If every
 * ACK is acceptable, identification moves on by sending EndIDPS with status 0; otherwise the
 * accessory's IDPS state is set to FAILED. A plain ACK (ID 2) with a nonzero status also sets
 * FAILED.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.AccCapsToken;
import com.solvatro.midware.iPod.iAP1.lingo.General.FIDTokenValueACKs;
import com.solvatro.midware.iPod.iAP1.lingo.General.FIDTokenValues;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.IdentifyToken;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetFIDTokenValueACKs;
import com.solvatro.midware.iPod.iAP1.lingo.General.SetFIDTokenValues;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class SetFIDTokenValuesCommand extends GeneralCommand {
    private static final String TAG = "SetFIDTokenValuesCommand";

    public SetFIDTokenValuesCommand(Accessory accessory, IdentifyToken identifyToken,
                                    AccCapsToken accCapsToken, FIDTokenValues... fidTokenValuses)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new SetFIDTokenValues(identifyToken, accCapsToken, fidTokenValuses);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        byte commandID = (byte) lingoes.getCommandID();
        if (commandID == 58) {
            RetFIDTokenValueACKs ackLingo = (RetFIDTokenValueACKs) lingoes;
            byte nCount = ackLingo.getNumOfTokenACKs();
            LinkedList<FIDTokenValueACKs> fidTokenValueACKLinkedList =
                    ackLingo.getFIDTokenValueACKs();
            // The count reported in the reply bounds the loop, so the list must hold at least
            // nCount entries.
            for (int i = 0; i < nCount; i++) {
                FIDTokenValueACKs fidTokenValueACKs = fidTokenValueACKLinkedList.get(i);
                byte status = fidTokenValueACKs.getACKStatus();
                // Statuses 0 and 2 are both accepted. ACKs 0, 2, 0 pass and lead to EndIDPS, while
                // 0, 1 stops at the second token, logs its FID type and subtype and returns
                // without sending EndIDPS.
                if (status != 0 && status != 2) {
                    //状态告知异常
                    mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
                    Trace.w(TAG, "Result Of SetFIDTokenValues failed," +
                            "FIDType:" + fidTokenValueACKs.getFIDType() +
                            ",FIDSubType:" + fidTokenValueACKs.getFIDSubType() +
                            ",ackStatus:" + status);
                    return;
                }
            }
            mAccessory.getIdentificationManager().sendEndIDPSCommand((byte) 0);
        } else if (commandID == 2) {
            GeneralLingoACK ackLingo = (GeneralLingoACK) lingoes;
            byte status = ackLingo.getACKStatus();
            // A plain ACK with zero status is only logged, and the IDPS state is left unchanged.
            if (status == 0) {
                Trace.e(TAG, "that's impossible!");
            } else {
                mAccessory.setIDPSState(Accessory.IDPS_STATE.FAILED);
            }
        } else {
            // Other IDs are only logged, without changing the IDPS state.
            Trace.e(TAG, "That's impossible!");
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        if (cmdID != 58) {
            Trace.i(TAG, "commandID is not " + "GeneralLingo.CMD_RET_FID_TOKEN_VALUES_ACK" +
                    ",maybe ACK!");
            return false;
        } else {
            return true;
        }
    }
}
