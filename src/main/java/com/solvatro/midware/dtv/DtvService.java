/*
 * Binder service that scales screen touch positions to 0–255 coordinates and passes them to the
 * MCU. One lazily created instance from getDvrService is registered by name with the system
 * ServiceManager through reflection, and callers then reach it over Binder. sendPosition and
 * sendPositionExtra pick the source resolution from a dimension resource, while sendPositionParams
 * takes it from the caller.
 */
package com.solvatro.midware.dtv;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.solvatro.midware.R;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.binder.service.IDTVInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;

public class DtvService extends IDTVInterface.Stub {
    private static DtvService mDvrService;
    private static final String TAG = "DvrService";
    /**
     * Command code passed to sendKeyPara along with each scaled X/Y pair.
     */
    private final int T_SCREEN_XYTSPOS = 0x000000ae; //触摸屏X Y触摸位置数据
    public DtvService(){
    }

    public static void addServiceToServiceManager(String serviceName) {
        // ServiceManager.addService is static, so Method.invoke ignores this receiver and any
        // object will do.
        Object sb = new Object();
        try {
            DtvService dvrService = DtvService.getDvrService();
            // The hidden ServiceManager class is reached by reflection. Any lookup or invoke
            // failure is only printed, and the service is left unregistered.
            Method getServiceMethod = Class.forName("android.os.ServiceManager").getMethod("addService",
                    String.class, IBinder.class);
            getServiceMethod.invoke(sb, serviceName, dvrService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DtvService getDvrService()
    {
        // Locking on the class makes concurrent first calls share one instance.
        synchronized (DtvService.class)
        {
            if (mDvrService == null)
            {
                mDvrService =new DtvService();
            }
            return mDvrService;
        }
    }

    @Override
    public void sendPosition(int x, int y) throws RemoteException {
        SolvatroLog.i(TAG,"sendPosition: x=" + x + "; y=" + y);
        int XPoint = 0;
        int YPoint = 0;
        Context mRunServiceContext = RunService.getGlobalContext();
        // A dp1024 dimension below 801 selects the 800x480 scale. Anything larger is treated as
        // 1024x600.
        if (mRunServiceContext.getResources().getDimension(R.dimen.dp1024) < 801) {//屏幕分辨率像素为[宽]800*[高]480
            // Multiplying before dividing keeps integer precision: x=400 on an 800-wide screen
            // gives 400*255/800 = 127.
            XPoint = x * 255 / 800;
            YPoint = y * 255 / 480;
        } else {//屏幕分辨率像素为[宽]1024*[高]600
            XPoint = x * 255 / 1024;
            YPoint = y * 255 / 600;
        }
        SolvatroLog.i(TAG,"sendPosition: XPoint=" + XPoint + "; YPoint=" + YPoint);
        McuCmdManager.getInstance(McuCmdManager.DTVMcuCmd.class).sendKeyPara(T_SCREEN_XYTSPOS, XPoint, YPoint);
    }

    @Override
    public void sendPositionExtra(int id, byte[] extra, int x, int y) throws RemoteException {
        SolvatroLog.i(TAG,"sendPosition: x=" + x + "; y=" + y);
        int XPoint = 0;
        int YPoint = 0;
        Context mRunServiceContext = RunService.getGlobalContext();
        if (mRunServiceContext.getResources().getDimension(R.dimen.dp1024) < 801) {//屏幕分辨率像素为[宽]800*[高]480
            XPoint = x * 255 / 800;
            YPoint = y * 255 / 480;
        } else {//屏幕分辨率像素为[宽]1024*[高]600
            XPoint = x * 255 / 1024;
            YPoint = y * 255 / 600;
        }

        // Packet layout is a 0xC8 byte, the low byte of id, the extra bytes, then scaled X and Y.
        // Values 128–255 become negative bytes but keep their bit pattern.
        byte[] idDataBytes = {(byte) 0xC8, (byte) id};

        byte[] value = Util.byteMerger(idDataBytes, extra);
        value = Util.byteMerger(value, new byte[]{(byte) XPoint, (byte) YPoint});
        SettingManager.getInstance().reqMcuKey(value);
    }

    @Override
    public void sendPositionParams(int width,int height,int x, int y)
            throws RemoteException {
        SolvatroLog.i(TAG,"sendPosition: x=" + x + "; y=" + y);
        int XPoint = 0;
        int YPoint = 0;
        // A width or height of zero throws ArithmeticException here. Otherwise, for example, x=512
        // with width 1024 gives 127.
        XPoint = x * 255 / width;
        YPoint = y * 255 / height;
        SolvatroLog.i(TAG,"sendPosition: XPoint=" + XPoint + "; YPoint=" + YPoint);
        McuCmdManager.getInstance(McuCmdManager.DTVMcuCmd.class).sendKeyPara(T_SCREEN_XYTSPOS, XPoint, YPoint);
    }

    @Override
    public void setDate() throws RemoteException {
    }
}
