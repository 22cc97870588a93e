/*
 * Requests the current play status and returns it to a blocking caller as a PlayStatus.
 * handleResult records a class-wide reply time and puts a PlayStatus into a one-slot queue that
 * getResult polls for six seconds. From a ReturnPlayStatus it fills that object with track length,
 * position, player state and an ack status of 0. From an ACK it carries only the ACK's status.
 * waitingIfNeed uses the shared reply time to sleep 1.5 seconds when the previous reply came less
 * than a second earlier.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnPlayStatus;
import com.solvatro.midwareproxy.iPod.PlayStatus;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description get play status
 */
public class GetPlayStatusCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetPlayStatusCommand";
    /**
     * Static, so spacing applies across all instances; guarded by the class lock.
     */
    private static long mLastTime,mCurrTime;
    private BlockingQueue<PlayStatus> mBlockingQueue = new LinkedBlockingQueue<PlayStatus>(1);

    public GetPlayStatusCommand(Accessory accessory) throws UnsupportedEncodingException,
            AccessoryParamException {
        super(accessory);
        mAccLingo = new GetPlayStatus();
    }

    public PlayStatus getResult() throws InterruptedException {
        // Null means the six-second wait expired, which differs from an ACK result carrying a
        // nonzero status.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        synchronized (GetPlayStatusCommand.class) {
            mLastTime = System.nanoTime();
        }
        // A lingo of any other type still queues this fresh object with no fields set, so the
        // caller is released.
        PlayStatus playStatus = new PlayStatus();
        if (accessoryLingoes instanceof ReturnPlayStatus) {
            ReturnPlayStatus retPlayStatus = (ReturnPlayStatus) accessoryLingoes;
            // Status 0 marks the fields below as a real reply.
            playStatus.setAckStatus((byte) 0);
            playStatus.setTrackCountMS(retPlayStatus.getTrackLength());
            playStatus.setTrackPosMS(retPlayStatus.getTrackPosition());
            playStatus.setPlayerState(retPlayStatus.getPlayerState());
        } else if (accessoryLingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accessoryLingoes;
            playStatus.setAckStatus(ack.getACKStatus());
        }
        try {
            mBlockingQueue.put(playStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // return true means specialCmdID is right!
        return commandID == 29;
    }

    @Override
    public void waitingIfNeed() {
        synchronized (GetPlayStatusCommand.class) {
            mCurrTime = System.nanoTime();
            // Example: a reply 0.5 s ago gives 500_000_000 ns, under one second, so this request
            // sleeps 1.5 s; the sleep holds the class lock, so handleResult of any instance waits
            // meanwhile.
            if ((mCurrTime - mLastTime) < 1_000_000_000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the request then proceeds early.
                    Trace.w(TAG, "wake up by interrupted from waitingifNeed function!");
                }
            }
        }
    }

}
