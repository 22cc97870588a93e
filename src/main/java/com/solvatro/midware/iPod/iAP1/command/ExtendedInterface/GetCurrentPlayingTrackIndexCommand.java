/*
 * Requests the index of the track now playing and hands it to a caller blocked in getResult
 * through a one-slot queue. handleResult puts the returned index, or -1 for an ACK, into that
 * queue, and getResult waits up to 6 seconds for it. waitingIfNeed and handleResult share two
 * static timestamps under the class lock, so all instances of this command are spaced out: a new
 * request pauses 1.5 seconds when the last reply came less than a second ago. Only command ID 31
 * is matched as this command's response.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetCurrentPlayingTrackIndex;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnCurrentPlayingTrackIndex;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * getPlayingTrackIndex
 *
 * 请求当前播放曲目的索引，失败或超时时结果为 -1
 */
public class GetCurrentPlayingTrackIndexCommand extends ExtendedInterfaceCommand {
    /**
     * Capacity 1 holds one result per request; a second put blocks until getResult has taken the
     * first.
     */
    private BlockingQueue<Integer> mBlockingQueue = new LinkedBlockingQueue<Integer>(1);
    private static final String TAG = GetCurrentPlayingTrackIndexCommand.class
            .getSimpleName();

    /**
     * Static, so every instance shares them: mLastTime is the nanoTime of the latest reply to any
     * instance, and mCurrTime is the time of the latest waitingIfNeed check.
     */
    private static long mLastTime, mCurrTime;

    public GetCurrentPlayingTrackIndexCommand(Accessory accessory)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetCurrentPlayingTrackIndex();
    }

    public int getResult() throws InterruptedException {
        // Yields -1 both on timeout (poll returns null after 6000 ms) and on an ACK reply, so
        // callers can't tell the two apart.
        Integer trackIndex = mBlockingQueue
                .poll(6000, TimeUnit.MILLISECONDS);
        if (trackIndex == null) {
            return -1;
        } else {
            return trackIndex;
        }
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        synchronized (GetCurrentPlayingTrackIndexCommand.class) {
            // Recorded before the reply type is checked, so any reply, even one that queues
            // nothing, restarts the one-second spacing window.
            mLastTime = System.nanoTime();
        }
        int result = -1;
        if (lingoes instanceof ReturnCurrentPlayingTrackIndex) {
            ReturnCurrentPlayingTrackIndex returnCurrentPlayingTrackIndex = (ReturnCurrentPlayingTrackIndex) lingoes;
            try {
                mBlockingQueue.put(returnCurrentPlayingTrackIndex
                        .getTrackIndex());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
            Trace.e(TAG, "ack status :"
                    + extendedInterfaceACK.getACKStatus());
            try {
                // An ACK instead of the index wakes the waiting caller at once with -1 rather than
                // leaving it to time out.
                mBlockingQueue.put(result);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 31: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void waitingIfNeed() {
        // 距离上次回应不足 1 秒时先等待
        synchronized (GetCurrentPlayingTrackIndexCommand.class) {
            mCurrTime = System.nanoTime();
            // 1e9 ns is one second. Example: last reply at 5.0 s and check at 5.4 s gives 0.4e9,
            // so the thread sleeps 1.5 s; a check at 6.2 s does not sleep. The sleep runs inside
            // the class lock, so a concurrent handleResult waits to record its time until it ends.
            if (mCurrTime - mLastTime < 1000000000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
