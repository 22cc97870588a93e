/*
 * Connects MPEG peer responses to the handlers. registMsgNotifier registers a notifier for a
 * message id on a new instance, and parseResponse copies each response payload into a Bundle as an
 * int array under "param". Both play handlers read that key.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MpegReportHandler extends ReportHandler {
    public static void registMsgNotifier(Constant.MESSAGE_ID msgID,
            MsgNotifier iMpegMsgNotifier) {
        MpegReportHandler chriTRPReportHandler = new MpegReportHandler();
        
        chriTRPReportHandler.addReportHandler(Constant.MESSAGE_PEER.MPEG, msgID,
                iMpegMsgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        // 定义变量
        byte[] params = null;
        // 取出数据能
        params = response.getParaData();
        // 判断数据
        if (null == params) {
            SolvatroLog.e("MpegReportHandler", "params == null");
            // A missing payload yields no Bundle at all.
            return null;
        }
        // 创建一个bundle对象
        Bundle bundle = new Bundle();
        /**
         * 放入各种各样的数组
         */
        bundle.putIntArray("param", response.getParaDataIntArray());
        return bundle;

    }
    


}
