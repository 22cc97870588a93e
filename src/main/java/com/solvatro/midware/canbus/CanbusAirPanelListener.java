/*
 * Forwards air-panel canbus data to a separate air-info service over binder. The constructor
 * starts a bind, and startListener registers a handler on the MCU command manager's air notifier.
 * Once the service proxy is set, each message's "canbusInfo" bytes go to canbusAirInfoChange. The
 * volatile mBindPending flag is set by bindCanbusService and cleared in onServiceConnected. It is
 * shared between the connection callbacks and the handler, so a message that arrives while a bind
 * is in progress does not start another one.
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
import com.solvatro.midwareproxy.binder.service.ICanbusAirService;

import java.util.Objects;

class CanbusAirPanelListener {
    private byte[] mCanbusInfoBundle;

    private ICanbusAirService mCanbusAirService;
    private Context           mContext;
    /**
     * True only while a successful bindService call is waiting for onServiceConnected; a failed
     * bind leaves it false, so the next message retries.
     */
    private volatile boolean  mBindPending;

    CanbusAirPanelListener(Context context) {
        this.mContext = context;
        bindCanbusService();
    }

    private void bindCanbusService() {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanBusAirInfoCanbusAirService);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running;
        // every call makes a new anonymous connection.
        this.mBindPending = this.mContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                CanbusAirPanelListener.this.mCanbusAirService = ICanbusAirService.Stub.asInterface(iBinder);
                CanbusAirPanelListener.this.mBindPending = false;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                try {
                    // Errors from the rebind are printed rather than thrown into the framework
                    // callback.
                    CanbusAirPanelListener.this.bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    void startListener() {
        // requireNonNull throws NullPointerException when there is no CanbusMcuCmd instance, and
        // in that case no handler is registered.
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(new ThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                CanbusAirPanelListener.this.mCanbusInfoBundle = message.getData().getByteArray("canbusInfo");
                try {
                    // Before the service connects, the payload is dropped and a bind is requested
                    // unless one is pending. A RemoteException also loses that payload and rebinds.
                    if (CanbusAirPanelListener.this.mCanbusAirService != null) {
                        CanbusAirPanelListener.this.mCanbusAirService.canbusAirInfoChange(CanbusAirPanelListener.this.mCanbusInfoBundle);
                    } else if (!CanbusAirPanelListener.this.mBindPending) {
                        CanbusAirPanelListener.this.bindCanbusService();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    if (!CanbusAirPanelListener.this.mBindPending) {
                        CanbusAirPanelListener.this.bindCanbusService();
                    }
                }
            }
        });
    }

}
