package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.os.RemoteException;

import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.TimerTask;

/** Reports the Bluetooth status to the canbus once, then clears the pending timer in BTPhoneRepCanbus. */
final class BtStatusReportTask extends TimerTask {
    final byte status;

    BtStatusReportTask(byte status) {
        super();
        this.status = status;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        try {
            SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -59, 0, this.status});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The fields are cleared even when the report throws, so BTPhoneRepCanbus sees no pending
        // timer after this run.
        cancel();
        BTPhoneRepCanbus.tsBtStatus = null;
        BTPhoneRepCanbus.timerBtStatus = null;
    }
}
