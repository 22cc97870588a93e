/*
 * Runs one thread per peer that takes each message from that peer's ResponseList and routes it. A
 * message goes first to a handler waiting for it as a response, otherwise to a report handler; if
 * neither matches, it is logged and dropped. The loop never ends. Any exception is printed and the
 * next message is taken, so one bad message does not stop the thread.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgHandlerInterface;
import com.solvatro.midware.procotol.ReportHandlerList;
import com.solvatro.midware.procotol.ResponseHandlerList;
import com.solvatro.midware.procotol.ResponseList;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RspDispatching extends Thread {
    private static final String TAG = RspDispatching.class.getName();
    private Constant.MESSAGE_PEER mPeer;

    private RspDispatching(Constant.MESSAGE_PEER peer) {
        // The thread name carries the peer, e.g. "...RspDispatching:MCU", which tells the per-peer
        // threads apart.
        super(TAG + ":" + peer.toString());
        this.mPeer = peer;
    }

    public static void runRspDispatchingThread(Constant.MESSAGE_PEER peer) {
        SolvatroLog.i(TAG, "runRspDispatchingThread start:" + peer.toString());
        new RspDispatching(peer).start();
    }

    public void run() {
        // The handler lists and response list are looked up once and reused for every message.
        ResponseHandlerList rspHandlerList = ResponseHandlerList.getRspHandlerList(this.mPeer);
        ReportHandlerList reportHandlerList = ReportHandlerList.getReportHandlerList(this.mPeer);
        ResponseList responseList = ResponseList.getResponseList(this.mPeer);
        while (true) {
            try {
                MessageBase msgGot = responseList.getResponseWaited();
                MsgHandlerInterface rspHandler = rspHandlerList.searchWaitedRspHandler(msgGot);
                if (rspHandler != null) {
                    // For a matched response, the peer's request sender is woken before the
                    // waiting handler is notified.
                    ReqDispatching.getReqDispatching(this.mPeer).wakeToSend();
                    rspHandler.notifyResponse(msgGot);
                } else {
                    MsgHandlerInterface reportHandler = reportHandlerList.getReportHandler(msgGot);
                    if (reportHandler != null) {
                        reportHandler.notifyResponse(msgGot);
                    } else {
                        // The log line carries the message ID and its raw bytes in hex.
                        SolvatroLog.e(TAG, this.mPeer.toString() + " thread get one response msg null hanler:" + msgGot.getMessageID().toString() + ",msg data:" + FgeString.bytes2HexString(msgGot.getRawData(), msgGot.getRawData().length));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
