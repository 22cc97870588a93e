package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.RequestList;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Sends the queued requests of one peer through its module, one at a time: after each it waits
 * until a reply wakes it (RspDispatching calls wakeToSend) or WAIT_RESPONSE_TIME has passed.
 */
public class ReqDispatching extends Thread {
    private static final String TAG = ReqDispatching.class.getName();
    private static final int WAIT_RESPONSE_TIME = 100;
    private static ReqDispatching[] mReqDispatchingArray =
            new ReqDispatching[Constant.MESSAGE_PEER.values().length];
    private Constant.MESSAGE_PEER mPeer;
    private boolean mWoken = false;

    private ReqDispatching(Constant.MESSAGE_PEER peer) {
        super(TAG + ":" + peer.toString());
        this.mPeer = peer;
    }

    public static void runReqDispatchingThread(Constant.MESSAGE_PEER peer) {
        SolvatroLog.i(TAG, "runReqDispatchingThread start:" + peer.toString());
        ReqDispatching reqDispatching = new ReqDispatching(peer);
        synchronized (mReqDispatchingArray) {
            mReqDispatchingArray[peer.ordinal()] = reqDispatching;
        }
        reqDispatching.start();
    }

    public static ReqDispatching getReqDispatching(Constant.MESSAGE_PEER peer) {
        synchronized (mReqDispatchingArray) {
            return mReqDispatchingArray[peer.ordinal()];
        }
    }

    public void wakeToSend() {
        synchronized (this) {
            mWoken = true;
            this.notify();
        }
    }

    public void run() {
        RequestList requestList = RequestList.getRequestList(this.mPeer);
        while (true) {
            try {
                MessageBase request = requestList.getRequestWaited();
                synchronized (this) {
                    mWoken = false;
                }
                ExternalModuleManager.getModule(this.mPeer).sendMessageData(request.getAllDataToSend());
                synchronized (this) {
                    if (!mWoken) {
                        this.wait(WAIT_RESPONSE_TIME);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
