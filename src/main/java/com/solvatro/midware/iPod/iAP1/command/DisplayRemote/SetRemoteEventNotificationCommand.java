/*
 * Sends a SetRemoteEventNotification built from a RemoteEventMask and returns the iPod's ACK
 * status byte to the caller of getResult. handleResult puts the DisplayRemoteACK status into a
 * one-slot queue, or -1 for any other lingo, and getResult waits up to 6 s for it.
 */
package com.solvatro.midware.iPod.iAP1.command.DisplayRemote;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.DisplayRemoteCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.DisplayRemoteACK;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.SetRemoteEventNotification;
import com.solvatro.midwareproxy.iPod.RemoteEventMask;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SetRemoteEventNotificationCommand extends DisplayRemoteCommand {
    private static final String TAG = "SetRemoteEventNotificationCommand";

    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public SetRemoteEventNotificationCommand(Accessory acc, RemoteEventMask mask) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new SetRemoteEventNotification(mask);
    }

    public byte getResult() throws InterruptedException {
        Byte ackStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);// 等待回复
        // A timeout also yields -1, the same value handleResult puts for an unexpected lingo, so
        // callers cannot tell the two apart.
        return (ackStatus == null ? -1 : ackStatus);
    }

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        // Stays -1 unless the reply is a DisplayRemoteACK.
        byte ackStatus = -1;
        if (lingo instanceof DisplayRemoteACK) {
            DisplayRemoteACK setRemoteEventNotificationACK = (DisplayRemoteACK) lingo;

            ackStatus = setRemoteEventNotificationACK.getACKStatus();
        } else {
            Trace.w(TAG, "That's impossible!");
        }
        try {
            // Blocks if an earlier status is still unread, since the queue holds one item.
            mBlockingQueue.put(ackStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return false;
    }

}
