/*
 * Queries the play status and hands the reply to a caller blocked in getResult through a one-slot
 * queue. For the response with ID 16, handleResult copies the RetPlayStatus fields into a
 * PlayStatus with ack 0. Any other lingo yields a PlayStatus with ack -1. A static last-reply
 * timestamp is shared by all instances, and waitingIfNeed sleeps 1.5 s under the class lock when
 * the previous reply is under one second old.
 */
package com.solvatro.midware.iPod.iAP1.command.DisplayRemote;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.DisplayRemoteCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.GetPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.RetPlayStatus;
import com.solvatro.midwareproxy.iPod.PlayStatus;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetPlayStatusCommand extends DisplayRemoteCommand {
    private static final String TAG = "GetPlayStatusCommand";

    private BlockingQueue<PlayStatus> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public GetPlayStatusCommand(Accessory acc) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetPlayStatus();
    }

    public PlayStatus getResult() throws InterruptedException {
        // Returns null when no reply arrives within 6 s.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        synchronized (GetPlayStatusCommand.class) {
            // Written under the same class lock that waitingIfNeed holds, so a reply arriving
            // during that 1.5 s sleep blocks here until the sleep ends.
            mLastTime = System.nanoTime();
        }
        PlayStatus playStatus = new PlayStatus();// 自定义的返回结构体
        if (lingo instanceof RetPlayStatus) {
            RetPlayStatus retPlayStatus = (RetPlayStatus) lingo;
            playStatus.setAckStatus((byte) 0);
            playStatus.setTrackCountMS(retPlayStatus.getTrackTotalMS());
            playStatus.setTrackPosMS(retPlayStatus.getTrackPosMS());
            playStatus.setPlayerState(retPlayStatus.getPlayState());
            playStatus.setPlayingTrackIndex(retPlayStatus.getTrackIndex());
        } else {
            Trace.e(TAG, "That's impossible!");
            playStatus.setAckStatus((byte) -1);
        }

        try {
            // The queue holds one item, so a second reply before getResult takes the first would
            // block this thread in put.
            mBlockingQueue.put(playStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 16;
    }

    private static long mLastTime = 0;// 上一次收到该命令回复的时间
    private static long mCurrTime = 0;

    /**
     * getPlayStatus需要独占；距上一次回复不足1秒时，先等待1.5秒再发送
     */
    @Override
    public void waitingIfNeed() {
        synchronized (GetPlayStatusCommand.class) {
            mCurrTime = System.nanoTime();

            // Example: a reply at 0 ns and a new call 400 ms later give a 4e8 ns gap, below 1e9,
            // so it sleeps.
            if (mCurrTime - mLastTime < 1000000000L) {
                try {
                    Trace.d(TAG, "send command is too speed, wait a while...");
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
