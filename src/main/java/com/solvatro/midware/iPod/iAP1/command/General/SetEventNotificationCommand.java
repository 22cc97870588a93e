/*
 * Sends a SetEventNotification built from the given EventNotification and passes the resulting ACK
 * status through a one-slot queue to a caller blocked in getResult. handleResult is the producer
 * and getResult the consumer, and no response ID is claimed as special.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.SetEventNotification;
import com.solvatro.midwareproxy.iPod.EventNotification;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SetEventNotificationCommand extends GeneralCommand {
    public SetEventNotificationCommand(Accessory accessory, EventNotification eventNotification)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new SetEventNotification(eventNotification);
    }

    public byte getResult() throws InterruptedException {
        // Waits up to 6000 ms. A timeout yields -1, the same value handleResult stores for a reply
        // that is not an ACK, so the caller cannot tell the two apart.
        Byte result = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        if (result == null) {
            return (byte) -1;
        } else {
            return result;
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return false;
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        byte ackStatus = -1;
        if (lingoes instanceof GeneralLingoACK) {
            ackStatus = ((GeneralLingoACK) lingoes).getACKStatus();
        }
        try {
            // The queue holds one status, so put blocks until the previous one is taken. If
            // interrupted, the status is dropped and getResult times out.
            mBlockingQueue.put(ackStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<Byte>(1);
    private static final String TAG = "SetEventNotificationCommand";
}
