/*
 * Asks the device for the title of the track at a given index in the playing list and hands the
 * reply to a blocking caller. The constructor builds the request lingo. handleResult records a
 * class-wide reply time, takes the title from a ReturnIndexedPlayingTrackTitle, and puts it into a
 * one-slot queue that getResult polls. If the reply is an ACK, it puts an empty string there
 * instead. waitingIfNeed uses the shared reply time to pause 1.5 seconds when the previous reply
 * arrived less than a second earlier.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetIndexedPlayingTrackTitle;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackTitle;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description get indexed playing track title
 */
public class GetIndexedPlayingTrackTitleCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetIndexedPlayingTrackTitleCommand";
    /**
     * Static, so the spacing covers every instance of this command; both fields are read and
     * written only under the class lock.
     */
    private static long mLastTime,mCurrTime;
    /**
     * Capacity one: a second put blocks until getResult has taken the first value.
     */
    private BlockingQueue<String> mBlockingQueue = new LinkedBlockingQueue<String>(1);

    public GetIndexedPlayingTrackTitleCommand(Accessory accessory, int indexedPlayingTrackIndex) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetIndexedPlayingTrackTitle(indexedPlayingTrackIndex);
    }

    public String getResult() throws InterruptedException {
        // Returns null when nothing arrives within six seconds; an empty string instead means an
        // ACK or an unrecognised lingo.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        synchronized (GetIndexedPlayingTrackTitleCommand.class) {
            mLastTime = System.nanoTime();
        }
        // Any other lingo type still queues this empty title, so a waiting caller is released.
        String title = "";
        if (accessoryLingoes instanceof ReturnIndexedPlayingTrackTitle) {
            ReturnIndexedPlayingTrackTitle retIndexedPlayingTrackTitle = (ReturnIndexedPlayingTrackTitle) accessoryLingoes;
            title = retIndexedPlayingTrackTitle.getTrackTitle();
        } else if (accessoryLingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accessoryLingoes;
            title = "";
            Trace.e(TAG, "ack status:" + ack.getACKStatus());
        }
        try {
            mBlockingQueue.put(title);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // return true means specialCmdID is right!
        return commandID == 33;
    }

    @Override
    public void waitingIfNeed() {
        synchronized (GetIndexedPlayingTrackTitleCommand.class) {
            mCurrTime = System.nanoTime();
            // 1_000_000_000 ns is one second: a reply at 10.2 s and a call at 10.9 s gives 0.7e9,
            // which is below it, so the thread sleeps.
            if ((mCurrTime - mLastTime) < 1_000_000_000) {
                try {
                    // The sleep holds the class lock, so handleResult of any instance of this
                    // class waits until it ends; an interrupt just ends the sleep early.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
