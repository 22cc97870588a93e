/*
 * Tracks the reverse (parking) state that the MCU reports and offers it, along with camera-signal
 * queries, to other processes through a binder stub. The single instance is created lazily; its
 * constructor registers mcuHandler with McuCmdManager under message code 8. The handler turns each
 * report into 0 or 1, keeps it in the static parkingState, and on a change pushes it through
 * UiParkingDoCallBack to the clients held in the static callback list. addServiceToServiceManager
 * publishes a VideoServiceImpl, through which clients register callbacks, and a death recipient
 * removes a client's callback when that client's process dies.
 */
package com.solvatro.midware.video;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.constant.AuxVideoConstantsDef;
import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midware.misc.ChipN3orNvp6158cManager;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.binder.callback.IAuxVideoCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IAuxVideoInterface;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.video.UiParkingDoCallBack;

import java.lang.reflect.Method;

public class AuxVideoService implements AuxVideoConstantsDef {
    private static final String TAG = "AuxVideoService";
    /**
     * Shared by the stub's register and unregister, by VideoCallbackDeath, and by
     * UiParkingDoCallBack, which gets this same list in the constructor and broadcasts to it.
     */
    private static final RemoteCallbackList<IAuxVideoCallBackInterface> mParkingCallBackListener = new RemoteCallbackList<>();
    private static AuxVideoService mVideoService = null;
    /**
     * Last derived state, 0 or 1. Each new MCU report is compared against it, so callbacks fire
     * only when the value changes.
     */
    private static int parkingState;
    private UiParkingDoCallBack mParkingDoCallBack;

    /**
     * 获得 AuxVideoService 对象，单例.
     *
     * @return AuxVideoService
     */
    public static AuxVideoService getVideoService() {
        // Locking on the class object means concurrent first callers still create only one
        // instance, and with it only one MCU status registration.
        synchronized (AuxVideoService.class) {
            if (mVideoService != null) {
                return mVideoService;
            }

            mVideoService = new AuxVideoService();
            return mVideoService;
        }
    }

    private AuxVideoService() {
        parkingState = 0;
        // 状态通知
        MsgNotifier msgNotifier = new MsgNotifier();
        // mcuHandler is already set here, because instance field initializers run before the
        // constructor body.
        msgNotifier.mHandler = mcuHandler;
        msgNotifier.mWhat = 8;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuDevStatus(msgNotifier);

        mParkingDoCallBack = new UiParkingDoCallBack(mParkingCallBackListener);
        SolvatroLog.d(TAG, "----AuxVideoService() start----");
    }

