package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.IBinder;
import android.os.RemoteException;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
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
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binder-side store of the MCU setting, gain and EQ byte blocks, plus the callback lists the
 * setting, SWC and auto-test clients register in. Setters change one field in these arrays and
 * send the whole group they belong to.
 */
public class SettingService {
    public final static String TAG = SettingService.class.getSimpleName();
    /**
     * Group name to the mSettings indexes sent for that group, in send order.
     */
    public static final HashMap<String, int[]> CMD18_OPTIONS;
    /**
     * Group name to the byte that leads a group packet, ahead of the values listed in
     * CMD18_OPTIONS.
     */
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    public ArrayList<AutoTestListener> mAutoTestCallbackList;
    public byte[] mEQBalances;
    public byte[] mGains;
    public byte[] mSettings;
    public ArrayList<SettingListener> mSettingsCallbackList;
    public ArrayList<SWCListener> mSwcCallbackList;
    byte[] vcon;

    /**
     * Handler message codes are these ordinals, so reordering the constants changes every code.
     */
    private enum MSG_ID {
        MCU_SETTINGS, MCU_SETTINGS_IND,

        MCU_AUDIO_IND,

        MCU_SWC_IND,

        MCU_AUDIO,

        MCU_SWC_INFO,

        MCU_SWC_LONGKEY_INFO,

        MCU_KEY_IND,

        MCU_DEBUG_IND,

        MCU_MOTOR_INFO,

        PLAY_BEEP_END,

        MCU_PNL_IND, MCU_PNL_INFO,

        MCU_TEST_ITEM,

        TEST_ITEM, PLAY_BEEP_ON_TIME_DSP,

        SYNC_GAIN_FROM_MPU_TO_MCU,
    }

    private static ThreadHandler mHandler;

    public final class SettingServiceImpl extends ISettingInterface.Stub {

