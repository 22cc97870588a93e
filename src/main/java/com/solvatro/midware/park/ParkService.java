/*
 * Exposes park functions as a binder service: the singleton built by getParkOrbitService registers
 * its handler for park orbit reports when constructed, and the handler forwards the first reported
 * angle to the registered callback. addServiceToServiceManager publishes that singleton under a
 * given name, and the send methods pass byte arrays to McuCmdManager's panoramic park setter.
 */
package com.solvatro.midware.park;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.binder.callback.IParkCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IParkInterface;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;

public class ParkService extends IParkInterface.Stub {
    private static final String TAG = "mParkOrbitService";
    public static final int PARK_ORBIT_ANGLE_INFO = 1;
    /**
     * Holds only one callback; registerCallBack replaces it, unRegisterCallBack clears it, and the
     * handler skips delivery while it is null.
     */
    private IParkCallBackInterface mCallback;
    private static ParkService mParkOrbitService;
    private ThreadHandler mHandler;

    public ParkService() {
        mCallback = null;
        mHandler = new ThreadHandler() {
            public void handleMessage(Message message) {
                int[] angles = null;
                if (message.obj != null) {
                    angles = ((Bundle) message.obj).getIntArray("angle");
                }

                SolvatroLog.i(TAG, "handleMessage-->enter");
                // A report without parameters comes with no Bundle: there is no angle to pass on.
                if (message.what == 1 && angles != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("mHandler--> mHandler, angle=");
                    builder.append(angles[0]);
                    SolvatroLog.e("mParkOrbitService", builder.toString());
                    // Only the first angle is forwarded; any further elements are ignored.
                    int angle = angles[0];
                    try {
                        if (ParkService.this.mCallback != null) {
                            // A RemoteException from the callback is printed, and the message
                            // still reaches super.handleMessage.
                            ParkService.this.mCallback.onParkOrbitAngleChange(angle);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                super.handleMessage(message);
            }
        };
        SolvatroLog.e("mParkOrbitService", "ParkService");
        // Registration happens in the constructor, so each new ParkService registers its own
        // handler; getParkOrbitService keeps this to one by reusing the singleton.
        ParkCommands.repParkOrbitInfo(this.mHandler);
    }

    public static void addServiceToServiceManager(String name) {
        Object receiver = new Object();
        try {
            ParkService service = ParkService.getParkOrbitService();
            // addService is static, so the receiver object passed to invoke is ignored. Any
            // failure, such as a missing class or method, is printed and swallowed.
            Method addService = Class.forName("android.os.ServiceManager").getMethod("addService", String.class, IBinder.class);
            addService.invoke(receiver, new Object[]{name, service});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the singleton under the class lock, so concurrent first calls create and register
     * only one service.
     */
    public static ParkService getParkOrbitService() {
        synchronized (ParkService.class) {
            if (mParkOrbitService == null) {
                mParkOrbitService = new ParkService();
            }

            return mParkOrbitService;
        }
    }

    public void registerCallBack(IParkCallBackInterface callback) throws RemoteException {
        mCallback = callback;
    }

    public void sendPanoramicParkKey(int key) throws RemoteException {
        // Sends the two bytes {1, key}; the byte cast keeps only the low eight bits of key, so 257
        // goes out as 1.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSetPanoramicPark(new byte[]{1, ((byte)key)});
    }

    public void sendPanoramicParkOn(boolean on) throws RemoteException {
        // Sends {0, 1} for on and {0, 0} for off; the leading 0 sets this apart from the {1, key}
        // frame.
        byte[] cmd = new byte[2];
        cmd[0] = 0;
        if (on) {
            cmd[1] = 1;
        }
        else {
            cmd[1] = 0;
        }

        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSetPanoramicPark(cmd);
    }

    public void sendPanoramicParkPos(int x, int y, int z) throws RemoteException {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSetPanoramicPark(new byte[0]);
    }

    public void sendPanoramicParkWH(int width, int height) throws RemoteException {
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSetPanoramicPark(new byte[0]);
    }

    public void unRegisterCallBack() throws RemoteException {
        this.mCallback = null;
    }
}
