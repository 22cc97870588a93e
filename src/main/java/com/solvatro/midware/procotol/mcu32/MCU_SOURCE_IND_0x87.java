/*
 * Turns MCU source reports into a Bundle that may name the MPEG source id. Each registMsgNotifier
 * call creates a new instance and registers it with the given notifier.
 */
package com.solvatro.midware.procotol.mcu32;

import com.solvatro.midware.procotol.Constant;
import android.os.Bundle;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public final class MCU_SOURCE_IND_0x87 extends ReportHandler {

    private final String TAG = this.getClass().getName();
    private MCU_SOURCE_IND_0x87(){
    }

    protected static void registMsgNotifier(MsgNotifier notifer){
        // As the mcu twin: a new handler for the 0x87 report.
        new MCU_SOURCE_IND_0x87().addReportHandler(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SOURCE_IND_87, notifer);
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {

        SolvatroLog.i(TAG,"0x87");
        Bundle bundle = new Bundle();
        byte dat[] = mb.getParaData();
        if(dat != null){
            // Only payloads with dat[0] equal to 1 and dat[2] equal to 0 set "sourceID", for
            // example {1, 5, 0}; any other payload, or none, gives an empty but non-null Bundle.
            if((dat[0] == 1) && (dat[2] == 0)){
                bundle.putString("sourceID",channelManagerDef.MEDIA_SOURCE_ID.MPEG.toString());
            }
        }
        return bundle;
    }



}
