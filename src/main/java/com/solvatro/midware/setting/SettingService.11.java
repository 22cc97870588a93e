package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.VideoSwitch;
import com.solvatro.midwareproxy.binder.callback.IAutoTestCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISWCCallBackInterface;
import com.solvatro.midwareproxy.binder.callback.ISettingCallBackInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;
import java.util.ArrayList;

/**
 * Service-side state for settings pushed by the MCU. The byte arrays are snapshots of MCU frames
 * read by fixed index, and the three lists hold binder callbacks, each guarded by locking the list
 * itself.
 */
public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    public static byte[] allPnlKeyInfo;
    public static byte[] pnlKnobStatus;
    private static ThreadHandler mHandler;
    public byte[] mEQBalances;
    public byte[] mSettings;
    public byte[] mGains;
    public ArrayList<SettingListener> mSettingsCallbackList;
    public ArrayList<SWCListener> mSwcCallbackList;
    public ArrayList<AutoTestListener> mAutoTestCallbackList;
    byte[] swcLearningLevel;
    byte[] vcon;

    /**
     * Messages are sent by ordinal(), so an ordinal is the Handler's message code. Inserting or
     * reordering entries shifts every later code, so the code that handles these messages must
     * change with it.
     */
    private enum MSG_ID {
        MCU_SETTINGS,
        MCU_SETTINGS_IND,
        MCU_AUDIO_IND,
        MCU_SWC_IND,
        MCU_AUDIO,
        MCU_SWC_INFO,
        MCU_SWC_LONGKEY_INFO,
        MCU_KEY_IND,
        MCU_DEBUG_IND,
        MCU_MOTOR_INFO,
        PLAY_BEEP_END,
        MCU_PNL_IND,
        MCU_PNL_INFO,
        MCU_TEST_ITEM,
        TEST_ITEM,
        PLAY_BEEP_ON_TIME_DSP,
        SYNC_GAIN_FROM_MPU_TO_MCU
    }

    /**
     * Drops a dead settings client. The list lock is taken only around the removal, so a death
     * notice never waits on the registration lock held in registerCallBack.
     */
    private final class SettingListener implements IBinder.DeathRecipient {
        final ISettingCallBackInterface mListener;

        SettingListener(ISettingCallBackInterface callback) {
            this.mListener = callback;
        }

        @Override
        public void binderDied() {
            synchronized (SettingService.this.mSettingsCallbackList) {
                SettingService.this.mSettingsCallbackList.remove(this);
            }
            ISettingCallBackInterface iSettingCallBackInterface = this.mListener;
            if (iSettingCallBackInterface != null) {
                iSettingCallBackInterface.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Same cleanup as SettingListener, for steering-wheel-control clients.
     */
    private final class SWCListener implements IBinder.DeathRecipient {
        final ISWCCallBackInterface mListener;

        SWCListener(ISWCCallBackInterface callback) {
            this.mListener = callback;
        }

        @Override
        public void binderDied() {
            synchronized (SettingService.this.mSwcCallbackList) {
                SettingService.this.mSwcCallbackList.remove(this);
            }
            ISWCCallBackInterface iSWCCallBackInterface = this.mListener;
            if (iSWCCallBackInterface != null) {
                iSWCCallBackInterface.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Same cleanup as SettingListener, for auto-test clients.
     */
    private final class AutoTestListener implements IBinder.DeathRecipient {
        final IAutoTestCallBackInterface mListener;

        AutoTestListener(IAutoTestCallBackInterface callback) {
            this.mListener = callback;
        }

        @Override
        public void binderDied() {
            synchronized (SettingService.this.mAutoTestCallbackList) {
                SettingService.this.mAutoTestCallbackList.remove(this);
            }
            IAutoTestCallBackInterface iAutoTestCallBackInterface = this.mListener;
            if (iAutoTestCallBackInterface != null) {
                iAutoTestCallBackInterface.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Binder stub; these methods run on binder threads, concurrently with the Handler thread that
     * refreshes the cached arrays. Readers return false, -1 or 0 while a cache is still null, and
     * the same default when an index is out of range.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        @Override
        public void reqMcuKey(byte[] mcuData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqMcuKey(mcuData);
        }

        @Override
        public void reqCanbusInfo(byte[] canbusB) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reqCanbusInfo(canbusB);
        }

        @Override
        public void reportCanbusInfo(byte[] canbusData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusInfo(canbusData);
        }

        @Override
        public void reportCanbusUpdData(byte[] canbusData) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class).ReportCanbusUpdData(canbusData);
        }

        @Override
        public void reportKeySensitivityValue(byte key, byte[] values) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).ReqKeyInfoValue(key, values);
        }

        /**
         * Locks this stub, then the list. binderDied takes only the list lock, so the two cannot
         * deadlock. Returns the binder's string on success. Returns null when the same binder is
         * already registered or when linking or notifying throws. A null callback raises
         * NullPointerException.
         */
        @Override
        public String registerCallBack(ISettingCallBackInterface aCallback) throws RemoteException {
            synchronized (this) {
                if (aCallback != null) {
                    synchronized (SettingService.this.mSettingsCallbackList) {
                        try {
                            IBinder obj = aCallback.asBinder();
                            int size = SettingService.this.mSettingsCallbackList.size();
                            for (int i = 0; i < size; i++) {
                                // Duplicates are judged by binder identity, not by proxy object,
                                // so a client registering twice is listed once.
                                if (obj.equals(SettingService.this.mSettingsCallbackList.get(i).mListener.asBinder())) {
                                    return null;
                                }
                            }
                            SolvatroLog.logError(SettingService.TAG, "setSysSettings,registerCallBack");
                            SettingListener tListener = new SettingListener(aCallback);
                            // Linked before being added: if the client has already died,
                            // linkToDeath throws, and the entry is never added.
                            obj.linkToDeath(tListener, 0);
                            SettingService.this.mSettingsCallbackList.add(tListener);
                            // The new client gets the current blackout state at once instead of
                            // waiting for the next change. If this call throws, the entry is
                            // already added and linked even though null is returned.
                            tListener.mListener.notifyBlackOut(getBlackOut());
                            return aCallback.asBinder().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
                throw new NullPointerException("aCallback is null in registerCallBack");
            }
        }

        @Override
        public void playBeep() throws RemoteException {
            // An absent "beeperOff" setting reads as 0, so beeping is on by default.
            if (Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "beeperOff", 0) == 0) {
                AudioSourceManager.getManager().playBeep();
            }
        }

        public void playTpmsUnmute(boolean isOn) throws RemoteException {
            if (isOn) {
                // Cancels a pending PLAY_BEEP_END so that an earlier "off" cannot end the mute
                // while a new beep is playing.
                SettingService.mHandler.removeMessages(MSG_ID.PLAY_BEEP_END.ordinal());
                AudioSourceManager.getManager().gpioMute(129);
                return;
            }
            // Release the mute a while after the TPMS beep has stopped
            SettingService.mHandler.sendEmptyMessageDelayed(MSG_ID.PLAY_BEEP_END.ordinal(), 2000L);
        }

        @Override
        public void notifyCarplayVolumeType(int type) throws RemoteException {
        }

        /**
         * Same de-duplication and death linking as registerCallBack, but without the outer lock on
         * this and with no initial notification.
         */
        @Override
        public String registerSWCCallBack(ISWCCallBackInterface aCallback) throws RemoteException {
            if (aCallback != null) {
                synchronized (SettingService.this.mSwcCallbackList) {
                    try {
                        IBinder obj = aCallback.asBinder();
                        int size = SettingService.this.mSwcCallbackList.size();
                        for (int i = 0; i < size; i++) {
                            if (obj.equals(SettingService.this.mSwcCallbackList.get(i).mListener.asBinder())) {
                                return null;
                            }
                        }
                        SWCListener tListener = new SWCListener(aCallback);
                        obj.linkToDeath(tListener, 0);
                        SettingService.this.mSwcCallbackList.add(tListener);
                        return aCallback.asBinder().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            throw new NullPointerException("aCallback is null in registerSWCCallBack");
        }

        @Override
        public void registerAutoTestCallBack(IAutoTestCallBackInterface aCallback) throws RemoteException {
            if (aCallback != null) {
                synchronized (SettingService.this.mAutoTestCallbackList) {
                    try {
                        IBinder obj = aCallback.asBinder();
                        int size = SettingService.this.mAutoTestCallbackList.size();
                        for (int i = 0; i < size; i++) {
                            if (obj.equals(SettingService.this.mAutoTestCallbackList.get(i).mListener.asBinder())) {
                                return;
                            }
                        }
                        AutoTestListener tListener = new AutoTestListener(aCallback);
                        obj.linkToDeath(tListener, 0);
                        SettingService.this.mAutoTestCallbackList.add(tListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            throw new NullPointerException("aCallback is null in registerAutoTestCallBack");
        }

        @Override
        public boolean getRadioRange() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return false;
            }
            try {
                // One-bit field at position 0 of settings byte 7; any non-zero value means true.
                int RadioBand = SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[7], 0, 1);
                return RadioBand > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean getReversingBaseline() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return false;
            }
            try {
                return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[0], 5, 1) == 1;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean getSubSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return AudioSourceManager.getManager().getSubSwitch(SettingService.this.mSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public int getVideoInput() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                // Two-bit field (0..3) of byte 11, mapped through VIDEOINPUT. A failed lookup also
                // yields -1.
                int videoInput = SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[11], 0, 2);
                return SettingConstantsDef.VIDEOINPUT.get(videoInput);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getVideoOutput() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                // Byte 11 packs several flags: position 7 here, position 6 for video out gain, 2
                // for TV out gain and 3 for parking.
                return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[11], 7, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getVideoOutGain() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[11], 6, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getTVOutGain() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return -1;
            }
            try {
                return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[11], 2, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public int getRadioGain() throws RemoteException {
            return AudioSourceManager.getManager().getRadioGain();
        }

        @Override
        public int getVolumeValue() throws RemoteException {
            return AudioSourceManager.getManager().getVolumeValue();
        }

        @Override
        public int getSoundMixScale() {
            return AudioSourceManager.getManager().getSoundMixScale();
        }

        @Override
        public int getSWCLearnLevel() throws RemoteException {
            // Masks to unsigned, so a stored byte of -1 reads as 255.
            return SettingService.this.swcLearningLevel[1] & 255;
        }

        @Override
        public int getSubWFilter() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return AudioSourceManager.getManager().getSubWFilter(SettingService.this.mSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        @Override
        public int getSubWGain() throws RemoteException {
            if (SettingService.this.mEQBalances != null) {
                try {
                    // The whole of byte 8 (width 8) is the SUBWGAIN table key.
                    return SettingConstantsDef.SUBWGAIN.get(SettingService.this.getIntFromByteWithBit(SettingService.this.mEQBalances[8], 0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return -1;
        }

        @Override
        public boolean getRDSSyncSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[8], 2, 1) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void pnlSample(int data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).pnlSample(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openSWC() throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSWCMENU(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getSWCSettings() throws RemoteException {
            try {
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reqMotorInfo() throws RemoteException {
            SettingService.this.getMotorInformation();
        }

        @Override
        public boolean getScreenreverse() throws RemoteException {
            return false;
        }

        @Override
        public int getVcom() throws RemoteException {
            // Unsigned read of byte 2: a stored 0xC8 (-56 as a Java byte) returns 200.
            return SettingService.this.vcon[2] & 255;
        }

        @Override
        public boolean getParking() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return SettingService.this.getIntFromByteWithBit(SettingService.this.mSettings[11], 3, 1) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean getReversingTrackSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    // Byte 45 is a flag byte: mask 16 here, 32 for the panoramic camera, 64 for
                    // the power key.
                    return (SettingService.this.mSettings[45] & 16) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void getSysSetting() throws RemoteException {
            SettingService.this.getSysSetting();
        }

        @Override
        public void requestEqBalance() throws RemoteException {
            SettingService.this.requestEQBalance();
        }

        @Override
        public void resetMpuDelay(byte type) throws RemoteException {
            // Order matters. Shared settings are committed and the file system synced before the
            // control command goes out, so the data is on storage whatever the MCU does next.
            DefaultSharedUtil.commit();
            SystemMix.bhd_sync();
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{-93, type});
        }

        @Override
        public boolean getPowerKeySwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return (SettingService.this.mSettings[45] & 64) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public byte[] getPNLAllKeyInfo(int type) throws RemoteException {
            // Type 0 selects the key info table; any other value selects the knob status.
            if (type != 0) {
                try {
                    if (SettingService.pnlKnobStatus != null) {
                        return SettingService.pnlKnobStatus;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SettingService.allPnlKeyInfo != null) {
                return SettingService.allPnlKeyInfo;
            }
            // Nothing reported by the MCU yet: hand back an all-zero table
            byte[] tempArray = new byte[72];
            return tempArray;
        }

        @Override
        public void reqPNLAllKeyInfo(int type) throws RemoteException {
            try {
                SettingService.this.getPNLSetting(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reporTestMcuInfor(byte[] datas) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.TestMcuCmd.class).reportTestInfo(datas);
        }

        @Override
        public boolean getSharedBool(String name) throws RemoteException {
            return DefaultSharedUtil.getBool(name);
        }

        @Override
        public int getSharedInt(String name) throws RemoteException {
            return DefaultSharedUtil.getInt(name);
        }

        @Override
        public String getSharedStr(String name) throws RemoteException {
            return DefaultSharedUtil.getStr(name);
        }

        @Override
        public void reSetSWC() throws RemoteException {
            try {
                // The reset command is sent before the stored table is zeroed. Any exception, from
                // either step, is only logged.
                byte[] bytes = {-92, 3};
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(bytes);
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    // The table size depends on the sale region: 48 zero bytes when isSaleInside
                    // is true, otherwise 32.
                    saveSWCSettings(new byte[48]);
                } else {
                    saveSWCSettings(new byte[32]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isGpsSyncNotSaveInMcu() {
            // True when the device info names one of these models or when the original-screen flag
            // is set. Device info is fetched again for each test.
            return Util.getDeviceInfo().contains("N95") || Util.getDeviceInfo().contains("N0B") || Util.getDeviceInfo().contains("N52") || Util.getDeviceInfo().contains("NZ1") || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey());
        }

        @Override
        public void refreshEQType() throws RemoteException {
            SettingService.this.refreshEQType_diff();
        }

        @Override
        public int getXmGain() throws RemoteException {
            try {
                if (SettingService.this.mGains == null) {
                    return -1;
                }
                // Full byte 7 of the gain frame is the INPUTGAIN table key. A null gain cache
                // gives -1.
                return SettingConstantsDef.INPUTGAIN.get(SettingService.this.getIntFromByteWithBit(SettingService.this.mGains[7], 0, 8));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public void getSwcLongKeySetting() throws RemoteException {
            try {
                Log.d("SWC", "services getSwcLongKeySetting");
                SettingService.this.getSwcLongKeySetting_2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getUbootVersion() throws RemoteException {
            return JniBodaUtil.getUbootVersion();
        }

        @Override
        public boolean getReversingMute() throws RemoteException {
            return AudioSourceManager.getManager().getReversingMute();
        }

        @Override
        public int getVideoChipN3ChannelType(int videoIn) throws RemoteException {
            return VideoSwitch.getVideoSwitchInstance().getVideoChipN3ChannelType(videoIn);
        }

        @Override
        public byte getShutDownDelayTimeAccOff() throws RemoteException {
            byte[] bArr = SettingService.this.mSettings;
            if (bArr == null) {
                return (byte) 0;
            }
            try {
                // Raw signed byte, not masked: stored values above 127 come back negative.
                return bArr[62];
            } catch (Exception e) {
                e.printStackTrace();
                return (byte) 0;
            }
        }

        @Override
        public int getreverse_exit_mcudelaytime_settings() throws RemoteException {
            if (SettingService.this.mSettings == null) {
                return 0;
            }
            try {
                // Sign-extended, unlike getVcom: a stored 0xC8 returns -56, not 200.
                int reverse_exit_mcudelaytime_settings = SettingService.this.mSettings[67];
                return reverse_exit_mcudelaytime_settings;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public boolean getPanoramicCameraSwitch() throws RemoteException {
            if (SettingService.this.mSettings != null) {
                try {
                    return (SettingService.this.mSettings[45] & 32) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }
}
