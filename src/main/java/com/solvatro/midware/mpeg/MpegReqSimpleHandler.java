/*
 * Builds an MPEG request for a message id and sends it from the constructor, declaring a length of
 * zero when there are no parameters.
 */
package com.solvatro.midware.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.request.ReqSimpleHandler;

public class MpegReqSimpleHandler extends ReqSimpleHandler {

    private MpegReqSimpleHandler() {

    }

    public MpegReqSimpleHandler(Constant.MESSAGE_ID msgID, byte[] params) {
        this.requestInit(Constant.MESSAGE_PEER.MPEG, msgID, (params != null) ? params.length
                : 0);
        if (null != params) {
            this.setParaData(params);
        }
        // Creating an instance is enough to send the request.
        this.sendRequest();
    }

}
