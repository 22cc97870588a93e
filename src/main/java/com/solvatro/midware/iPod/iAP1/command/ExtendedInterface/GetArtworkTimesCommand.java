/*
 * Builds a GetArtworkTimes request from a track identity, artwork format and start index, and
 * collects the reply as a TimeOffsetArray. handleResult always produces a result: the offset list
 * with ack 0 from RetArtworkTimes, the ACK status from ExtendedInterfaceACK, or -1 for any other
 * lingo.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetArtworkTimes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkTimes;
import com.solvatro.midwareproxy.iPod.TimeOffsetArray;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sends the artwork times query and hands one TimeOffsetArray from the response, ID 77, to the
 * thread waiting in getResult.
 */
public class GetArtworkTimesCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetArtworkTimesCommand";
    private BlockingQueue<TimeOffsetArray> mBlockingQueue = new LinkedBlockingQueue<TimeOffsetArray>(1);

    public GetArtworkTimesCommand(Accessory acc, byte trackIDInfoType, byte[] trackID, short trackIndex, short artworkFormat, short startIndex) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetArtworkTimes(trackIDInfoType, trackID, trackIndex, artworkFormat, startIndex);
    }

    public TimeOffsetArray getResult() throws InterruptedException {
        // Waits up to 6 s; null means no result was offered in time.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        // lingo must be non-null here, since getClass is called before any type check.
        Trace.d(TAG, "[handleResult]lingo " + lingo.getClass().getSimpleName());
        TimeOffsetArray result;
        if (lingo instanceof RetArtworkTimes) {
            result = new TimeOffsetArray(((RetArtworkTimes) lingo).getTimeOffsetList());
            result.setAckStatus((byte) 0);
        } else if (lingo instanceof ExtendedInterfaceACK) {
            result = new TimeOffsetArray(((ExtendedInterfaceACK) lingo).getACKStatus());
        } else {
            result = new TimeOffsetArray((byte) -1);
        }
        // Unlike put in the sibling commands, offer never blocks: if an earlier result is still
        // unread, the new one is dropped and offer returns false.
        mBlockingQueue.offer(result);
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 77;
    }

}
