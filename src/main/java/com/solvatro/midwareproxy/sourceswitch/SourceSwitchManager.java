/*
 * Holds one process-wide proxy to the source-switch system service and forwards audio, video and
 * camera commands over binder. getSourceSwitchManager creates the instance on first use, and its
 * constructor binds through getServiceConnection. It returns null whenever the binder interface is
 * not held, so callers must check the result. Each forwarding method passes its arguments through,
 * turning enums into ordinals, and most log a RemoteException and return false or
 * MEDIA_SOURCE_ID.NULL. Both fields are static, so a later getServiceConnection call replaces the
 * interface for all callers.
 */
package com.solvatro.midwareproxy.sourceswitch;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midwareproxy.binder.service.ISourceSwitchManager;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Process-wide proxy to the "solvatro.sourceswitch" service. Enum arguments cross the binder as
 * ordinals, so both ends must declare MEDIA_SOURCE_ID and SEAT_TYPE in the same order.
 */
public class SourceSwitchManager extends ServiceConnection {
    private static final String TAG = "SourceSwitchManager";
    /**
     * Created at most once under the class lock and kept even when binding fails.
     */
    private static SourceSwitchManager mSourceSwitchManager = null;
    /**
     * Assigned only in getServiceConnection; null means unbound, and getSourceSwitchManager
     * refuses to hand out the manager while it is null.
     */
    private static ISourceSwitchManager mSourceSwitchService = null;

    private SourceSwitchManager() {
        getServiceConnection();
    }

    public static SourceSwitchManager getSourceSwitchManager() {
        // Locking on the class keeps two first callers from building two instances and binding
        // twice.
        synchronized (SourceSwitchManager.class) {
            if (mSourceSwitchManager == null) {
                SolvatroLog.logError(TAG, "mSourceSwitchManager == null,go to new SourceSwitchManager()!");
                mSourceSwitchManager = new SourceSwitchManager();
            }

            // Checked on every call, so the result can switch between null and the instance as the
            // service reference changes.
            if (mSourceSwitchService != null) {
                return mSourceSwitchManager;
            } else {
                SolvatroLog.logError(TAG, "mSourceSwitchService == null,return null!");
                return null;
            }
        }
    }

