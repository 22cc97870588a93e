/*
 * Keeps one process-wide client for a remote DTV service reached over Binder and forwards
 * position, date and parameter calls to it. The constructor binds once, and getServiceConnection
 * stores the resulting interface in the static mService, which every forwarding method reads. Each
 * forwarding method quietly does nothing while mService is null and only prints a
 * RemoteException's stack trace. When the service dies, the binding is retried before the
 * superclass handles the event.
 */
package com.solvatro.midwareproxy.dtv;

import android.os.IBinder;
import android.os.RemoteException;

import com.solvatro.midwareproxy.binder.service.IDTVInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DTVManager extends ServiceConnection {

    /**
     * Static and shared by every call; null means the last bind attempt got no binder.
     */
    private static IDTVInterface mService;
    private IBinder getServiceObj = null;
    private static DTVManager mDTVManager = null;

    private DTVManager() {
        getServiceConnection();
    }

    /**
     * Creates the instance once under the class lock but binds only in the constructor or
     * serviceDied, so later calls return null until a rebind succeeds; callers must null-check.
     */
    public static DTVManager getDTVManager() {
        synchronized (DTVManager.class) {
            if (null == mDTVManager) {
                mDTVManager = new DTVManager();
            }
            if (mService != null) {
                return mDTVManager;
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean getServiceConnection() {

        getServiceObj = connectService();
        if (getServiceObj != null) {
            mService = IDTVInterface.Stub.asInterface(getServiceObj);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    @Override
    public String getServiceName() {
        return "solvatro.dtv";
    }

    public void sendPosition(int position, int channel_num) {
        try {
            SolvatroLog.d("sendPosition", position + " , " + channel_num);
            // Reading mService once into a local keeps the null check and the call on the same
            // reference even if serviceDied replaces it in between.
            IDTVInterface service = mService;
            if (service == null) {
                return;
            }
            service.sendPosition(position, channel_num);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDate() {
        try {
            IDTVInterface service = mService;
            if (service == null) {
                return;
            }
            service.setDate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 传递多种参数
     *
     * @param position
     * @param params1
     * @param params2
     * @param params3
     */
    public void sendPositionParams(int position, int params1, int params2, int params3) {
        try {
            SolvatroLog.d("sendPosition", position + " , " + params1 + " , " + params2 + " , " + params3);
            IDTVInterface service = mService;
            if (service == null) {
                return;
            }
            service.sendPositionParams(position, params1, params2, params3);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendPositionExtra(int position, byte[] mPositionExtra, int mp5Play, int mp5Volume) {
        try {
            IDTVInterface service = mService;
            if (service == null) {
                return;
            }
            service.sendPositionExtra(position, mPositionExtra, mp5Play, mp5Volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds first so mService is refreshed before the superclass handling runs.
     */
    @Override
    public void serviceDied() {
        getServiceConnection();
        super.serviceDied();
    }

    @Override
    public void serviceReConnected() {
        super.serviceReConnected();
    }
}
