/*
 * Requests the album name of the track at a given play index and hands it to a caller blocked in
 * getResult through a one-slot queue. Every reply passed to handleResult queues a value: the album
 * name, or an empty string for an ACK or any other type. getResult therefore yields null only when
 * its 6-second wait runs out. Static timestamps, shared by all instances of this class but not by
 * the artist or info commands, space requests out: waitingIfNeed sleeps 1.5 seconds when the last
 * reply came under a second ago. Only command ID 37 is matched.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetIndexedPlayingTrackAlbumName;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackAlbumName;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * getPlayingTrackAlbumName
 * 请求指定播放曲目的专辑名，失败时结果为空字符串
 */
public class GetIndexedPlayingTrackAlbumNameCommand extends ExtendedInterfaceCommand {
    private BlockingQueue<String> mBlockingQueue = new LinkedBlockingQueue<String>(1);
    private static final String TAG = GetIndexedPlayingTrackAlbumNameCommand.class
            .getSimpleName();

    /**
     * Per-class statics guarded by this class's lock: mLastTime is set on each reply and mCurrTime
     * on each waitingIfNeed check.
     */
    private static long mLastTime, mCurrTime;

    public GetIndexedPlayingTrackAlbumNameCommand(Accessory accessory, int trackIndex)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetIndexedPlayingTrackAlbumName(trackIndex);
    }

    public String getResult() throws InterruptedException {
        return mBlockingQueue
                .poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        synchronized (GetIndexedPlayingTrackAlbumNameCommand.class) {
            mLastTime = System.nanoTime();
        }
        // The empty string is the failure value. It stays in place for ACKs and unrecognised
        // replies, so the caller is woken instead of timing out.
        String albumName = "";
        if (lingoes instanceof ReturnIndexedPlayingTrackAlbumName) {
            ReturnIndexedPlayingTrackAlbumName indexedPlayingTrackAlbumName = (ReturnIndexedPlayingTrackAlbumName) lingoes;
            albumName = indexedPlayingTrackAlbumName.getAlbumName();
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
            Trace.e(TAG, " ack status: " + extendedInterfaceACK.getACKStatus());
        }
        try {
            mBlockingQueue.put(albumName);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 37: {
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
        synchronized (GetIndexedPlayingTrackAlbumNameCommand.class) {
            mCurrTime = System.nanoTime();
            // 1e9 ns is one second. Example: a reply at 2.0 s and a check at 2.9 s sleeps 1.5 s,
            // while a check at 3.1 s does not sleep.
            if (mCurrTime - mLastTime < 1000000000) {
                try {
                    // An interrupt during the sleep ends the wait early and is discarded, so the
                    // request then goes ahead without the full pause.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
