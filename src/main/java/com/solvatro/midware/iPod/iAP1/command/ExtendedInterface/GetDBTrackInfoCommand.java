/*
 * Requests database info for the tracks startIndex through startIndex+trackCount-1, for the info
 * types set in a mask, and forwards each reply to the accessory's ExtendedInterfaceRetListener.
 * Replies arrive per track and info type. allowDelelteRequestCmd tracks progress by clearing a
 * type's bit in the caller's mask when the last track's reply of that type arrives. It reports the
 * request finished once all bits are clear, or when an ACK for this command comes back.
 * handleResult refills an all-clear mask from a copy taken at construction. Only command ID 65 is
 * matched.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetDBTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetDBTrackInfo;
import com.solvatro.midwareproxy.iPod.TrackInformation;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

/**
 *
 * request:getDBTrackInfo 可以获得一组track对应的信息
 */
public class GetDBTrackInfoCommand extends ExtendedInterfaceCommand {
    private static final String TAG = GetDBTrackInfoCommand.class.getSimpleName();
    private int mStartIndex = 0;
    private int mTrackCount = 0;
    /**
     * Holds the caller's mask object itself, and bits are cleared on it as the last track's replies
     * arrive.
     */
    private TrackInformationMask mMask = null;

    /**
     * Independent copy of the mask taken before the request is built, so it keeps the full set of
     * requested types; it is never changed here and only serves to refill mMask.
     */
    private TrackInformationMask mMaskBackup = null;

    private TrackInformation mTrackInformation = null;

    public GetDBTrackInfoCommand(Accessory accessory, int startIndex, int trackCount,
                                 TrackInformationMask trackInformationMask)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mMask = trackInformationMask;
        mMaskBackup = new TrackInformationMask(trackInformationMask);

        this.mStartIndex = startIndex;
        this.mTrackCount = trackCount;
        mAccLingo = new GetDBTrackInfo(mStartIndex, mTrackCount,
                trackInformationMask);
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes resultLingoes) {
        Trace.d(TAG, "[allowDelelteRequestCmd]:" + resultLingoes.getClass().getSimpleName());
        if (resultLingoes instanceof RetDBTrackInfo) {
            RetDBTrackInfo retDBTrackInfo = (RetDBTrackInfo) resultLingoes;
            // Example: start 10 and count 5 make the last index 14. Replies for tracks 10 to 13
            // leave the mask alone, and each reply for track 14 clears the bit of its info type.
            int trackDBIndex = retDBTrackInfo.getTrackDBIndex();
            Trace.d(TAG, "[trackDBIndex]trackDBIndex:" + trackDBIndex);
            Trace.d(TAG, "[trackDBIndex]mStartIndex:" + mStartIndex);
            Trace.d(TAG, "[trackDBIndex]mTrackCount:" + mTrackCount);
            Trace.d(TAG, "[trackDBIndex]mMask:" + mMask.toByteArray().length);
            CommonTools.printByteArrayInHex(mMask.toByteArray());
            // 如果到最后一个trackIndex了
            if (trackDBIndex == mStartIndex + mTrackCount - 1) {
                // 从掩码中清除已返回的信息类型
                mMask.set(retDBTrackInfo.getTrackInformation()
                        .getTrackInfoType(), false);
                CommonTools.printByteArrayInHex(mMask.toByteArray());
                // With types A and B requested, the last-index reply for B after A leaves the mask
                // empty and ends the request; a reply for A alone keeps it open.
                if (mMask.isAllClear()) {
                    // 删除请求
                    return true;
                }
            }
        } else if (resultLingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) resultLingoes;
            short origCmdID = extendedInterfaceACK.getOrigCmdID();
            // An ACK ends the request only when it acknowledges this command's own ID; ACKs for
            // other commands fall through to false, so the request stays pending.
            if (getCommandID() == origCmdID) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        Trace.d(TAG, "[" + TAG + "]handleResult" + lingoes.getClass().getSimpleName());
        ExtendedInterfaceRetListener listener = mAccessory.getExtendedInterfaceRetListeners();
        // Without a listener the reply is dropped before the mask check below, so an all-clear
        // mask is not refilled on this call.
        if (listener == null) {
            Log.w(TAG, "listener is null!");
            return;
        }
        try {
            if (lingoes instanceof RetDBTrackInfo) {
                RetDBTrackInfo retDBTrackInfo = (RetDBTrackInfo) lingoes;
                // handleResult never clears bits itself; the mask empties only through
                // allowDelelteRequestCmd, once the last track has returned every requested type.
                if (mMask.isAllClear()) {
                    // Restores the caller's full mask once the request is complete.
                    mMask.copyFrom(mMaskBackup);
                    mTrackInformation = null;
                }
                // Every reply reaches the listener with status 0x00.
                listener.retDBTrackInfo((byte) 0x00,
                        retDBTrackInfo.getTrackDBIndex(),
                        retDBTrackInfo.getTrackInformation());
            } else if (lingoes instanceof ExtendedInterfaceACK) {
                ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
                // An ACK reaches the listener as its status, with track index -1 and no track
                // information.
                listener.retDBTrackInfo(extendedInterfaceACK.getACKStatus(),
                        -1, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        switch (cmdID) {
            case 65: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