    /**
     * 添加 VideoService 到 ServiceManager，以便其他进程获取.
     *
     * @param name 服务名
     */
    public static void addServiceToServiceManager(String name) {
        Object mServiceManager = new Object();
        try {
            // An inner-class stub needs an enclosing instance. Taking it from getVideoService()
            // also builds the singleton if needed, which starts the MCU listening.
            IBinder videoServiceIBinder = getVideoService().new VideoServiceImpl();
            // addService is static, so Method.invoke ignores the placeholder receiver object
            // passed to it.
            Method addService = Class.forName("android.os.ServiceManager").getMethod("addService", String.class, IBinder.class);
            addService.invoke(mServiceManager, name, videoServiceIBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*监听MCU状态*/
    protected ThreadHandler mcuHandler = new ThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a Bundle carrying an int array under "result". A missing array ends
            // handling before the switch.
            Bundle data = (Bundle) msg.obj;
            int[] result = data.getIntArray("result");
            if (result == null) {
                SolvatroLog.e(TAG, "----MCU_DEVICE_STATUS_IND_0x84.handleMessage() data=null");
                return;
            }

            switch (msg.what) {
                case 8:
                    if (result.length < 2) {
                        return;
                    }
                    // 1 是倒车状态
                    int currentParkingState = result[1];
                    if (!SettingManager.getInstance().getParking()) {
                        currentParkingState = (currentParkingState >> 1) & 1;
                    } else {
                        currentParkingState = 1;
                    }
                    // 数据变化回调
                    if (parkingState != currentParkingState) {
                        onParingStateChanged(currentParkingState);
                        SolvatroLog.e(TAG, "---------MCU_DEVICE_STATUS_IND_0x84 parkingState="
                                + currentParkingState);
                    }
                    parkingState = currentParkingState;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 通知倒车的状态变化.
     *
     * @param status 当前视频(摄像头)倒车状态 1-正在倒车，0 非倒车
     */
    public void onParingStateChanged(int status) {
        mParkingDoCallBack.onParkingStateChanged(status);
    }


    public void reportVideoStatus(int availableStatus, int status, int mode) {
        mParkingDoCallBack.reportVideoStatus(availableStatus, status, mode);
    }


    public class BinderDeathRecipient implements IBinder.DeathRecipient {

        @Override
        public void binderDied() {
            SolvatroLog.e(TAG, "binderDied: video client maybe exit");
        }
    }

    private class VideoCallbackDeath implements IBinder.DeathRecipient {

        IAuxVideoCallBackInterface cb;

        public VideoCallbackDeath(IAuxVideoCallBackInterface cb) {
            this.cb = cb;
        }

        @Override
        public void binderDied() {
            boolean flag = false;
            try {
                flag = mParkingCallBackListener.unregister(cb);
                cb.asBinder().unlinkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SolvatroLog.e(TAG, "----AuxVideoService.binderDied()----falg=" + flag);
        }
    }

    public final class VideoServiceImpl extends IAuxVideoInterface.Stub {
        // 返回倒车状态 1-正在倒车，0 非倒车
        @Override
        public int getParingState() throws RemoteException {
            // Returns the cached value from the last MCU report; the MCU is not queried.
            return parkingState;
        }

        @Override
        public int getVideoState(int videoType) throws RemoteException {
            // On boards with the N3/Nvp6158c chip, the signal comes per channel from
            // ChipN3orNvp6158cManager. If a 6502 is also present, videoType 1 and 3 pass through
            // and every other value maps to channel 0 (for example 2 becomes 0).
            if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                //如果6502 并且前置为channel1
                if (Hardware_Platform.getInstance().ishasMpuControlChip6502()) {
                    if (videoType == 1) {
                        videoType = 1;
                    } else if (videoType == 3) {
                        videoType = 3;
                    } else {
                        videoType = 0;
                    }
                }

                return ChipN3orNvp6158cManager.getInstance().getCamerachannelSignal(videoType);
            }

            int status = 0;

            try {
                // On other boards the JNI camera signal is used: 'I' gives 1, and any other value
                // or any exception gives 0.
                int value = JniTunerUtil.getCameraSignal();
                Log.d(TAG, "<getVideoState> status = " + value);
                // 73 是 ascii 'I'
                if (value == 'I') {
                    status = 1;
                } else {
                    status = 0;
                }
            } catch (Exception e) {
                status = 0;
                e.printStackTrace();
            }
            return status;
        }

        @Override
        public int getVideoFotmat(int index) throws RemoteException {
            // Always 0, whatever index is passed.
            return 0;
        }

        @Override
        public boolean registerParkingCallback(IAuxVideoCallBackInterface cb) throws RemoteException {
            SolvatroLog.i(TAG, "registerParkingCallback" + cb);
            // linkToDeath runs first; if the client is already dead it throws RemoteException to
            // the caller, and nothing is registered. register returns false for a callback already
            // in the list.
            cb.asBinder().linkToDeath(new VideoCallbackDeath(cb), 0);
            return mParkingCallBackListener.register(cb);
        }

        @Override
        public boolean unregisterParkingCallback(IAuxVideoCallBackInterface cb) throws RemoteException {
            SolvatroLog.i(TAG, "registerParkingCallback" + cb);
            // Returns false when cb was not registered.
            return mParkingCallBackListener.unregister(cb);
        }
    }
}
