/*
 * Queries the audiobook playback speed and returns it as a byte through a one-slot queue. A
 * timeout, an ACK reply or an unexpected lingo each give -2. Replies with ID 10 reach
 * handleResult, which also stamps a static last-reply time. waitingIfNeed sleeps 1.5 s while
 * holding the lock if that time is under one second old. The lock is GetRepeatCommand.class, so
 * this pacing is serialised with any code that synchronises on that class.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetAudiobookSpeed;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnAudiobookSpeed;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetAudiobookSpeedCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetAudiobookSpeedCommand";

    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public GetAudiobookSpeedCommand(Accessory acc) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetAudiobookSpeed();
    }

    public byte getResult() throws InterruptedException {
        Byte speedStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        // -2 both on timeout and when handleResult found no speed, so callers see one value for
        // every failure.
        return (speedStatus == null ? -2 : speedStatus);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        synchronized (GetRepeatCommand.class) {
            mLastTime = System.nanoTime();
        }
        // Default result; an ACK only logs its status and still puts -2.
        byte speedStatus = -2;
        if (lingo instanceof ReturnAudiobookSpeed) {// 收到ipod返回的有声读物的播放速度
            ReturnAudiobookSpeed returnAudiobookSpeed = (ReturnAudiobookSpeed) lingo;
            byte state = returnAudiobookSpeed.getAudiobookSpeed();
            Trace.d(TAG, "speedState:" + state);
            speedStatus = state;

        } else if (lingo instanceof ExtendedInterfaceACK) {// ipod直接返回了ack
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingo;
            Trace.e(TAG, "ack status : " + extendedInterfaceACK.getACKStatus());
        }

        try {
            mBlockingQueue.put(speedStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 10;
    }

    private static long mLastTime = 0;// 上一次收到该命令回复的时间
    private static long mCurrTime = 0;

    @Override
    public void waitingIfNeed() {
        synchronized (GetRepeatCommand.class) {
            mCurrTime = System.nanoTime();

            // Example: a last reply at 0 ns and a new call 300 ms later give 3e8 ns, below 1e9, so
            // it sleeps 1500 ms; an interrupt during the sleep is swallowed.
            if (mCurrTime - mLastTime < 1000000000L) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
