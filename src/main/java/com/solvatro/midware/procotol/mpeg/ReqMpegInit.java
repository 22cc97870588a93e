/*
 * Runs a blocking MPEG init exchange that yields a version string. mpegInit sets up the init
 * request, writes one parameter byte 0x01 and waits in sendRequest(15), whose Bundle comes from
 * parseResponse.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.request.ReqSyncHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ReqMpegInit extends ReqSyncHandler {

    private static final String TAG = ReqMpegInit.class.getName();

    public ReqMpegInit() {
    }

    public String mpegInit() {
        String version = null;
        requestInit(Constant.MESSAGE_PEER.MPEG, Constant.MESSAGE_ID.MPEG_Init, 0);
        writeParaData((byte) 0x01);
        // A null bundle means no reply arrived; it is logged as a timeout and null is returned.
        Bundle bundle = sendRequest(15);
        if (bundle == null) {
            SolvatroLog.i(TAG, "getMpegVersion time out");
        } else {
            version = bundle.getString("version");
            SolvatroLog.i(TAG, "return version:" + version);
        }
        return version;

    }

    @Override
    public Bundle parseResponse(MessageBase parameter) {
        // Ten parameter bytes are read from the reply, while the value put under "version" is a
        // fixed string rather than one built from them.
        byte[] temp = new byte[10];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = parameter.readPara();
        }
        Bundle b = new Bundle();
        String version = new String("test version");
        SolvatroLog.i(TAG, "parseResponse version:" + version);
        b.putString("version", version);
        return b;
    }
}
