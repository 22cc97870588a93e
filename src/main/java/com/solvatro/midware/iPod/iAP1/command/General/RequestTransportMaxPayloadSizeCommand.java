/*
 * Requests the transport's maximum payload size and then continues the identification sequence. A
 * reply with command ID 0x12 is read as a ReturnTransportMaxPayloadSize, and its size is logged.
 * Any other reply is logged as an unsupported command. In both cases, if the identification
 * manager reports IDPS support, it goes on to send the SetFIDTokenValues command.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.RequestTransportMaxPayloadSize;
import com.solvatro.midware.iPod.iAP1.lingo.General.ReturnTransportMaxPayloadSize;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class RequestTransportMaxPayloadSizeCommand extends GeneralCommand {
    private static final String TAG = "RequestTransportMaxPayloadSizeCommand";

    public RequestTransportMaxPayloadSizeCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new RequestTransportMaxPayloadSize();
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        if(respLingoPkt.getCommandID() == 0x12){
            // The cast relies on command ID 0x12 arriving only as a ReturnTransportMaxPayloadSize.
            // The size is logged, not stored.
            ReturnTransportMaxPayloadSize returnTransportMaxPayloadSize = (ReturnTransportMaxPayloadSize) respLingoPkt;
            Trace.i(TAG,"Max Payload size: " + returnTransportMaxPayloadSize.getMaxPayloadSize());
        }else{
            // Reached for any other reply, for example an ACK rejecting the request.
            Trace.w(TAG,"iPod not support command:" + RequestTransportMaxPayloadSizeCommand.class.getSimpleName());
        }

        //在此处选择是否继续向iPod发送后续配置命令
        if(mAccessory.getIdentificationManager().isSupportIDPS()){
            // Runs whether the size request succeeded or not, so an unsupported request does not
            // stall IDPS identification. Without IDPS support, this command sends nothing further.
            mAccessory.getIdentificationManager().sendSetFIDTokenValuesCommand();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Command 0x12 is the only special response ID this command claims.
        if(commandID == 0x12){
            return true;
        }
        return false;
    }
}
