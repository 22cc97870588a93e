/*
 * Asks the device for its protocol version of one lingo and stores the returned version on the
 * accessory. The reply's lingo ID chooses the setter: 0x00 general, 0x03 display remote, 0x04
 * extended interface, 0x0A digital audio. matchSpecialRespCmdID accepts command 0x10.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.RequestLingoProtocolVersion;
import com.solvatro.midware.iPod.iAP1.lingo.General.ReturnLingoProtocolVersion;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class RequestLingoProtocolVersionCommand extends GeneralCommand {
    public RequestLingoProtocolVersionCommand(Accessory accessory, byte bLingoID) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new RequestLingoProtocolVersion(bLingoID);
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        // Replies of any other type, such as ACKs, are ignored, and no version is stored.
        if(respLingoPkt instanceof ReturnLingoProtocolVersion){
            ReturnLingoProtocolVersion RetLPVPkt = (ReturnLingoProtocolVersion) respLingoPkt;
            // The field is chosen by the lingo ID in the reply, not by the ID that was requested.
            byte bLingoID = RetLPVPkt.getLingoID();
            Accessory.Version version = RetLPVPkt.getVersion();
            Trace.d("VERSION",version.toString());
            // The version is logged for every lingo but stored only for these four IDs. For
            // example, a reply for lingo 0x02 is logged and then dropped.
            if(bLingoID == 0x00){
                mAccessory.setAppleDevGeneralVersion(version);
            }else if(bLingoID == 0x03){
                mAccessory.setAppleDevDisplayRemoteVer(version);
            }else if(bLingoID == 0x04){
                mAccessory.setAppleDevExtendedInterfaceVer(version);
            }else if(bLingoID == 0x0A){
                mAccessory.setAppleDevDigitalAudioVer(version);
            }
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Command 0x10 is the only special response ID this command claims.
        if(commandID == 0x10){
            return true;
        }
        return false;
    }
}
