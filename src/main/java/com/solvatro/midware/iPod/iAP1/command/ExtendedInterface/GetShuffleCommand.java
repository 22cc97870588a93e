/*
 * Sends a GetShuffle request and turns the device's reply into one byte that getResult waits for.
 * handleResult puts the shuffle mode from a ReturnShuffle reply into a one-slot queue, or -1 for
 * an ExtendedInterfaceACK or any other lingo. getResult polls that queue for up to 6 s, so -1
 * covers an error ack, an unexpected reply and no reply at all. Static timestamps shared by every
 * instance throttle sending: handleResult records when a reply arrived, and waitingIfNeed sleeps
 * if the next send follows too soon.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetShuffle;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnShuffle;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetShuffleCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetShuffleCommand";
    /**
     * Capacity 1 means put blocks if an earlier result has not been taken by getResult.
     */
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue(1);

    public GetShuffleCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mAccLingo = new GetShuffle();
    }

    public byte getResult() throws InterruptedException {
        // poll returns null after 6000 ms without a result, and that null is mapped to -1.
        Byte retShuffleResult = this.mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        return retShuffleResult == null ? -1 : retShuffleResult.byteValue();
    }

    public void handleResult(AccessoryLingoes lingo) {
        byte shuffleRetStatus = -1;
        // Locks on the class rather than the instance because mLastTime is static and shared by
        // every instance.
        synchronized (GetShuffleCommand.class) {
            mLastTime = System.nanoTime();
        }
        if (lingo instanceof ReturnShuffle) {
            shuffleRetStatus = ((ReturnShuffle) lingo).getShuffleMode();
        } else if (lingo instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) lingo;
            Trace.e(TAG, "ack status:" + ack.getACKStatus());
        }
        try {
            this.mBlockingQueue.put(Byte.valueOf(shuffleRetStatus));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns true only for command ID 45.
        if (cmdID == (byte) 45) {
            return true;
        }
        return false;
    }

    /**
     * Both values come from System.nanoTime, so only their difference has meaning.
     */
    private static long mLastTime = 0;
    private static long mCurrTime = 0;

    // Sleeps before sending if the last response arrived less than a second ago.
    @Override
    public void waitingIfNeed() {
        synchronized (GetShuffleCommand.class) {
            mCurrTime = System.nanoTime();
            // Example: a reply at time t and a send at t plus 0.4 s give a difference of 4e8 ns,
            // which is under 1e9, so the thread sleeps 1500 ms. The sleep happens while the class
            // lock is held, so handleResult in another thread blocks on its timestamp update until
            // the sleep ends.
            if (mCurrTime - mLastTime < 1000000000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }

    }
}
