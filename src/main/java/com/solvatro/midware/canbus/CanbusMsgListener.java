/*
 * Relays canbus payloads from the MCU command manager to a canbus service and hands the A8 payload
 * to the upgrade controller. One ThreadHandler is registered on both the air and the upgrade
 * notifiers, and each message is split into its "canbusInfo" (A7) and "canbusInfo_A8" arrays.
 * mServiceConnection also serves as the bound marker: non-null means a bind is in place or
 * pending, and null tells the handler to start a new one. bindCanbusService is synchronized
 * because the constructor, the disconnect callback and the handler all reach it.
 */
package com.solvatro.midware.canbus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.upgrade.UpgradeControler;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

import java.util.Objects;

class CanbusMsgListener {
    private byte[] mCanbusInfoByteArrayA7;
    private byte[] mCanbusInfoByteArrayA8;

    private Context mContext;
    private volatile ICanbusInterface mICanbusInterface;
    private ServiceConnection mServiceConnection;
    private UpgradeControler mUpgradeControler;

    CanbusMsgListener(Context context) {
        this.mContext = context;
        bindCanbusService();
    }

    /**
     * Any earlier connection is torn down and the proxy is cleared before binding, so only one
     * connection object is held and no stale proxy is used.
     */
    private synchronized void bindCanbusService() {
        if (this.mServiceConnection != null) {
            this.mContext.unbindService(this.mServiceConnection);
            this.mServiceConnection = null;
        }
        this.mICanbusInterface = null;
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanBusService);
        this.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                CanbusMsgListener.this.mICanbusInterface = ICanbusInterface.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                try {
                    CanbusMsgListener.this.bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // When bindService fails, the connection is unbound and dropped, which leaves the field
        // null so the next message retries the bind.
        if (!this.mContext.bindService(intent, this.mServiceConnection, 1)) {
            this.mContext.unbindService(this.mServiceConnection);
            this.mServiceConnection = null;
        }
    }

    void startListener() {
        Log.i("CanbusMsgListener", "startListener: is new canbus");
        ThreadHandler threadHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                // Bundle.getByteArray returns null for a missing key, so a message that carries
                // only A8 data still calls canbusInfoChange with a null A7 array.
                CanbusMsgListener.this.mCanbusInfoByteArrayA7 = message.getData().getByteArray("canbusInfo");
                CanbusMsgListener.this.mCanbusInfoByteArrayA8 = message.getData().getByteArray("canbusInfo_A8");
                if (CanbusMsgListener.this.mCanbusInfoByteArrayA8 != null) {
                    UpgradeControler.getInstance().dealWithA8Msg(CanbusMsgListener.this.mContext, CanbusMsgListener.this.mCanbusInfoByteArrayA8);
                }
                try {
                    if (CanbusMsgListener.this.mICanbusInterface != null) {
                        CanbusMsgListener.this.mICanbusInterface.canbusInfoChange(CanbusMsgListener.this.mCanbusInfoByteArrayA7);
                    } else if (CanbusMsgListener.this.mServiceConnection == null) {
                        CanbusMsgListener.this.bindCanbusService();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CanbusMsgListener.this.bindCanbusService();
                }
            }
        };
        // Both registrations share one handler instance, so both sources write the same A7 and A8
        // fields.
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(threadHandler);
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusUpdNotifier(threadHandler);
    }

}