    /**
     * A null source_id or seat_type throws NullPointerException at ordinal(), which is not caught;
     * false comes either from the service or from a RemoteException.
     */
    public boolean audioChannelRelease(MEDIA_SOURCE_ID source_id, SEAT_TYPE seat_type, Bundle bun) {
        boolean result = false;
        try {
            result = mSourceSwitchService.audioChannelRelease(source_id.ordinal(), seat_type.ordinal(), bun);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "audioChannelRelease: RemoteException", e);
        }
        return result;
    }

    /**
     * Same contract as audioChannelRelease; SolvatroAppWidgetProvider reaches it for every
     * non-release operation.
     */
    public boolean audioChannelRequest(MEDIA_SOURCE_ID source_id, SEAT_TYPE seat_type, Bundle bun) {
        boolean result = false;
        try {
            result = mSourceSwitchService.audioChannelRequest(source_id.ordinal(), seat_type.ordinal(), bun);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "audioChannelRequest: RemoteException", e);
        }
        return result;
    }

    /**
     * @param startOrStop  开启或关闭
     * @param isReverseVal 是否是倒车状态
     */
    public void detectParkPanoramic(boolean startOrStop, int isReverseVal) {
        try {
            mSourceSwitchService.detectParkPanoramic(startOrStop, isReverseVal);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "videoChannelRequest: RemoteException", e);
        }
    }

    public MEDIA_SOURCE_ID getCurrentFrontSource(SEAT_TYPE seat_type) {
        MEDIA_SOURCE_ID result = MEDIA_SOURCE_ID.NULL;
        try {
            int res = mSourceSwitchService.getCurrentFrontSource(seat_type.ordinal());
            // The returned int is used directly as an index into values(), so 0 maps to the first
            // declared constant; a value outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            result = MEDIA_SOURCE_ID.values()[res];
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrentFrontSource: RemoteException", e);
        }
        return result;
    }

    public MEDIA_SOURCE_ID getCurrentValidSource(SEAT_TYPE seat_type) {
        // NULL is what callers see when the remote call throws RemoteException.
        MEDIA_SOURCE_ID result = MEDIA_SOURCE_ID.NULL;

        try {
            int res = mSourceSwitchService.getCurrentValidSource(seat_type.ordinal());
            result = MEDIA_SOURCE_ID.values()[res];
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "getCurrentValidSource: RemoteException", e);
        }
        return result;
    }

    @Override
    public boolean getServiceConnection() {
        IBinder binder = connectService();
        if (binder != null) {
            mSourceSwitchService = ISourceSwitchManager.Stub.asInterface(binder);
            SolvatroLog.e(TAG, "in SourceSwitchManager,mSourceSwitchService be connected1:");
            return true;
        } else {
            mSourceSwitchService = null;
            SolvatroLog.e(TAG, "in SourceSwitchManager,mSourceSwitchService not be connected:");
            return false;
        }
    }

    @Override
    public String getServiceName() {
        return "solvatro.sourceswitch";
    }

    /**
     * Catches every Exception rather than only RemoteException and just prints the stack trace;
     * nothing is returned to the caller.
     */
    public void openRightVisualCamera(boolean openOrClose) {
        try {
            mSourceSwitchService.openRightVisualCamera(openOrClose);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false when the remote call throws; the flag is passed through unchanged.
     */
    public boolean pauseorresumeothercvbs(boolean npotice) {
        boolean b = false;
        try {
            b = mSourceSwitchService.pauseorresumeothercvbs(npotice);
        } catch (RemoteException e) {
            SolvatroLog.logError(TAG, "pauseorresumeothercvbs");
            e.printStackTrace();
        }
        return b;
    }

    /**
     * The seat here is a raw int passed unchanged, not converted from a SEAT_TYPE ordinal like the
     * enum-based methods.
     */
    public boolean releaseVideoChannel(int mvideo_seat) {
        boolean result = false;
        try {
            result = mSourceSwitchService.releaseVideoChannel(mvideo_seat);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "releaseVideoChannel: RemoteException", e);
        }
        return result;
    }

    /**
     * Counterpart of releaseVideoChannel, with the same raw int seat and false on RemoteException.
     */
    public boolean requestVideoChannel(int mvideo_seat) {
        boolean result = false;
        try {
            result = mSourceSwitchService.requestVideoChannel(mvideo_seat);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "requestVideoChannel: RemoteException", e);
        }
        return result;
    }

    /**
     * Void with no result, so callers cannot tell whether the switch happened.
     */
    public void switchToNextSource() {
        try {
            mSourceSwitchService.switchToNextSource();
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "releaseVideoChannel: RemoteException", e);
        }
    }

    /**
     * Video counterpart of audioChannelRelease, with the same ordinal encoding and the same
     * uncaught NullPointerException on null enums.
     */
    public boolean videoChannelRelease(MEDIA_SOURCE_ID source_id, SEAT_TYPE seat_type, Bundle bun) {
        boolean result = false;
        try {
            result = mSourceSwitchService.videoChannelRelease(source_id.ordinal(), seat_type.ordinal(), bun);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "videoChannelRelease: RemoteException", e);
        }
        return result;
    }

    /**
     * Same as videoChannelRelease but asks for the channel instead; false on RemoteException.
     */
    public boolean videoChannelRequest(MEDIA_SOURCE_ID source_id, SEAT_TYPE seat_type, Bundle bun) {
        boolean result = false;
        try {
            result = mSourceSwitchService.videoChannelRequest(source_id.ordinal(), seat_type.ordinal(), bun);
        } catch (RemoteException e) {
            SolvatroLog.e(TAG, "videoChannelRequest: RemoteException", e);
        }
        return result;
    }
}
