/*
 * Requests the current repeat mode and returns it to a blocking caller as a byte. handleResult
 * records a class-wide reply time, then puts the mode from a ReturnRepeat into a one-slot queue.
 * It puts -1 there instead for an ACK or any other lingo. getResult waits up to six seconds and
 * also returns -1 on timeout. waitingIfNeed sleeps 1.5 seconds when the previous reply arrived
 * less than a second earlier.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetRepeat;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnRepeat;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description get repeat
 */
public class GetRepeatCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetRepeatCommand";
    /**
     * Static, so the spacing covers every instance; guarded by the class lock.
     */
    private static long mLastTime,mCurrTime;
    /**
     * One slot, so a second put blocks until getResult takes the first value.
     */
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<Byte>(1);

    public GetRepeatCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetRepeat();
    }

    public byte getResult() throws InterruptedException {
        Byte result = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        if (result == null) {
            // -1 on timeout, the same value queued for an ACK, so the two cannot be told apart.
            return -1;
        } else {
            return result;
        }
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        synchronized (GetRepeatCommand.class) {
            mLastTime = System.nanoTime();
        }
        // Stays -1 unless the reply is a ReturnRepeat.
        byte result = -1;
        if (accessoryLingoes instanceof ReturnRepeat) {
            ReturnRepeat retRepeat = (ReturnRepeat) accessoryLingoes;
            result = retRepeat.getRepeatMode();
        } else if (accessoryLingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accessoryLingoes;
            // The ACK status is only logged; the caller receives -1.
            Trace.e(TAG, "ack status : " + ack.getACKStatus());
        }
        try {
            mBlockingQueue.put(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // return true means specialCmdID is right!
        return commandID == 48;
    }

    @Override
    public void waitingIfNeed() {
        synchronized (GetRepeatCommand.class) {
            mCurrTime = System.nanoTime();
            // One-second window in nanoseconds; the sleep below holds the class lock, so
            // handleResult of any instance waits until it ends, and an interrupt just ends it
            // early.
            if ((mCurrTime - mLastTime) < 1_000_000_000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
