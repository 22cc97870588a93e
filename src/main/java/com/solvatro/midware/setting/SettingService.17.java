package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.RemoteException;
import android.util.Log;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.misc.T3O_LvdsManager;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.radio_new.Public;
import com.solvatro.midware.radiointerface.RadioControl;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.CanTypeAllEntity;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.MyCanbusInferface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import java.util.HashMap;

public class SettingService {

    public byte[] mSettings;

    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;

    public static final HashMap<String, int[]> CMD18_OPTIONS;

    public int[] CMD18_OPTIONS_VIP_CAR;

    public final class SettingServiceImpl extends ISettingInterface.Stub {

        @Override
        public void setFactoryRadioArea(int area) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRadioArea() == area) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CURRENTAREA, area);
                if (value != -1) {
                    final int index = 2;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 4, 4) << 4)
                            + (value << 4));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryRadioModel(int model) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRadioModel() == model) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYRADIOMODEL, model);
                if (value != -1) {
                    index = 7;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 1, 2) << 1)
                            + (value << 1));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryRDSType(int type) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryRDSType() == type) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYRDSTYPE, type);
                if (value != -1) {
                    index = 8;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 2) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RDS").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RDS");
                    for (int i = 0; i < CMD18_OPTIONS.get("RDS").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RDS")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryFMLocal(int level) throws RemoteException {
            int index;
            if (Public.MPU_CONTROL_RADIO) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.FM_LOCAL.getKey(), level);
                RadioControl.getInstance().changeStrengthTH();
            }
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryFMLocal() == level) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, level);
                if (value != -1) {
                    index = 3;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryFMDistant(int distant) throws RemoteException {
            int index;
            if (Public.MPU_CONTROL_RADIO) {
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.FM_DX.getKey(), distant);
                RadioControl.getInstance().changeStrengthTH();
            }
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryFMDistant() == distant) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, distant);
                if (value != -1) {
                    index = 4;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryAMLocal(int level) throws RemoteException {

            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryAMLocal() == level) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, level);
                if (value != -1) {
                    index = 5;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryAMDistant(int distant) throws RemoteException {
            int index;
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryAMDistant() == distant) {
                    return;
                }
                final int value = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.FACTORYFMLOCAL, distant);
                if (value != -1) {
                    index = 6;
                    mSettings[index] = (byte) (getIntFromByteWithBit(mSettings[index], 0, 8)
                            - (getIntFromByteWithBit(mSettings[index], 0, 8) << 0)
                            + (value << 0));
                    byte[] bytes = new byte[CMD18_OPTIONS.get("RADIO").length + 1];
                    bytes[0] = CMD18_OPTIONS_VALUE.get("RADIO");
                    for (int i = 0; i < CMD18_OPTIONS.get("RADIO").length; i++) {
                        bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("RADIO")[i]];
                    }
                    McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryDtvModule(int module) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                if (getFactoryDtvModule() == module) {
                    return;
                }
                mSettings[61] = (byte) module;
                byte[] bytes = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
                    }
                }
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    ServiceUtils.Init_0x0c[6] = (byte) module;
                    bytes = ServiceUtils.Init_0x0c;
                }
                McuCmdManager.getInstance( McuCmdManager.McuCmd.class).setSysSetting(bytes, "setFactoryDtvModule");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryBtModule(int module) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey(), module);
                mSettings[18] = (byte) ((mSettings[18] & 0xCF) | (module << 4));
                byte[] bytes = new byte[CMD18_OPTIONS.get("BT").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("BT");
                for (int i = 0; i < CMD18_OPTIONS.get("BT").length; i++) {
                    bytes[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("BT")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryPanelType(int panelType) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }
                switch (panelType) {
                    case 0x10:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-411");
                        break;
                    case 0x11:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-412");
                        break;
                    case 0x12:
                        ServiceUtils.setAndroidOSProperties("persist.panelType", "HK-7501");
                        break;
                    default:
                        break;
                }
                if (getFactoryPanelType() == panelType) {
                    return;
                }
                mSettings[48] = (byte) panelType;
                byte[] bytes = new byte[CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
                bytes[0] = CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
                for (int i = 0; i < CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                    if (CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length) {
                        bytes[i + 1] = mSettings[CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
                    }
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void setFactoryCanType(final int aFactoryCanType) throws RemoteException {
            try {
                if (mSettings == null) {
                    return;
                }

                mSettings[46] = (byte) (aFactoryCanType >> 8);
                mSettings[47] = (byte) (aFactoryCanType & 0xff);
                byte[] bytes = new byte[CMD18_OPTIONS_VIP_CAR.length + 1];

                final CanTypeAllEntity[] entity = new CanTypeAllEntity[1];
                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface ici) throws Exception {
                        entity[0] = ici.getCanTypeAllEntity(aFactoryCanType);
                    }
                });

                if (!Util.isSaleInside(RunService.getGlobalContext())){
                    Log.d("devlog", "come here stm8");
                } else {
                    Log.d("devlog", "come here stm32");
                }

                bytes[0] = CMD18_OPTIONS_VALUE.get("VIP_CAR_PARAM");
                CMD18_OPTIONS_VIP_CAR[0] = (mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[0]]);
                CMD18_OPTIONS_VIP_CAR[1] = (mSettings[CMD18_OPTIONS.get("VIP_CAR_PARAM")[1]]);
                CMD18_OPTIONS_VIP_CAR[2] = entity[0].getBaud_rate();
                CMD18_OPTIONS_VIP_CAR[3] = entity[0].getPack_type();
                CMD18_OPTIONS_VIP_CAR[4] = entity[0].getIs_app_handle_key();


                for (int i = 0; i < CMD18_OPTIONS_VIP_CAR.length; i++) {
                    bytes[i + 1] = (byte) CMD18_OPTIONS_VIP_CAR[i];
                }

                SettingManager.getInstance().setSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_CAMERA.getKey(), entity[0].getIs_use_new_camera());
                SettingManager.getInstance().setSharedInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey(), entity[0].getIs_use_new_app());
                SettingManager.getInstance().setSharedStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), Util.getProtocolCompany(entity[0].getProtocol_company()));

                MyCanbusInferface.sendMsg(RunService.getGlobalContext(), new MyCanbusInferface.CallBack() {
                    @Override
                    public void callBack(ICanbusInterface ici) throws Exception {
                        ici.saveCanTypeId(entity[0].getCan_type_id());
                    }
                });


                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(bytes, "setFactoryCanType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setFactoryLvdsDisplayDriverCurrentLevel(int level) throws RemoteException {

                DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.LVDSDISPLAY_DRIVERCURRENT.getKey(), level);
                //同步驱动电流到BSP存值
                if(Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform){
                    T3O_LvdsManager.getInstance().syncLvdsLevelValuetoBsp(level);
                }

        }

        @Override
        public void setFactoryLoadDefault(boolean isLoadDefault) throws RemoteException {
            if (!isLoadDefault) {
                return;
            }

            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xA4, (byte) 0x01});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
