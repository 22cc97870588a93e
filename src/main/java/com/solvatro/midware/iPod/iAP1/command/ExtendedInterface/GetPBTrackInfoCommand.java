/*
 * Requests information for a range of tracks in the playing list. Instead of returning a value, it
 * forwards each reply to the extended-interface listener held by the accessory. handleResult
 * passes each RetPBTrackInfo or ACK to the listener's retPBTrackInfo callback.
 * allowDelelteRequestCmd decides when the request is complete. An ACK carrying this command's ID
 * finishes it. Otherwise, each reply for the last index in the range clears its info type from the
 * mask, and the request finishes once no bits remain. mMask holds the same object the constructor
 * received, so that object loses bits as replies arrive.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetPBTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetPBTrackInfo;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

/**
 * @Description get Playing track information
 */
public class GetPBTrackInfoCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetPBTrackInfoCommand";
    /**
     * Kept to locate the last track of the range when checking replies.
     */
    private int mStartIndex, mTrackCount;
    private TrackInformationMask mMask;

    public GetPBTrackInfoCommand(Accessory accessory, int startIndex, int trackCount, TrackInformationMask mask) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mStartIndex = startIndex;
        mTrackCount = trackCount;
        mMask = mask;

        mAccLingo = new GetPBTrackInfo(startIndex, trackCount, mask);
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes accLingo) {
        Trace.d(TAG, "[allowDelelteRequestCmd]:" + accLingo.getClass().getSimpleName());
        if (accLingo instanceof RetPBTrackInfo) {
            RetPBTrackInfo retPBTrackInfo = (RetPBTrackInfo) accLingo;
            int trackPBIndex = retPBTrackInfo.getTrackPBIndex();
            Trace.d(TAG, "[trackPBIndex]trackDBIndex:" + trackPBIndex);
            Trace.d(TAG, "[trackPBIndex]mStartIndex:" + mStartIndex);
            Trace.d(TAG, "[trackPBIndex]mTrackCount:" + mTrackCount);
            Trace.d(TAG, "[trackPBIndex]mMask:" + mMask.toByteArray().length);
            // Example: start 10 and count 3 make 12 the last index; only replies for track 12
            // clear mask bits, so replies for tracks 10 and 11 never complete the request.
            if (trackPBIndex == (mStartIndex + mTrackCount - 1)) {
                // Clears the bit for the info type this reply carries.
                mMask.set(retPBTrackInfo.getTrackInformation().getTrackInfoType(), false);
                CommonTools.printByteArrayInHex(mMask.toByteArray());
                // True only after every requested info type has arrived for the last track.
                if (mMask.isAllClear()) {
                    return true;
                }
            }
        } else if (accLingo instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accLingo;
            short origCmdID = ack.getOrigCmdID();
            // An ACK ends the request only when it answers this command's ID.
            if (getCommandID() == origCmdID) {
                return true;
            }
        }
        // Replies for earlier tracks, remaining info types or other commands keep the request
        // pending.
        return false;
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        ExtendedInterfaceRetListener listener = mAccessory.getExtendedInterfaceRetListeners();
        // Without a listener the reply is dropped after a warning.
        if (listener == null) {
            Log.w(TAG, "listener is null!");
            return;
        }
        try {
            if (accessoryLingoes instanceof RetPBTrackInfo) {
                RetPBTrackInfo retPBTrackInfo = (RetPBTrackInfo) accessoryLingoes;
                // Status 0 marks a successful info reply, passed with its playing index and info.
                listener.retPBTrackInfo((byte) 0, retPBTrackInfo.getTrackPBIndex(), retPBTrackInfo.getTrackInformation());
            } else if (accessoryLingoes instanceof ExtendedInterfaceACK) {
                ExtendedInterfaceACK ack = (ExtendedInterfaceACK) accessoryLingoes;
                // An ACK is reported with its status, index -1 and null info.
                listener.retPBTrackInfo(ack.getACKStatus(), -1, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Command ID 67 identifies this command's info replies.
        if (commandID == 67) {
            return true;
        } else {
            return false;
        }
    }
}
