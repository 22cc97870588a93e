package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.binder.service.CanTypeAllEntity;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.MyCanbusInferface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.bean.Settings;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.HashMap;

/**
 * Keeps mSettings as a byte mirror of the system settings. Each setter edits bit fields in it and
 * resends the affected group to the MCU through setSysSetting.
 */
public class SettingService {

    public static final String TAG = SettingService.class.getSimpleName();

    public byte[] mSettings;
    public Settings mDataSettings;
    byte[] st32_can;

    public static final HashMap<String, int[]> CMD18_OPTIONS;
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;

    /**
     * Binder entry points for settings. Most exceptions are printed and swallowed, so remote
     * callers do not see failures.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        // 设置视频模式
        @Override
        public void setCameraMode(int paramByteValue) throws RemoteException {
            SolvatroLog.d(TAG, "setCameraMode " + paramByteValue);
            // When the bean is present, this method updates it and returns. No MCU frame is sent
            // and mSettings is not touched.
            if(mDataSettings != null){
                mDataSettings.setCameraMode(paramByteValue);
                return;
            }
            try {
                if (mSettings == null)
                    return;

                // Returning on an unchanged value avoids sending a redundant MCU command.
                if (getCameraMode() == paramByteValue)
                    return;
                // A value missing from the map gives -1, and then nothing is changed or sent.
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CAMERAMODE, paramByteValue);
                if (paramByteKey != -1) {
                    // Replaces only bit 5 of byte 11: the whole byte (0-255), minus the old bit 5
                    // value, plus the new key. For example 0x30 (48) with key 0 gives 48 - 32 + 0
                    // = 16 (0x10). The key must be 0 or 1, or it carries into bit 6 and above.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (getIntFromByteWithBit(mSettings[11], 5, 1) << 5) + (paramByteKey << 5));

                    // The frame is the group id followed by every settings byte listed for that
                    // group. The whole group is resent, not just the byte that changed, so the
                    // length is the index count plus 1.
                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO");
                    for (int i = 0; i < CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                        st17_back_video[i + 1] = mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setCameraMode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCameraOutGain(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                int i = getCameraOutGain();
                if (i != paramInt) {
                    // Swaps the field at bit 4 by subtracting the old value and adding the new
                    // one. This only holds if getCameraOutGain() returns exactly what is stored
                    // there now.
                    mSettings[11] = (byte) (getIntFromByteWithBit(mSettings[11], 0, 8) - (i << 4) + (paramInt << 4));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO");
                    for (int i1 = 0; i1 < CMD18_OPTIONS.get("SOUND_VIDEO").length; i1++) {
                        st17_back_video[i1 + 1] = (byte) mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i1]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCarMediaGain(int paramInt) throws RemoteException {
            // Writes straight to system settings. It does not depend on mSettings and sends no MCU
            // command.
            android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "car media volume", paramInt);
        }

        @Override
        public void setBrightness(int paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                // Comparing after the byte cast makes values above 127 match their stored signed
                // byte.
                if (mSettings[17] == (byte) paramByteValue)
                    return;
                mSettings[17] = (byte) paramByteValue;

                byte[] st17_back_video = new byte[CMD18_OPTIONS.get("SCREEN_PARAM").length + 1];
                st17_back_video[0] = CMD18_OPTIONS_VALUE.get("SCREEN_PARAM");
                for (int i = 0; i < CMD18_OPTIONS.get("SCREEN_PARAM").length; i++) {
                    st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("SCREEN_PARAM")[i]]);
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setBrightness");

                Bundle bundle = new Bundle();
                // The key ends with a space, so receivers must use the exact string.
                bundle.putInt("currentBrightness ", paramByteValue);
                Intent intent = new Intent("com.solvatro.action.brightnesschange");
                intent.putExtras(bundle);
                RunService.getGlobalContext().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanIsAppHandleKey(int paramByteValue) throws RemoteException {
            try {
                // This branch writes the shared st32_can frame and does not touch mSettings. The
                // other fields are refilled from their getters so the frame always carries all
                // values.
                if(Util.isSaleInside(RunService.getGlobalContext())){
                    // The car type is split high byte first. For example 0x1234 gives [1]=0x12 and
                    // [2]=0x34.
                    st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                    st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                    st32_can[3] = (byte) getCanBaudRate();
                    st32_can[4] = (byte) getCanPackType();
                    st32_can[5] = (byte) paramByteValue;
                                    Log.i(TAG, "setCanIsAppHandleKey: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);
                                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                } else {
                    if (mSettings == null)
                        return;
                    if (mSettings[66] == (byte) paramByteValue)
                        return;
                    mSettings[66] = (byte) paramByteValue;

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                    st17_back_video[0] = (byte) ((int) CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM"));
                    for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                        // An index outside mSettings sends 0 in that slot instead of dropping the
                        // whole frame.
                        try {
                            st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]]);
                        }catch (Exception e){
                            st17_back_video[i + 1] = 0;
                        }
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setFactoryCanType");
                }

                // Stores what the getter reads back after sending, not the argument itself.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_IS_APP_HANDLE_KEY.getKey(),getCanIsAppHandleKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanbusAirHide(boolean paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getCanbusAirHide() == paramByteValue)
                    return;

                // This setting is only persisted to shared preferences. No MCU frame is sent, but
                // it is still skipped while mSettings is null.
                DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.HIDE_ORIGINAL_CAR_AC.getKey(),paramByteValue);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCanPackType(int paramByteValue) throws RemoteException {
            try {
                if(Util.isSaleInside(RunService.getGlobalContext())){
                    st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                    st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                    st32_can[3] = (byte) getCanBaudRate();
                    st32_can[4] = (byte) paramByteValue;
                    st32_can[5] = (byte) getCanIsAppHandleKey();
                                    Log.i(TAG, "setCanPackType: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);
                                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                } else {
                    if (mSettings == null)
                        return;
                    if (mSettings[65] == (byte) paramByteValue)
                        return;
                    mSettings[65] = (byte) paramByteValue;

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                    st17_back_video[0] = (byte) ((int) CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM"));
                    for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                        try {
                            st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]]);
                        }catch (Exception e){
                            st17_back_video[i + 1] = 0;
                        }
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,"setFactoryCanType");
                }

                // Stores what the getter reads back after sending, not the argument itself.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_PACK_TYPE.getKey(),getCanPackType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setCanbuKeySwap(boolean key1, boolean key2) throws RemoteException {
            // Forwarded unchanged. This touches neither mSettings nor preferences.
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbuKeySwap(key1,key2);
        }

        @Override
        public void setCanbusSwapKeyUpDn(boolean paramByteValue) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbusSwapKeyUpDn(paramByteValue);
        }

        @Override
        public void setCanbusSwapKeyPrevNext(boolean paramByteValue) throws RemoteException {
            McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setCanbusSwapKeyPrevNext(paramByteValue);
        }

        @Override
        public void setCanBaudRate(int paramByteValue) throws RemoteException {
            try {
                st32_can[1] = (byte)( getFactoryCanType() >> 8);		// 车型
                st32_can[2] = (byte)( getFactoryCanType() & 0xff);
                CanTypeAllEntity[] canTypeAllEntities = new CanTypeAllEntity[1];
                // The callback fills a one-element array because an anonymous class can only
                // capture effectively final locals.
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                        canTypeAllEntities[0] = iCanbusInterface.getCanTypeAllEntity(getFactoryCanType());
                    }
                });
                st32_can[3] = (byte) paramByteValue;
                // If the callback has not stored an entity, this throws NullPointerException. The
                // catch below then takes it, and nothing is sent or saved.
                st32_can[4] = (byte) canTypeAllEntities[0].getPack_type();
                st32_can[5] = (byte) canTypeAllEntities[0].getIs_app_handle_key();
                Log.i(TAG, "setCanBaudRate: ljq, [3]->" + st32_can[3] + ", [4]->" + st32_can[4] + ", [5]->" + st32_can[5]);


                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st32_can,"setCanBaudRate");
                
                // Stores what getCanBaudRate reads back, not paramByteValue.
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CANBUS_BAUDRATE.getKey(),getCanBaudRate());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setBlackOut(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                // 在副本上修改，mSettings 本身不变
                byte[] settingsCopy = new byte[mSettings.length];
                System.arraycopy(mSettings, 0, settingsCopy, 0, mSettings.length);

                // The comparison uses the getter, so it reflects mSettings, not the copy.
                if (getBlackOut() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.BLACKOUT, paramInt);
                if (paramByteKey != -1) {

                    // Changes bits 3-4 of byte 0 in the copy only. For example 0x18 (24, field 3)
                    // with key 1 gives 24 - 24 + 8 = 8. The key must fit in 2 bits.
                    settingsCopy[0] = (byte) (getIntFromByteWithBit(settingsCopy[0], 0, 8) - (getIntFromByteWithBit(settingsCopy[0], 3, 2) << 3) + (paramByteKey << 3));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("GENERAL").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("GENERAL");
                    for (int i = 0; i < CMD18_OPTIONS.get("GENERAL").length; i++) {
                        st17_back_video[i + 1] = settingsCopy[CMD18_OPTIONS.get("GENERAL")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setCarLogoIndex(int paramByteValue) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (mSettings[46] == (byte) paramByteValue)
                    return;
                mSettings[46] = (byte) paramByteValue;

                byte[] st17_back_video = new byte[CMD18_OPTIONS.get("VIP_CAR_PARAM").length + 1];
                st17_back_video[0] = CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM");
                for (int i = 0; i < CMD18_OPTIONS.get("VIP_CAR_PARAM").length; i++) {
                    st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[i]]);
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setChildrenLockLevel(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;

                if(Util.isSaleInside(RunService.getGlobalContext())){
                    // Sale-inside goes to the disc service without the unchanged-value check. It
                    // still needs mSettings to be non-null because of the check above.
                    DiscService.getDiscService(RunService.getGlobalContext()).setChildrenLockLevel_32((byte)paramInt);
                    return;
                }
                
                
                if (getChildrenLockLevel() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CHILDRENLOCKLEVEL, paramInt);
                if (paramByteKey != -1) {
                    // Changes the low 7 bits of byte 38 and keeps bit 7, which
                    // setChildrenLockLevelState owns. The key must be 0-127.
                    mSettings[38] = (byte) (getIntFromByteWithBit(mSettings[38], 0, 8) - (getIntFromByteWithBit(mSettings[38], 0, 7) << 0) + (paramByteKey << 0));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("MPEG");
                    for (int i = 0; i < CMD18_OPTIONS.get("MPEG").length; i++) {
                        st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("MPEG")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setChildrenLockLevelState(int paramInt) throws RemoteException {
            try {
                if (mSettings == null)
                    return;
                if (getChildrenLockLevelState() == paramInt)
                    return;
                int paramByteKey = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CHILDRENLOCKLEVELSTATE, paramInt);
                if (paramByteKey != -1) {
                    // Changes bit 7 of byte 38 and keeps the lock level in the low 7 bits. For
                    // example 0x85 (133) with key 0 gives 133 - 128 = 5.
                    mSettings[38] = (byte) (getIntFromByteWithBit(mSettings[38], 0, 8) - (getIntFromByteWithBit(mSettings[38], 7, 1) << 7) + (paramByteKey << 7));

                    byte[] st17_back_video = new byte[CMD18_OPTIONS.get("MPEG").length + 1];
                    st17_back_video[0] = CMD18_OPTIONS_VALUE.get("MPEG");
                    for (int i = 0; i < CMD18_OPTIONS.get("MPEG").length; i++) {
                        st17_back_video[i + 1] = ((byte) mSettings[CMD18_OPTIONS.get("MPEG")[i]]);
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(st17_back_video,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
