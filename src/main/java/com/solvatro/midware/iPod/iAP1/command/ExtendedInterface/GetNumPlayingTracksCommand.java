/*
 * Asks the device how many tracks are in the playing list and returns the count to a blocking
 * caller. handleResult turns the reply into an int and puts it in a one-slot queue. It queues -1
 * for an ACK or any other lingo. getResult waits up to six seconds for that value and also returns
 * -1 on timeout. A caller therefore cannot tell a timeout from an error reply. There is no
 * waitingIfNeed override, so this class adds no spacing between requests.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetNumPlayingTracks;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnNumPlayingTracks;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description get number of playing tracks
 */
public class GetNumPlayingTracksCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetNumPlayingTracksCommand";
    /**
     * One slot: handleResult's put blocks if a second reply comes before getResult takes the
     * first.
     */
    private BlockingQueue<Integer> mBlockingQueue = new LinkedBlockingQueue<Integer>(1);

    public GetNumPlayingTracksCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetNumPlayingTracks();
    }

    public int getResult() throws InterruptedException {
        Integer result = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // A null poll means the six-second wait expired.
        if (result == null) {
            return -1;
        } else{
            return result;
        }
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        // Stays -1 unless the reply is a ReturnNumPlayingTracks.
        int numPlayingTracks = -1;
        if (accessoryLingoes instanceof ReturnNumPlayingTracks) {
            ReturnNumPlayingTracks retNumPlayingTracks = (ReturnNumPlayingTracks) accessoryLingoes;
            numPlayingTracks = retNumPlayingTracks.getNumPlayingTracks();
        } else if (accessoryLingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accessoryLingoes;
            // The ACK status is only logged; the caller sees -1.
            Trace.e(TAG, "ack status:" + ack.getACKStatus());
        }
        try {
            mBlockingQueue.put(numPlayingTracks);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a response with command ID 54 is taken as this command's reply.
     */
    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // return true means specialCmdID is right!
        return commandID == 54;
    }

}
