/*
 * Forwards canbus data to a radar service. The constructor binds with auto-create, and
 * startListener registers a handler on the MCU command manager's air notifier whose "canbusInfo"
 * bytes go to canbusRadarInfoChange. Payloads that arrive before onServiceConnected are dropped.
 * The handler requests a bind only when mBindPending is false, and a RemoteException triggers the
 * same guarded rebind.
 */
package com.solvatro.midware.canbus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.binder.service.ICanbusRadarService;

import java.util.Objects;

class CanbusRadarPanelListener {
    private byte[] mCanbusInfoByteArray;

    private ICanbusRadarService mCanbusRadarService;
    private Context             mContext;
    /**
     * Set from bindService's result and cleared on connect; it is volatile because the connection
     * callbacks write it and the handler reads it.
     */
    private volatile boolean    mBindPending;

    CanbusRadarPanelListener(Context context) {
        this.mContext = context;
        bindCanbusService();
    }

    private void bindCanbusService() {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanbusRadarService);
        // A false result leaves the flag clear, so the next message retries instead of waiting for
        // a connect that will not come.
        this.mBindPending = this.mContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                CanbusRadarPanelListener.this.mCanbusRadarService = ICanbusRadarService.Stub.asInterface(iBinder);
                CanbusRadarPanelListener.this.mBindPending = false;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                try {
                    // A disconnect triggers an immediate new bind; failures are printed, not
                    // rethrown into the framework callback.
                    CanbusRadarPanelListener.this.bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    void startListener() {
        // requireNonNull turns a missing CanbusMcuCmd instance into a NullPointerException, which
        // CanbusManager catches.
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(new ThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                CanbusRadarPanelListener.this.mCanbusInfoByteArray = message.getData().getByteArray("canbusInfo");
                try {
                    if (CanbusRadarPanelListener.this.mCanbusRadarService != null) {
                        CanbusRadarPanelListener.this.mCanbusRadarService.canbusRadarInfoChange(CanbusRadarPanelListener.this.mCanbusInfoByteArray);
                    } else if (!CanbusRadarPanelListener.this.mBindPending) {
                        CanbusRadarPanelListener.this.bindCanbusService();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    if (!CanbusRadarPanelListener.this.mBindPending) {
                        CanbusRadarPanelListener.this.bindCanbusService();
                    }
                }
            }
        });
    }

}
