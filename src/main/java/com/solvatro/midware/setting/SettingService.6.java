package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.callback.IAutoTestCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISWCCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISettingCallBackInterface;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.MyCanbusInferface;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;

public class SettingService {
    public static final String  TAG = SettingService.class.getSimpleName();
    public static SettingService mSettingService;
    public byte[] mSettings;
    public ArrayList<SettingListener> mSettingsCallbackList;
    public ArrayList<SWCListener> mSwcCallbackList;
    public ArrayList<AutoTestListener> mAutoTestCallbackList;

    public boolean settingSetDefault;

    /**
     * Replaces the whole settings array and pushes the derived state to CAN, system settings,
     * listeners and MCU, in that order. Any exception not caught by an inner block lands in the
     * outer catch and skips every later step.
     */
    public void setSysSettings(byte[] settings) {
        int old = 0;
        try {
            // Locks on the static singleton. If it is null, the resulting exception is caught by
            // the outer catch and nothing is applied.
            synchronized (mSettingService) {
                try {
                    // Read before mSettings is replaced so it can be compared with new_. If this
                    // read fails, old stays 0.
                    old = getSettingServiceImpl().getBlackOut();
                    SolvatroLog.logError(TAG, "setSysSettings,old=" + old);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
                mSettings = settings;
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface icb) throws Exception {
                        icb.reportCanTypeId(getCanTypeFromSettings());
                    }
                });
                Intent intent = new Intent("com.solvatro.intent.action.carlightStateChange");
                RunService.getGlobalContext().sendBroadcast(intent);
                // setDefault runs only for the first settings received, on its own thread so this
                // lock is not held while it works.
                if (!settingSetDefault) {
                    settingSetDefault = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setDefault();
                        }
                    }).start();
                }
                // This call sits outside the inner try, so a RemoteException here skips all
                // remaining steps.
                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "SETTINGS_KEY_BACKCAR_VOLUME", getSettingServiceImpl().getBackCarVolume());
                int new_ = 0;
                try {
                    // If this read fails, new_ stays 0. It then differs from any nonzero old and
                    // triggers a blackout notification.
                    new_ = getSettingServiceImpl().getBlackOut();
                    SolvatroLog.logError(TAG, "setSysSettings,new_=" + new_);
                    getSettingServiceImpl().getCameraMode();
                    getSettingServiceImpl().getVideoOutput();
                    getSettingServiceImpl().getBTMic();

                    // Only panel types 16, 17 and 18 set a panel property; any other value leaves
                    // it unchanged.
                    switch (getSettingServiceImpl().getFactoryPanelType()) {
                        case 16:
                            checkPanelTypeProperty("HK-411");
                            break;
                        case 17:
                            checkPanelTypeProperty("HK-412");
                            break;
                        case 18:
                            checkPanelTypeProperty("HK-7501");
                            break;
                        default:
                            break;
                    }

                    //全盘支持MPEG
                    if (ServiceUtils.canSupportMPEG()) {
                        checkDiscSupportProperty("hasDisc");
                        Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "persist.discFlag", "hasDisc");
                    } else {
                        checkDiscSupportProperty("noDisc");
                        Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "persist.discFlag", "noDisc");
                    }

                    if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                        LcdShowServices.getInstance().setEQ_Loudness(getSettingServiceImpl().getLoudness());
                    }
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                synchronized (mSettingsCallbackList) {
                    SolvatroLog.logError(TAG, "setSysSettings,mSettingsCallbackList.size=" + mSettingsCallbackList.size());
                    // a listener that fails is removed, so the index only advances on success
                    for (int index = 0; index < mSettingsCallbackList.size(); ) {
                        SettingListener listener = mSettingsCallbackList.get(index);
                        try {
                            // Blackout is sent only when the value changed; the EQ UI refresh goes
                            // to every listener on each call.
                            if (old != new_) {
                                SolvatroLog.logError(TAG, "setSysSettings,notifyBlackOut,new_=" + new_);
                                listener.mListener.notifyBlackOut(new_);
                            }
                            listener.mListener.notifyEQSettingUI();
                            index++;
                        } catch (RemoteException e) {
                            SolvatroLog.w(TAG, "RemoteException in setSysSettings");
                            mSettingsCallbackList.remove(listener);
                        }
                    }
                }

                // The saleInside path syncs the STM32 module info only and never pushes the
                // reverse delay time.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    syncStm32McuModuleInfo();
                } else {
                    syncMcuModuleInfo();
                    try {
                        int delaytime = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.REVERSER_MCU_DELAYTIME.getKey());
                        // A byte compares as -128..127, so a configured delay outside that range,
                        // such as 300, never matches and is resent on every call.
                        if (mSettings[67] != delaytime) {
                            SettingManager.getInstance().setreverse_exit_mcudelaytime_settings(delaytime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //设置给canbus的值
                byte[] data = SourceSwitchRepCanbus.getInstance().reportIinitInforToCAN(RunService.getGlobalContext(), getSettingServiceImpl().getFactoryCanType());
                // Nothing is reported to the CAN MCU when no init info is produced.
                if (data != null) {
                    McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusInfo(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private enum MSG_ID {
        MCU_SETTINGS, MCU_SETTINGS_IND, MCU_AUDIO_IND, MCU_SWC_IND, MCU_AUDIO, MCU_SWC_INFO, MCU_SWC_LONGKEY_INFO, MCU_KEY_IND, MCU_DEBUG_IND, MCU_MOTOR_INFO, PLAY_BEEP_END, MCU_PNL_IND, MCU_PNL_INFO, MCU_TEST_ITEM, TEST_ITEM, PLAY_BEEP_ON_TIME_DSP, SYNC_GAIN_FROM_MPU_TO_MCU
    }

    /**
     * Keeps a settings callback in mSettingsCallbackList and drops it when its process dies.
     * setSysSettings also drops it on a failed call.
     */
    private final class SettingListener implements IBinder.DeathRecipient {
        final ISettingCallBackInterface mListener;

        SettingListener(ISettingCallBackInterface listener) {
            mListener = listener;
        }

        @Override
        public void binderDied() {
            // Locks on the same list that setSysSettings iterates, so a removal never happens in
            // the middle of that loop.
            synchronized (mSettingsCallbackList) {
                mSettingsCallbackList.remove(this);
            }
            if (mListener != null) {
                // The recipient is unlinked after removal so it no longer holds the dead binder.
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Same death handling as SettingListener, for steering-wheel-control callbacks.
     */
    private final class SWCListener implements IBinder.DeathRecipient {
        final ISWCCallBackInterface mListener;

        SWCListener(ISWCCallBackInterface listener) {
            mListener = listener;
        }

        @Override
        public void binderDied() {
            synchronized (mSwcCallbackList) {
                mSwcCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Same death handling as SettingListener, for auto-test callbacks.
     */
    private final class AutoTestListener implements IBinder.DeathRecipient {
        final IAutoTestCallBackInterface mListener;

        AutoTestListener(IAutoTestCallBackInterface listener) {
            mListener = listener;
        }

        @Override
        public void binderDied() {
            synchronized (mAutoTestCallbackList) {
                mAutoTestCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }

    }

    public final class SettingServiceImpl extends ISettingInterface.Stub {

        private final int EQTYPE_USER;
        private ThreadHandler McuCmdHandler;
        private long lastTime;

    }
}