        @Override
        public void unRegisterCallBack(String aToken) throws RemoteException {
            if (aToken == null) {
                throw new NullPointerException("aToken is null in unRegisterTouchCallback");
            }
            // Lock the list because binderDied removes entries from the binder thread.
            synchronized (mSettingsCallbackList) {
                try {
                    int count = mSettingsCallbackList.size();
                    SettingListener listener = null;
                    // listener is reset on every mismatch, so after the loop it is non-null only
                    // for the first entry whose binder string equals aToken. No match removes
                    // nothing.
                    for (int i = 0; i < count; i++) {
                        listener = mSettingsCallbackList.get(i);
                        if (aToken.equals(listener.mListener.asBinder().toString())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        mSettingsCallbackList.remove(listener);
                        listener.mListener.asBinder().unlinkToDeath(listener, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable aThr) throws T {
            throw (T) aThr;
        }

        @Override
        public void setVcom(byte[] aVcoms) throws RemoteException {
            // vcon[1] and vcon[2] are overwritten, so vcon needs at least three bytes. vcon[0] is
            // kept.
            if (aVcoms == null || aVcoms.length < 2) {
                SolvatroLog.d(TAG, "setVcom failed !");
                return;
            }
            vcon[1] = (byte) aVcoms[0];
            vcon[2] = (byte) aVcoms[1];
            SolvatroLog.d(TAG + "_setVcom", "" + (aVcoms[1] & 0xff));
            // only values from 71 to 156 are sent to the MCU
            if (((aVcoms[1] & 0xff) < 71) || ((aVcoms[1] & 0xff) > 156)) {
                SolvatroLog.d(TAG, "setVcom failed !");
            } else {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(vcon, "setVcom");
                // Saved only after the send, so the stored value matches what went to the MCU.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.VCOM.getKey(), getVcom());
                SolvatroLog.d(TAG, "setVcom success !");
            }
        }

        @Override
        public void setSubSwitch(boolean aSwitch) throws RemoteException {
            try {
                if (mSettings == null) return;

                // Both sides are compared as 0 or 1, so an unchanged switch sends nothing.
                int subSwitch = getSubSwitch() ? 1 : 0;
                if (subSwitch != (aSwitch ? 1 : 0)) {
                    int curSwitch = aSwitch ? 1 : 0;
                    // bit 1 of mSettings[12] holds the subwoofer switch
                    mSettings[12] = (byte) ((byte) (getIntFromByteWithBit(mSettings[12], 0, 8) - (subSwitch << 1) + (curSwitch << 1)));
                    // Packet is the SOUND_VIDEO lead byte followed by every mSettings byte of that
                    // group. A missing map key throws NullPointerException, which the catch below
                    // logs.
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    AudioSourceManager.getManager().setSubSwitch(data, null, aSwitch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSubWFilter(int aFilter) throws RemoteException {
            try {
                if (mSettings == null) return;

                if (getSubWFilter() == aFilter) return;
                // key is the index of aFilter in SUBWFILTER. -1 means the value is not listed, and
                // nothing changes.
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.SUBWFILTER, aFilter);
                if (key != -1) {
                    // Bits 3 to 5 are replaced by key. For example, key 5 adds 5 << 3 = 40. The
                    // outer cast keeps only the low 8 bits.
                    mSettings[12] = (byte) ((byte) (getIntFromByteWithBit(mSettings[12], 0, 8) - (getIntFromByteWithBit(mSettings[12], 3, 3) << 3) + (key << 3)));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    AudioSourceManager.getManager().setSubWFilter(data, null, aFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setSubWGain(int aGain) throws RemoteException {
            try {
                if (mEQBalances == null) return;

                if (aGain == getSubWGain()) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.SUBWGAIN, aGain);
                if (key != -1) {
                    mEQBalances[8] = (byte) key;
                    // copy of mEQBalances without the byte at index 3
                    int mEQBalancesLength = mEQBalances.length - 1;
                    byte[] data = new byte[mEQBalancesLength];
                    System.arraycopy(mEQBalances, 0, data, 0, 3);
                    System.arraycopy(mEQBalances, 4, data, 3, mEQBalancesLength - 3);

                    AudioSourceManager.getManager().setEQBalances(data, mEQBalances);
                    // Reads the balances back after sending.
                    requestEQBalance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setXmGain(int aGain) throws RemoteException {
            try {
                if (mGains == null) return;

                if (getXmGain() == aGain) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, aGain);
                if (key != -1) {
                    // Index 7 holds the INPUTGAIN key, not the gain itself.
                    mGains[7] = (byte) key;
                    AudioSourceManager.getManager().setSysGain(mGains);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoInput(int aValue) throws RemoteException {
            try {
                if (mSettings == null) return;

                if (getVideoInput() == aValue) return;
                int key = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.VIDEOINPUT, aValue);
                if (key != -1) {
                    // The low 2 bits take key, so key must be 0 to 3 or it carries into the TV-out
                    // gain bits.
                    mSettings[11] = (byte) ((byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - getIntFromByteWithBit(mSettings[11], 0, 2) + key));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoOutput(int aValue) throws RemoteException {
            try {
                if (mSettings == null) return;

                int videoOutput = getVideoOutput();
                if (videoOutput != aValue) {
                    int key = aValue;
                    // aValue is used without a map lookup. Only 0 or 1 fit bit 7, and 1 << 7 = 128
                    // wraps to -128 in the byte.
                    mSettings[11] = (byte) ((byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (videoOutput << 7) + (key << 7)));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setVideoOutGain(int aGain) throws RemoteException {
            try {
                if (mSettings == null) return;

                int videoOutGain = getVideoOutGain();
                if (videoOutGain != aGain) {
                    // Bit 6 holds this gain, so only 0 or 1 leave bit 7 (video output) unchanged.
                    mSettings[11] = (byte) ((byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (videoOutGain << 6) + (aGain << 6)));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTVOutGain(int aGain) throws RemoteException {
            try {
                if (mSettings == null) return;

                int tvOutGain = getTVOutGain();
                if (tvOutGain != aGain) {
                    // The field starts at bit 2. It must stay below 16 so it does not reach bits 6
                    // and 7, which the video-out setters use.
                    mSettings[11] = (byte) ((byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (tvOutGain << 2) + (aGain << 2)));
                    byte[] data = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    data[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setreverse_exit_mcudelaytime_settings(int delayTime) throws RemoteException {
            // Saved before the null and equality checks, so the preference is written even when
            // nothing is sent.
            DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.REVERSER_MCU_DELAYTIME.getKey(), delayTime);
            try {
                if (mSettings == null) {
                    return;
                }
                if (getreverse_exit_mcudelaytime_settings() == delayTime) return;
                int key = delayTime;
                mSettings[67] = (byte) key;
                byte[] data = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                data[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING").byteValue();
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    // Indexes past the end of mSettings are skipped, and their packet bytes stay
                    // 0.
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]]);
                    }
                }
                // mSettings[67] is already updated here, but nothing is sent to the MCU.
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    return;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, "setFactoryReverseTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setShutDownDelayTimeAccOff(byte aTimeAccOff) throws RemoteException {
            if (mSettings == null) {
                return;
            }
            // No equality check: the BATTERY_SETTING group is resent on every call.
            mSettings[62] = (byte) aTimeAccOff;
            try {
                byte[] data = new byte[CMD18_OPTIONS.get("BATTERY_SETTING").length + 1];
                data[0] = CMD18_OPTIONS_VALUE.get("BATTERY_SETTING").byteValue();
                for (int i = 0; i < CMD18_OPTIONS.get("BATTERY_SETTING").length; i++) {
                    data[i + 1] = (byte) (mSettings[CMD18_OPTIONS.get("BATTERY_SETTING")[i]]);
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(data, "setShutDownDelayTimeAccOff");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTpmsPlaying(boolean aSwitch) throws RemoteException {
            // DSP units play the beep through a handler message, which is queued or cancelled.
            // Other units send an MCU key command plus playTpmsUnmute.
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                if (aSwitch) {
                    mHandler.sendEmptyMessageAtTime(MSG_ID.PLAY_BEEP_ON_TIME_DSP.ordinal(), 200);
                } else {
                    mHandler.removeMessages(MSG_ID.PLAY_BEEP_ON_TIME_DSP.ordinal());
                }
            } else {
                if (aSwitch) {
                    // The on and off commands differ only in their last byte.
                    SettingManager.getInstance().reqMcuKey(new byte[]{(byte) 0xA5, 0x01, 0x02});
                } else {
                    SettingManager.getInstance().reqMcuKey(new byte[]{(byte) 0xA5, 0x01, 0x00});
                }
                playTpmsUnmute(aSwitch);
            }
        }

        @Override
        public void setVideoChipN3ChannelType(int index, int type) throws RemoteException {
            VideoSwitch.getVideoSwitchInstance().setVideoChipN3ChannelType(index, type);
        }

        @Override
        public void startSWCSample(byte sampleValue) throws RemoteException {
            // byte is signed, so this accepts only 1 to 16. Anything else is ignored without a
            // log.
            if (sampleValue >= 0x01 && sampleValue <= 0x10) {
                try {
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).startSwcSample(sampleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void unRegisterSWCCallBack(String aToken) throws RemoteException {
            if (aToken == null) {
                throw new NullPointerException("aToken is null in unRegisterSWCCallBack");
            }
            synchronized (mSwcCallbackList) {
                try {
                    int count = mSwcCallbackList.size();
                    SWCListener listener = null;
                    for (int i = 0; i < count; i++) {
                        listener = mSwcCallbackList.get(i);
                        if (aToken.equals(listener.mListener.asBinder().toString())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        IBinder binder = listener.mListener.asBinder();
                        mSwcCallbackList.remove(listener);
                        binder.unlinkToDeath(listener, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void unRegisterAutoTestCallBack(IAutoTestCallBackInterface aCallback) throws RemoteException {
            if (aCallback == null) {
                throw new NullPointerException("aCallback is null in unRegisterAutoTestCallBack");
            }
            synchronized (mAutoTestCallbackList) {
                try {
                    int count = mAutoTestCallbackList.size();
                    AutoTestListener listener = null;
                    for (int i = 0; i < count; i++) {
                        listener = mAutoTestCallbackList.get(i);
                        if (aCallback.asBinder().equals(listener.mListener.asBinder())) {
                            break;
                        } else {
                            listener = null;
                        }
                    }
                    if (listener != null) {
                        mAutoTestCallbackList.remove(listener);
                        listener.mListener.asBinder().unlinkToDeath(listener, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setSoundMixScale(int value) {
            AudioSourceManager.getManager().setSoundMixScale(value);
        }
    }

    /**
     * Removes its SWC callback from the list when the client process dies.
     */
    private final class SWCListener implements IBinder.DeathRecipient {
        final ISWCCallBackInterface mListener;

        SWCListener(ISWCCallBackInterface aListener) {
            mListener = aListener;
        }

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
     * Removes its auto-test callback from the list when the client process dies.
     */
    private final class AutoTestListener implements IBinder.DeathRecipient {
        final IAutoTestCallBackInterface mListener;

        AutoTestListener(IAutoTestCallBackInterface aListener) {
            mListener = aListener;
        }

        public void binderDied() {
            synchronized (mAutoTestCallbackList) {
                mAutoTestCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Removes its setting callback from the list when the client process dies.
     */
    private final class SettingListener implements IBinder.DeathRecipient {
        final ISettingCallBackInterface mListener;

        SettingListener(ISettingCallBackInterface aListener) {
            mListener = aListener;
        }

        public void binderDied() {
            synchronized (mSettingsCallbackList) {
                mSettingsCallbackList.remove(this);
            }
            if (mListener != null) {
                mListener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }
}
