/*
 * Requests information on the track identified by a UID, for the fields selected in a
 * TrackInformationMask. Replies are not queued: handleResult forwards each one straight to the
 * accessory's ExtendedInterfaceRetListener, so there is one callback per returned field.
 * allowDelelteRequestCmd clears each returned field's bit in the mask. The request can be removed
 * once every bit is clear, or once an ack for this command arrives.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetUIDTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetUIDTrackInfo;
import com.solvatro.midwareproxy.iPod.TrackInformationMask;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;

import java.io.UnsupportedEncodingException;

public class GetUIDTrackInfoCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetUIDTrackInfoCommand";
    /**
     * This is the caller's mask object, and allowDelelteRequestCmd clears its bits as replies come
     * in.
     */
    private TrackInformationMask mMask;
    private byte[] mUID;

    public GetUIDTrackInfoCommand(Accessory accessory, byte[] uid, TrackInformationMask mask) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mUID = uid;
        this.mMask = mask;
        this.mAccLingo = new GetUIDTrackInfo(uid, mask);
    }

    public boolean allowDelelteRequestCmd(AccessoryLingoes lingo) {
        if (lingo instanceof RetUIDTrackInfo) {
            // Example: a mask asking for two fields. The first reply clears one bit and the method
            // returns false; the second reply clears the last bit and the method returns true.
            this.mMask.set(((RetUIDTrackInfo) lingo).getTrackInformation().getTrackInfoType(), false);
        } else if (lingo instanceof ExtendedInterfaceACK) {
            if (getCommandID() == ((ExtendedInterfaceACK) lingo).getOrigCmdID()) {
                return true;
            }
        }
        // This check is also reached for acks that answer other commands, which then end the
        // request only if the mask is already clear.
        if (this.mMask.isAllClear()) {
            return true;
        }
        return false;
    }

    public void handleResult(AccessoryLingoes lingo) {
        ExtendedInterfaceRetListener iPodServiceRetListener = this.mAccessory.getExtendedInterfaceRetListeners();
        // With no listener registered, the reply is dropped.
        if (iPodServiceRetListener == null) {
            Log.w(TAG, "listener is null!");
            return;
        }
        try {
            if (lingo instanceof RetUIDTrackInfo) {
                iPodServiceRetListener.retUIDTrackInfo((byte) 0, this.mUID, ((RetUIDTrackInfo) lingo).getTrackInformation());
            } else if (lingo instanceof ExtendedInterfaceACK) {
                // An ack is reported with its status, an empty UID and null track information.
                iPodServiceRetListener.retUIDTrackInfo(((ExtendedInterfaceACK) lingo).getACKStatus(), new byte[0], null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns true only for command ID 63.
        if (cmdID == (byte) 63) {
            return true;
        }
        return false;
    }
}
