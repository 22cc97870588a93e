/*
 * Asks the device which event notifications it supports and hands the answer to a waiting caller
 * as an EventNotification object. A RetSupportedEventNotification reply supplies the object, with
 * its ACK status set to 0. A general ACK produces a new EventNotification that holds only the ACK
 * status. matchSpecialRespCmdID accepts command 0x51, and getResult returns null if nothing
 * arrives within 6000 ms.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetSupportedEventNotification;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetSupportedEventNotification;
import com.solvatro.midwareproxy.iPod.EventNotification;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetSupportedEventNotificationCommand extends GeneralCommand {
    private static final String TAG = "GetSupportedEventNotificationCommand";
    /**
     * Carries a whole EventNotification rather than a status byte, so the caller gets either the
     * device's answer or an ACK-only object.
     */
    private BlockingQueue<EventNotification> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public GetSupportedEventNotificationCommand(Accessory accessory) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetSupportedEventNotification();
    }

    /**
     * 6s之内阻塞
     */
    public EventNotification getResult() throws InterruptedException {
        // Unlike the byte-returning commands, a timeout here yields null rather than -1, so
        // callers must check for null.
        return mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        EventNotification eventNotification = null;
        if (respLingoPkt instanceof RetSupportedEventNotification) {
            eventNotification = ((RetSupportedEventNotification) respLingoPkt).getEventNotification();
            // Sets status 0 on the returned object, so callers read the same status field whether
            // the answer or an ACK arrived.
            eventNotification.setACKStatus((byte) 0);
        } else if (respLingoPkt instanceof GeneralLingoACK) {
            byte ackStatus = ((GeneralLingoACK) respLingoPkt).getACKStatus();
            // The ACK path builds an object holding just the device's status byte.
            eventNotification = new EventNotification(ackStatus);
        }
        // Any other packet type queues nothing, so getResult returns null after its 6000 ms wait.
        if (eventNotification == null) {
            return;
        }
        /**
         * 把结果放进阻塞队列
         */
        try {
            mBlockingQueue.put(eventNotification);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Command 0x51 is the only special response ID this command claims.
        if (commandID == 0x51) {
            return true;
        }
        return false;
    }
}
