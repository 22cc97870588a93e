/*
 * Gives callers access to the CAN bus service binder and runs their callback against it. sendMsg
 * runs the callback at once when a binder is cached; otherwise it binds the service and the
 * callback runs on connection. The static binder, connection and bound flag are shared by all
 * callers, and unbindService releases the connection that bindCanbusService created last.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

public class MyCanbusInferface {

    private static boolean isBind;
    private static ServiceConnection mServiceConnection;

    /**
     * Each call creates a new connection and overwrites mServiceConnection. On disconnect it binds
     * again with the same callback, so that callback runs once more after reconnecting.
     */
    private static void bindCanbusService(final Context context, final CallBack callBack) {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.CanBusService);
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mICanbusInterface = ICanbusInterface.Stub.asInterface(service);
                try {
                    if (callBack != null) {
                        callBack.callBack(mICanbusInterface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                bindCanbusService(context, callBack);
            }
        };
        isBind = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private static ICanbusInterface mICanbusInterface;

    public static void sendMsg(Context context, CallBack callBack) {
        if (mICanbusInterface == null) {
            bindCanbusService(context, callBack);
        } else {
            try {
                callBack.callBack(mICanbusInterface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface CallBack {
        void callBack(ICanbusInterface iCanbusInterface) throws Exception;
    }

    /**
     * Unbinds only when a connection exists and the last bind succeeded. mICanbusInterface is left
     * as it is, so a later sendMsg reuses it without binding.
     */
    public static void unbindService(Context context){
        try {
            if (mServiceConnection != null && isBind) {
                context.unbindService(mServiceConnection);
                isBind = false;
            }
        } catch (Exception e){
            Log.d("fzy", "MyCanbusInferface unbindService Exception:" + e.toString());
        }
    }
}
