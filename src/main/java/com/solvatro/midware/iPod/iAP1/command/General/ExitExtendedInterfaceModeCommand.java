/*
 * Sends the packet for leaving extended interface mode and hands the device's ACK status to a
 * caller waiting in getResult. The reply handler and getResult share a one-slot blocking queue.
 * getResult waits up to 6000 ms and returns -1 on timeout. Only a normal ACK for original command
 * 0x06 yields a real status. A pending ACK adds nothing to the queue, and any other reply queues
 * -1.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.ExitExtendedInterfaceMode;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ExitExtendedInterfaceModeCommand extends GeneralCommand {
    private static final String TAG = "EnterRemoteUIModeCommand";
    /**
     * Capacity one: the handler's put waits if an earlier result has not yet been taken.
     */
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public ExitExtendedInterfaceModeCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new ExitExtendedInterfaceMode();
    }

    /**
     * 6s之内阻塞
     */
    public byte getResult() throws InterruptedException {
        // Blocks the calling thread for up to 6000 ms. A null from poll means nothing was queued
        // in that time.
        Byte ackStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        if (ackStatus == null) {
            return -1;
        } else {
            return ackStatus;
        }
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        byte result = -1;
        if (respLingoPkt instanceof GeneralLingoACK) {
            GeneralLingoACK generalLingoACK = (GeneralLingoACK) respLingoPkt;
            int origCmdID = generalLingoACK.getOrigCmdID();
            // Only an ACK that answers command 0x06 is inspected. Anything else leaves the result
            // at -1.
            if (origCmdID == 0x06) {
                GeneralLingoACK.ACK_TYPE ackType = generalLingoACK.getAckType();
                Trace.d(TAG, "ackType:" + ackType + ", ackStatus:" + generalLingoACK.getACKStatus());
                // Returning here queues nothing, so the caller keeps waiting for a later normal
                // ACK, still bounded by the 6000 ms poll. The device's wait time is only logged.
                if (ackType == GeneralLingoACK.ACK_TYPE.PENDING) {
                    int maxWaitTime = generalLingoACK.getMaxPendingWaitTime();
                    Trace.d(TAG, "Max Pending Wait Time: " + maxWaitTime);
                    return;
                } else if (ackType == GeneralLingoACK.ACK_TYPE.NORMAL) {
                    // The status byte is queued whether or not it is 0, so the caller decides what
                    // a nonzero status means.
                    result = generalLingoACK.getACKStatus();
                    if (generalLingoACK.getACKStatus() == 0) {
                        Trace.i(TAG, "Success Enter Remote UI Mode!");
                    }
                } else {
                    Trace.e(TAG, "That's impossible!");

                }
            }
        }

        /**
         * 把结果放进阻塞队列
         */
        try {
            // Queues the ACK status of a normal ACK, or -1 for any other reply.
            mBlockingQueue.put(result);
        } catch (InterruptedException e) {
            // An interrupted put drops the result, and the waiting caller then times out with -1.
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        return false;
    }
}
