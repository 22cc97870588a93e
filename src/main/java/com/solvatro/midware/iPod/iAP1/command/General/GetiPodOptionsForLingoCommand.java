/*
 * Queries the device's options for one lingo and, from each reply, starts the next step of the
 * identification sequence through the identification manager. Each RetiPodOptionsForLingo reply
 * triggers the query for the next lingo. The reply for the digital audio lingo ends the chain by
 * requesting the transport's maximum payload size. An ACK or an unexpected packet goes straight to
 * the payload-size request, so the sequence goes on even when the device rejects the query.
 * matchSpecialRespCmdID accepts command 0x4C.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetiPodOptionsForLingo;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetiPodOptionsForLingo;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class GetiPodOptionsForLingoCommand extends GeneralCommand {

    private static final String TAG = "GetiPodOptionsForLingoCommand";

    public GetiPodOptionsForLingoCommand(Accessory accessory, byte requestLingoID) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetiPodOptionsForLingo(requestLingoID);
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        byte commandID = (byte) respLingoPkt.getCommandID();
        if(commandID == GeneralLingo.CMD_RET_IPOD_OPTIONS_FOR_LINGO){
            // The lingo ID is taken from the reply, not from the request, and it decides which
            // step comes next.
            byte lingoId = ((RetiPodOptionsForLingo) respLingoPkt).getRequestedLingoID();
            // A reply for a lingo outside this chain sends nothing further, and the sequence stops
            // here.
            if(lingoId == AccessoryLingoes.LINGO_ID_GENERAL){
                //依次获取0x04、0x03、0x0A的选项
                mAccessory.getIdentificationManager().sendGetiPodOptionsForLingoCommand(AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE);
            }else if(lingoId == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE){
                mAccessory.getIdentificationManager().sendGetiPodOptionsForLingoCommand(AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE);
            }else if(lingoId == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE){
                mAccessory.getIdentificationManager().sendGetiPodOptionsForLingoCommand(AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO);
            }else if(lingoId == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO){
                // The last lingo in the chain hands over to the payload-size request.
                mAccessory.getIdentificationManager().sendRequestTransportMaxPayloadSizeCommand();
            }
        }else if(commandID == GeneralLingo.CMD_ACK){
            byte ackStatus = ((GeneralLingoACK) respLingoPkt).getACKStatus();
            // The lingo this command asked about is read back from the packet built in the
            // constructor.
            byte lingoId = ((GetiPodOptionsForLingo) mAccLingo).getRequestLingoID();
            // A rejection only gets its own log line when the general lingo (0x00) was queried;
            // rejections for the other lingoes pass silently.
            if (ackStatus != 0) {
                if(lingoId == (byte)0x00) {
                    Trace.i(TAG,"Apple Dev not support GetiPodOptionsForLingoCommand,the Apple Dev maybe  a 3G iPod!");
                }
            }else{
                // An ACK with status 0 is unexpected, because a successful query should have been
                // answered with a RetiPodOptionsForLingo.
                Trace.w(TAG, "Should Receive a RetiPodOptionsForLingo Response!");
            }
            // After any ACK, the remaining lingo queries are skipped and identification moves on
            // to the payload-size request. For example, a rejected query for lingo 0x04 never
            // queries 0x03 or 0x0A.
            mAccessory.getIdentificationManager().sendRequestTransportMaxPayloadSizeCommand();
        }else{
            Trace.w(TAG, "command dispatch error!");
            // Unexpected packets also move on to the payload-size request, so identification does
            // not stall.
            mAccessory.getIdentificationManager().sendRequestTransportMaxPayloadSizeCommand();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        if (commandID == 0x4C) {
            return true;
        }
        return false;
    }
}
