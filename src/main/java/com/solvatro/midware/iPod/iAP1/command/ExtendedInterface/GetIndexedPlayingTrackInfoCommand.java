/*
 * Requests one category of information for the track at a given play index, with an extra
 * specific-info argument, and returns it to a caller blocked in getResult. handleResult puts a
 * PlayingTrackInfo into a one-slot queue. For a data reply it holds the returned info with ack
 * status 0; for an ACK, a new object carries only the ACK's status. As in the other per-track
 * commands, static timestamps under the class lock make waitingIfNeed pause 1.5 seconds when a
 * reply came under a second ago. Only command ID 13 is matched.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetIndexedPlayingTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackInfo;
import com.solvatro.midwareproxy.iPod.PlayingTrackInfo;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * 请求指定播放曲目的某类信息，结果带有回应状态
 */
public class GetIndexedPlayingTrackInfoCommand extends ExtendedInterfaceCommand {
    private BlockingQueue<PlayingTrackInfo> mBlockingQueue = new LinkedBlockingQueue<PlayingTrackInfo>(
            1);
    private static final String TAG = GetIndexedPlayingTrackInfoCommand.class
            .getSimpleName();

    /**
     * Shared by every instance of this class: the reply time written by handleResult and the check
     * time written by waitingIfNeed.
     */
    private static long mLastTime, mCurrTime;

    public GetIndexedPlayingTrackInfoCommand(Accessory accessory,
                                             byte trackInfoCategory, int trackIndex, short extSpecificInfo)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetIndexedPlayingTrackInfo(trackInfoCategory,
                trackIndex, extSpecificInfo);
    }

    public PlayingTrackInfo getResult() throws InterruptedException {
        // Null only on timeout; a failed request comes back as a PlayingTrackInfo carrying the
        // ACK's status, so callers must check the status before using the data.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        synchronized (GetIndexedPlayingTrackInfoCommand.class) {
            mLastTime = System.nanoTime();
        }
        PlayingTrackInfo playingTrackInfo = null;
        if (lingoes instanceof ReturnIndexedPlayingTrackInfo) {
            ReturnIndexedPlayingTrackInfo returnIndexedPlayingTrackInfo = (ReturnIndexedPlayingTrackInfo) lingoes;
            playingTrackInfo = returnIndexedPlayingTrackInfo
                    .getPlayingTrackInfo();
            // Status 0 marks that track data arrived, which lets callers tell it apart from the
            // ACK case below.
            playingTrackInfo.setAckStatus((byte) 0);
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
            // A fresh object carries only the status, so on failure the caller gets no track data.
            playingTrackInfo = new PlayingTrackInfo();
            playingTrackInfo.setAckStatus(extendedInterfaceACK
                    .getACKStatus());
        } else {
            Trace.e(TAG, "That's impossible!");
        }
        // Reached only for unexpected reply types. Nothing is queued, so getResult waits out its
        // 6-second timeout and returns null.
        if (playingTrackInfo == null) {
            return;
        }
        try {
            mBlockingQueue.put(playingTrackInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 13: {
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
        synchronized (GetIndexedPlayingTrackInfoCommand.class) {
            mCurrTime = System.nanoTime();
            // Example: a reply at 8.0 s and a check at 8.5 s give 5e8 ns, below 1e9, so the thread
            // sleeps 1.5 s while holding the class lock.
            if (mCurrTime - mLastTime < 1000000000) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
