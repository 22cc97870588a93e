/*
 * Sends a cancel request for an earlier command, identified by its lingo ID and two IDs, and hands
 * the device's reply back to a waiting caller. handleResult puts one status byte into a one-slot
 * blocking queue, and getResult takes it out, waiting up to 6000 ms.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.CancelCommand;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CancelCmdCommand extends GeneralCommand {
    private static final String TAG = "CancelCmdCommand";
    /**
     * With a capacity of one, a second put blocks the reply handler until getResult has taken the
     * first value.
     */
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public CancelCmdCommand(Accessory accessory, byte origCmdLingoID, short origPID1, short origPID2) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new CancelCommand(origCmdLingoID, origPID1, origPID2);
    }

    /**
     * 6s之内阻塞
     */
    public byte getResult() throws InterruptedException {
        // The timed poll returns null when nothing was queued within 6000 ms.
        Byte ackStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // A timeout is turned into -1, the same value handleResult queues for a non-ACK reply, so
        // a caller cannot tell these two cases apart.
        if (ackStatus == null) {
            return -1;
        } else {
            return ackStatus;
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Claims no command ID as a special response for this command.
        return false;
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        byte ackStatus;
        // Only a GeneralLingoACK carries a status byte; any other packet type is recorded as -1.
        if (respLingoPkt instanceof GeneralLingoACK) {
            ackStatus = ((GeneralLingoACK) respLingoPkt).getACKStatus();
        } else {
            Trace.e(TAG, "That's impossible!");
            ackStatus = -1;
        }
        /**
         * 把结果放进阻塞队列
         */
        try {
            // Always queues a value, so a waiting getResult wakes on any reply, whatever its type.
            mBlockingQueue.put(ackStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
