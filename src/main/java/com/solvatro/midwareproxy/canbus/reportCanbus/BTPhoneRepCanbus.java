package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bluetooth phone reports to the CAN box, called by the Bluetooth services on each call state.
 * The status goes out once as the frame of BtStatusReportTask (0x16 0xC5 0 status) while the CAN
 * box is ported; the per-car-type phone frames (incoming, outgoing, talking, hang-up, call log) are
 * not in the tree, so those calls keep the state and log it.
 */
public class BTPhoneRepCanbus {
    private static final String TAG = "BTPhoneRepCanbus";

    static BTPhoneRepCanbus mBTPhone = new BTPhoneRepCanbus();

    /** The pending status report; BtStatusReportTask clears both when it has run. */
    static Timer timerBtStatus;
    static TimerTask tsBtStatus;

    private int mBtStatus;
    private String mPhoneNumber = "";

    public static BTPhoneRepCanbus getInstance() {
        synchronized (BTPhoneRepCanbus.class) {
            if (mBTPhone == null) {
                mBTPhone = new BTPhoneRepCanbus();
            }
            return mBTPhone;
        }
    }

    public void reportBtStatusToCan(int status, Context context, byte[] phoneNumber, boolean isHfpConnected,
                                    boolean isCalling, boolean isMicMute, boolean isAudioTransferTowardsAG) {
        mBtStatus = status;
        mPhoneNumber = phoneNumber == null ? "" : new String(phoneNumber);
        Util.WLog(context, TAG, "reportBtStatusToCan status=" + status + " hfp=" + isHfpConnected + " calling=" + isCalling);
        if (!Util.isCanbusCmdPorting(context)) {
            return;
        }
        synchronized (BTPhoneRepCanbus.class) {
            if (tsBtStatus == null) {
                timerBtStatus = new Timer(true);
                tsBtStatus = new BtStatusReportTask((byte) status);
                timerBtStatus.schedule(tsBtStatus, 0);
            }
        }
    }

    public void reportBtIncomingToCan(Context context, byte[] phoneNumber, boolean isMicMute, boolean isAudioTransferTowardsAG) {
        logCall(context, "incoming", phoneNumber);
    }

    public void reportBtOutGoingToCan(Context context, byte[] phoneNumber, boolean isMicMute, boolean isAudioTransferTowardsAG) {
        logCall(context, "outgoing", phoneNumber);
    }

    public void reportBtTalkingToCan(Context context, byte[] phoneNumber, boolean isMicMute, boolean isAudioTransferTowardsAG) {
        logCall(context, "talking", phoneNumber);
    }

    public void reportBtTalkingToCanWithTime(Context context, byte[] phoneNumber, boolean isMicMute, boolean isAudioTransferTowardsAG, int callTime) {
        logCall(context, "talking " + callTime + " s", phoneNumber);
    }

    public void reportBtHangUpToCan(Context context, byte[] phoneNumber, boolean isMicMute, boolean isAudioTransferTowardsAG) {
        logCall(context, "hang up", phoneNumber);
    }

    public void reportBtCallLogToCan(Context context, int index, int callLogType, String phoneNumber) {
        Util.WLog(context, TAG, "call log " + index + " type " + callLogType + ": " + phoneNumber + ": frame unknown, not sent");
    }

    private void logCall(Context context, String what, byte[] phoneNumber) {
        mPhoneNumber = phoneNumber == null ? "" : new String(phoneNumber);
        Util.WLog(context, TAG, what + " " + mPhoneNumber + " (status " + mBtStatus + "): frame unknown, not sent");
    }

    /** Drops a status report not yet sent (on power off, with the other sources' timers). */
    public static void destroyTsPerSec() {
        synchronized (BTPhoneRepCanbus.class) {
            if (tsBtStatus != null) {
                tsBtStatus.cancel();
                tsBtStatus = null;
            }
            if (timerBtStatus != null) {
                timerBtStatus.cancel();
                timerBtStatus = null;
            }
        }
    }
}
