/*
 * Sends SetUIMode with the given mode and passes the ACK status from handleResult through a
 * one-slot queue to a caller blocked in getResult. No response ID is claimed as special.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.SetUIMode;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SetUIModeCommand extends GeneralCommand {
    public SetUIModeCommand(Accessory accessory, byte mode) throws UnsupportedEncodingException,
            AccessoryParamException {
        super(accessory);
        mAccLingo = new SetUIMode(mode);
    }

    public byte getResult() throws InterruptedException {
        // Waits up to 6000 ms and returns -1 on timeout.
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
        // 0xFF as a byte is -1, so a reply that is not an ACK gives the same result as a timeout
        // in getResult.
        byte ackStatus = (byte) 0xFF;
        if (lingoes instanceof GeneralLingoACK) {
            ackStatus = ((GeneralLingoACK) lingoes).getACKStatus();
        } else {
            Trace.e(TAG, "That's impossible!");
        }
        try {
            // Blocks while an earlier status is still in the queue, and an interrupt drops this
            // status.
            mBlockingQueue.put(ackStatus);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<Byte>(1);
    private static final String TAG = "SetUIModeCommand";
}
