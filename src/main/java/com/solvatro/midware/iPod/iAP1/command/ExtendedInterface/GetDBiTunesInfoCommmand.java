/*
 * Requests database info, limited by a maximum list item count, and returns it to a caller blocked
 * in getResult. handleResult puts the DBiTunesInfo from a RetDBiTunesInfo reply into a one-slot
 * queue, and getResult polls that queue for up to 6 seconds. Only command ID 61 is matched as this
 * command's response.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetDBiTunesInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetDBiTunesInfo;
import com.solvatro.midwareproxy.iPod.DBiTunesInfo;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * request:getDBiTunesInfo
 */
public class GetDBiTunesInfoCommmand extends ExtendedInterfaceCommand {
    private BlockingQueue<DBiTunesInfo> mBlockingQueue = new LinkedBlockingQueue<DBiTunesInfo>(
            1);
    private static final String TAG = GetDBiTunesInfoCommmand.class.getSimpleName();

    public GetDBiTunesInfoCommmand(Accessory accessory, byte maximumListItemCount)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetDBiTunesInfo(maximumListItemCount);
    }

    public DBiTunesInfo getResult() throws InterruptedException {
        // Returns null when nothing is queued within 6000 ms; this also covers every reply that
        // handleResult drops.
        return mBlockingQueue
                .poll(6000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        // The listener is only checked, not called; when it is null nothing is queued and
        // getResult runs to its timeout.
        if (mAccessory.getExtendedInterfaceRetListeners() == null) {
            Log.w(TAG, "listener is null!");
            return;
        }
        DBiTunesInfo infoResult = null;
        if (lingoes instanceof RetDBiTunesInfo) {
            RetDBiTunesInfo retDBiTunesInfo = (RetDBiTunesInfo) lingoes;
            infoResult = retDBiTunesInfo.getDBiTunesInfo();
        }
        // Other reply types, and a RetDBiTunesInfo carrying no info, are ignored rather than
        // queued as a failure value.
        if (infoResult == null) {
            return;
        }
        try {
            mBlockingQueue.put(infoResult);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 61: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
