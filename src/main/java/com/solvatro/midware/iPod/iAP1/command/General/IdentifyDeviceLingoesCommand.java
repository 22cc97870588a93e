/*
 * Sends an IdentifyDeviceLingoes packet built from the spoken lingoes, the audio transport options
 * and an options integer, and records the device's reply. Any reply first cancels the accessory's
 * repeated sending of the start-non-IDPS command. Then the ACK status, or -1 for a packet that is
 * not an ACK, is put into a one-slot blocking queue.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.IdentifyDeviceLingoes;
import com.solvatro.midwareproxy.iPod.utils.Trace;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class IdentifyDeviceLingoesCommand extends GeneralCommand {
    private static final String TAG = "IdentifyDeviceLingoesCommand";
    /**
     * One slot. A second reply would block the handler until the first status is taken from the
     * queue.
     */
    private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

    public IdentifyDeviceLingoesCommand(Accessory accessory,
                                        IdentifyDeviceLingoes.DeviceLingoesSpoken deviceSpokenLingoes,
                                        IdentifyDeviceLingoes.DeviceLingoesOptions deviceSupportAudiosTransport,
                                        int deviceOptions) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new IdentifyDeviceLingoes(deviceSpokenLingoes, deviceSupportAudiosTransport, deviceOptions);
    }

    @Override
    public void handleResult(AccessoryLingoes respLingoPkt) {
        // Runs before the packet type is checked, so even an unexpected reply stops the repeated
        // start-non-IDPS sends.
        mAccessory.cancelSendStartNonIDPSCmdRepeat();
        // Keeps -1 when the reply is not a GeneralLingoACK.
        byte status = -1;
        if (respLingoPkt instanceof GeneralLingoACK) {
            status = ((GeneralLingoACK) respLingoPkt).getACKStatus();
            if (status == 0) {
                SolvatroLog.i(TAG, "STATUS_SUCCESS");
            } else {
                SolvatroLog.i(TAG, "GeneralLingoACK");
            }
        } else {
            Trace.e(TAG, "That's impossible!");

        }
        /**
         * 把结果放进阻塞队列
         */
        try {
            // A nonzero status is queued just like success. Only the log line differs between the
            // two.
            mBlockingQueue.put(status);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        return false;
    }
}
