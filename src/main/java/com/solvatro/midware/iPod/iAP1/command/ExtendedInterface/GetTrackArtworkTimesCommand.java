/*
 * Requests the list of artwork time offsets for a track and hands back one TimeOffsetArray through
 * a one-slot queue. A RetTrackArtworkTimes reply gives the offset list with status 0. An
 * ExtendedInterfaceACK gives an array that carries only its ack status, and any other lingo gives
 * status -1. getResult waits up to 6 s for that result.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetTrackArtworkTimes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetTrackArtworkTimes;
import com.solvatro.midwareproxy.iPod.TimeOffsetArray;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetTrackArtworkTimesCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetTrackArtworkTimesCommand";
    private BlockingQueue<TimeOffsetArray> mBlockingQueue = new LinkedBlockingQueue(1);

    public GetTrackArtworkTimesCommand(Accessory accessory, int index, int maxTimes, int offset, int maxOffset) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        // The int arguments are narrowed to short, so values outside the short range wrap; for
        // example, 40000 becomes -25536.
        this.mAccLingo = new GetTrackArtworkTimes(index, (short) maxTimes, (short) offset, (short) maxOffset);
    }

    public TimeOffsetArray getResult() throws InterruptedException {
        // Returns null on timeout, unlike the commands that return a byte.
        return this.mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    public void handleResult(AccessoryLingoes lingo) {
        TimeOffsetArray result = null;
        if (lingo instanceof RetTrackArtworkTimes) {
            result = new TimeOffsetArray(((RetTrackArtworkTimes) lingo).getTimeOffsetList());
            result.setAckStatus((byte) 0);
        } else if (lingo instanceof ExtendedInterfaceACK) {
            result = new TimeOffsetArray(((ExtendedInterfaceACK) lingo).getACKStatus());
        } else {
            Trace.e(TAG, "That's impossible!");
            result = new TimeOffsetArray((byte) -1);
        }
        try {
            // Blocks if an earlier result is still in the one-slot queue.
            this.mBlockingQueue.put(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns true only for command ID 43.
        if (cmdID == (byte) 43) {
            return true;
        }
        return false;
    }
}
