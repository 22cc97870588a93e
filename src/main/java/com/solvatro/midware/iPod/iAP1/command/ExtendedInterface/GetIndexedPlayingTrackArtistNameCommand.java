/*
 * Requests the artist name of the track at a given play index and returns it to a caller blocked
 * in getResult through a one-slot queue. handleResult queues the artist name, or an empty string
 * for an ACK or any other reply, so every reply wakes the caller. getResult returns null only
 * after 6 seconds with no reply. Static timestamps, kept per class under the class lock, let
 * waitingIfNeed pause 1.5 seconds when any instance's last reply came less than a second earlier.
 * Only command ID 35 is matched.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetIndexedPlayingTrackArtistName;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackArtistName;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * getPlayingTrackArtistName
 *
 * 请求指定播放曲目的歌手名，失败时结果为空字符串
 */
public class GetIndexedPlayingTrackArtistNameCommand extends ExtendedInterfaceCommand {
    private BlockingQueue<String> mBlockingQueue = new LinkedBlockingQueue<String>(1);
    private static final String TAG = GetIndexedPlayingTrackArtistNameCommand.class
            .getSimpleName();

    /**
     * Static, so all instances of this class share one spacing clock; the album and info commands
     * keep their own.
     */
    private static long mLastTime, mCurrTime;

    public GetIndexedPlayingTrackArtistNameCommand(Accessory accessory, int trackIndex)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetIndexedPlayingTrackArtistName(trackIndex);
    }

    public String getResult() throws InterruptedException {
        return mBlockingQueue
                .poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        synchronized (GetIndexedPlayingTrackArtistNameCommand.class) {
            // Taken before the reply is inspected, so ACKs restart the spacing window just as name
            // replies do.
            mLastTime = System.nanoTime();
        }
        // The empty default doubles as the failure result and is queued unchanged when the reply
        // is not a name.
        String artistName = "";
        if (lingoes instanceof ReturnIndexedPlayingTrackArtistName) {

            ReturnIndexedPlayingTrackArtistName returnIndexedPlayingTrackArtistName = (ReturnIndexedPlayingTrackArtistName) lingoes;
            artistName = returnIndexedPlayingTrackArtistName.getArtistName();
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
            Trace.e(TAG, "ack status: "
                    + extendedInterfaceACK.getACKStatus());
        }
        try {
            mBlockingQueue.put(artistName);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 35: {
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
        synchronized (GetIndexedPlayingTrackArtistNameCommand.class) {
            mCurrTime = System.nanoTime();
            // Example: last reply at 4.0 s, check at 4.7 s gives 0.7e9 ns, below 1e9, so the
            // thread sleeps 1.5 s. A check at 5.2 s proceeds at once. The class lock is held
            // during the sleep.
            if (mCurrTime - mLastTime < 1000000000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
