package com.solvatro.midware.setting;
import android.app.DefaultSharedUtil;
import android.location.Location;
import android.os.RemoteException;
import android.util.Log;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.jni.JniCameraUtil;
import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();
    public static byte[] pnlKnobStatus;
    public static byte[] allPnlKeyInfo;
    public byte[] mGains;
    public byte[] mSettings;

    public final class SettingServiceImpl extends ISettingInterface.Stub {

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAV2Gain(int gain) throws RemoteException {
            int index;
            try {
                if (mGains == null || getAV2Gain() == gain || (index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.INPUTGAIN, gain)) == -1) {
                    return;
                }
                mGains[13] = (byte) index;
                AudioSourceManager.getManager().setSysGain(mGains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAV1Gain(int gain) throws RemoteException {
            AudioSourceManager.getManager().setAV1Gain(gain);
            if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                DefaultSharedUtil.setInt("setAUXInGain", gain);
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAutoTestLocationToPC(Location location, int i) throws RemoteException {
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveAppdata(String path) {
            XmlPullParserFactory factory;
            XmlPullParser parser;
            XmlSerializer serializer;
            FileOutputStream f2;
            Map<String, Boolean> boolMap = new HashMap<>();
            Map<String, Integer> intMap = new HashMap<>();
            try {
                factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                if (new File(path).exists()) {
                    parser = factory.newPullParser();
                    FileInputStream f3 = new FileInputStream(path);
                    parser.setInput(f3, "UTF-8");
                    int event = parser.getEventType();
                    String str = "";
                    // non-zero while inside a <boolean> entry, zero inside an <int> entry
                    int i = 0;
                    while (event != 1) {
                        if (event == 2) {
                            int i2 = i;
                            try {
                                if (parser.getName().equals("boolean")) {
                                    i2 = 1;
                                } else if (parser.getName().equals("int")) {
                                    i2 = 0;
                                }
                                str = parser.getAttributeValue(null, "name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i = i2;
                        } else if (event == 4) {
                            if (i != 0) {
                                if (parser.getText().equals("true")) {
                                    boolMap.put(str, true);
                                } else {
                                    boolMap.put(str, false);
                                }
                            } else {
                                intMap.put(str, Integer.parseInt(parser.getText()));
                            }
                        }
                        event = parser.next();
                    }
                    f3.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
            try {
                boolMap.put("is24hour", Boolean.valueOf(getHourMode()));
                boolMap.put("beep", Boolean.valueOf(getBeep()));
                intMap.put("black_out", Integer.valueOf(getBlackOut()));
                boolMap.put("reverse_mute", Boolean.valueOf(getReversingMute()));
                intMap.put("gps_modual", Integer.valueOf(getNavigationModule()));
                boolMap.put("reversing_baselice", Boolean.valueOf(getReversingBaseline()));
                intMap.put("current_area", Integer.valueOf(getCurrentArea()));
                intMap.put("default_area", Integer.valueOf(getFactoryRadioArea()));
                intMap.put("fm_local", Integer.valueOf(getFactoryFMLocal()));
                intMap.put("fm_distant", Integer.valueOf(getFactoryFMDistant()));
                intMap.put("am_local", Integer.valueOf(getFactoryAMLocal()));
                intMap.put("am_distant", Integer.valueOf(getFactoryAMDistant()));
                boolMap.put("radio_range_local", Boolean.valueOf(getRadioRange()));
                intMap.put("tv_area", Integer.valueOf(getFactorySystemTVArea()));
                boolMap.put("sync_gps_time", Boolean.valueOf(getGPSSyncSwitch()));
                boolMap.put("app_sound_mix", Boolean.valueOf(getIsSoundMix()));
                boolMap.put("headlight", Boolean.valueOf(getHeadlightSwitch()));
                boolMap.put("reverse_track", Boolean.valueOf(getReversingTrackSwitch()));
                boolMap.put("panorama_360", Boolean.valueOf(getPanoramicCameraSwitch()));
                boolMap.put("real_boot", Boolean.valueOf(getPowerKeySwitch()));
                intMap.put("rds_type", Integer.valueOf(getFactoryRDSType()));
                intMap.put("video_input_format", Integer.valueOf(getVideoInput()));
                boolMap.put("parking", Boolean.valueOf(getParking()));
                intMap.put("camera_output_gain", Integer.valueOf(getCameraOutGain()));
                intMap.put("camera_mode", Integer.valueOf(getCameraMode()));
                intMap.put("aux_output_gain", Integer.valueOf(getVideoOutGain()));
                intMap.put("front_camera_mode", Integer.valueOf(getFrontCameraMode()));
                boolMap.put("dbb", Boolean.valueOf(getLoudness()));
                boolMap.put("sub_switch", Boolean.valueOf(getSubSwitch()));
                intMap.put("sub_w_filter", Integer.valueOf(getSubWFilter()));
                intMap.put("bglight", Integer.valueOf(getBrightness()));
                intMap.put("voice_language0", Integer.valueOf(mSettings[31] & 255));
                intMap.put("voice_language1", Integer.valueOf(mSettings[32] & 255));
                intMap.put("caption_language0", Integer.valueOf(mSettings[33] & 255));
                intMap.put("caption_language1", Integer.valueOf(mSettings[34] & 255));
                intMap.put("disc_menu_language0", Integer.valueOf(mSettings[35] & 255));
                intMap.put("disc_menu_language1", Integer.valueOf(mSettings[36] & 255));
                intMap.put("child_lock", Integer.valueOf(getChildrenLockLevel()));
                intMap.put("child_lock_password0", Integer.valueOf(mSettings[39] & 255));
                intMap.put("child_lock_password1", Integer.valueOf(mSettings[40] & 255));
                intMap.put("region_code", Integer.valueOf(getFactorySystemRegioncode()));
                intMap.put("color_r", Integer.valueOf(getColorLed()[0] & 255));
                intMap.put("color_g", Integer.valueOf(getColorLed()[1] & 255));
                intMap.put("color_b", Integer.valueOf(getColorLed()[2] & 255));
                intMap.put("brightness_level1", Integer.valueOf(getBgLigtSettingInfo()[0] & 255));
                intMap.put("brightness_level2", Integer.valueOf(getBgLigtSettingInfo()[1] & 255));
                intMap.put("brightness_level3", Integer.valueOf(getBgLigtSettingInfo()[2] & 255));
                intMap.put("brightness_level4", Integer.valueOf(getBgLigtSettingInfo()[3] & 255));
                intMap.put("brightness_level5", Integer.valueOf(getBgLigtSettingInfo()[4] & 255));
                intMap.put("delay_power_off", Integer.valueOf(getShutDownDelayTimeAccOff() & 255));
                serializer = factory.newSerializer();
                f2 = new FileOutputStream(path);
            } catch (Exception e4) {
                e4.printStackTrace();
                return;
            }
            try {
                serializer.setOutput(f2, "UTF-8");
                serializer.startDocument("UTF-8", false);
                serializer.startTag(null, "map");
                for (String string : boolMap.keySet()) {
                    putBooleanXml(serializer, string, boolMap.get(string).booleanValue());
                }
                for (String string2 : intMap.keySet()) {
                    putIntXml(serializer, string2, intMap.get(string2).intValue());
                }
                serializer.endTag(null, "map");
                serializer.endDocument();
                serializer.flush();
                f2.close();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }

        @Override
        public void sendAppdata(String path) {
            XmlPullParserFactory factory;
            XmlPullParser parser;
            FileInputStream f;
            try {
                factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                parser = factory.newPullParser();
                FileInputStream f2 = new FileInputStream(path);
                parser.setInput(f2, "UTF-8");
                f = f2;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                int event = parser.getEventType();
                String key = "";
                Map<String, Boolean> boolMap = new HashMap<>();
                // non-zero while inside a <boolean> entry, zero inside an <int> entry
                int i = 0;
                Map<String, Integer> intMap = new HashMap<>();
                while (event != 1) {
                    if (event == 2) {
                        int i2 = i;
                        try {
                            if (parser.getName().equals("boolean")) {
                                i2 = 1;
                            } else if (parser.getName().equals("int")) {
                                i2 = 0;
                            }
                            key = parser.getAttributeValue(null, "name");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        i = i2;
                    } else if (event == 4) {
                        if (i != 0) {
                            if (parser.getText().equals("true")) {
                                boolMap.put(key, Boolean.valueOf(true));
                            } else {
                                boolMap.put(key, Boolean.valueOf(false));
                            }
                        } else {
                            intMap.put(key, Integer.valueOf(Integer.parseInt(parser.getText())));
                        }
                    }
                    event = parser.next();
                }
                f.close();
                setHourMode(boolMap.get("is24hour").booleanValue());
                setBeep(boolMap.get("beep").booleanValue());
                setBlackOut(intMap.get("black_out").intValue());
                setReversingMute(boolMap.get("reverse_mute").booleanValue());
                setNavigationModule(intMap.get("gps_modual").intValue());
                setReversingBaseline(boolMap.get("reversing_baselice").booleanValue());
                setCurrentArea(intMap.get("current_area").intValue());
                setFactoryRadioArea(intMap.get("default_area").intValue());
                setFactoryFMLocal(intMap.get("fm_local").intValue());
                setFactoryFMDistant(intMap.get("fm_distant").intValue());
                setFactoryAMLocal(intMap.get("am_local").intValue());
                setFactoryAMDistant(intMap.get("am_distant").intValue());
                setRadioRange(boolMap.get("radio_range_local").booleanValue());
                setFactorySystemTVArea(intMap.get("tv_area").intValue());
                enableGPSSyncSwitch(boolMap.get("sync_gps_time").booleanValue());
                setIsSoundMix(boolMap.get("app_sound_mix").booleanValue());
                setHeadlightSwitch(boolMap.get("headlight").booleanValue());
                setReversingBaseline(boolMap.get("reverse_track").booleanValue());
                setPanoramicCameraSwitch(boolMap.get("panorama_360").booleanValue());
                setPowerKeySwitch(boolMap.get("real_boot").booleanValue());
                setFactoryRDSType(intMap.get("rds_type").intValue());
                setVideoInput(intMap.get("video_input_format").intValue());
                setParking(boolMap.get("parking").booleanValue());
                setCameraOutGain(intMap.get("camera_output_gain").intValue());
                setCameraMode(intMap.get("camera_mode").intValue());
                setVideoOutGain(intMap.get("aux_output_gain").intValue());
                setFrontCameraMode(intMap.get("front_camera_mode").intValue());
                setLoudness(boolMap.get("dbb").booleanValue());
                setSubSwitch(boolMap.get("sub_switch").booleanValue());
                setSubWFilter(intMap.get("sub_w_filter").intValue());
                setBrightness(intMap.get("bglight").intValue());
                setDVDAudio(new String(new byte[]{(byte) intMap.get("voice_language0").intValue(), (byte) intMap.get("voice_language1").intValue()}));
                setDVDSubTitle(new String(new byte[]{(byte) intMap.get("caption_language0").intValue(), (byte) intMap.get("caption_language1").intValue()}));
                setDiscMenu(new String(new byte[]{(byte) intMap.get("disc_menu_language0").intValue(), (byte) intMap.get("disc_menu_language1").intValue()}));
                setChildrenLockLevel(intMap.get("child_lock").intValue());
                int child_lock_password0 = intMap.get("child_lock_password0").intValue();
                int child_lock_password1 = intMap.get("child_lock_password1").intValue();
                String lockPassWord = "";
                if (!(child_lock_password0 == -1 || child_lock_password1 == -1)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(lockPassWord);
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password0").intValue(), 4, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password0").intValue(), 0, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password1").intValue(), 4, 4));
                    sb.append(getIntFromByteWithBit((byte) intMap.get("child_lock_password1").intValue(), 0, 4));
                    lockPassWord = sb.toString().trim();
                }
                setChildrenLockPassword(lockPassWord);
                setFactorySystemRegioncode(intMap.get("region_code").intValue());
                setColorLed(true, (byte) intMap.get("color_r").intValue(), (byte) intMap.get("color_g").intValue(), (byte) intMap.get("color_b").intValue());
                setBgLigtSettingInfo(0, new byte[]{(byte) intMap.get("brightness_level1").intValue(), (byte) intMap.get("brightness_level2").intValue(), (byte) intMap.get("brightness_level3").intValue(), (byte) intMap.get("brightness_level4").intValue(), (byte) intMap.get("brightness_level5").intValue()});
                setShutDownDelayTimeAccOff((byte) intMap.get("delay_power_off").intValue());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void savePNLSettings(int index, byte[] data) throws RemoteException {
            try {
                if (index == 0) {
                    SettingService.allPnlKeyInfo = data;
                } else {
                    SettingService.pnlKnobStatus = data;
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).savePnlSettings(index, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void sendSelectCarCanTypeInfoMCU(int canType, int tv_input, int screen, int panel_id) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).sendSelectCarCanTypeInfoMCU(canType, tv_input, screen, panel_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveSWCSettings(byte[] data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).saveSwcSettings(data);
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void saveSWCSettingsLongKey(byte[] data) throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).saveSWCSettingsLongKey(data);
                SettingService.this.getSWCSetting();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAntStasus(int status) throws RemoteException {
            boolean b_anterna;
            if (status == 1) {
                b_anterna = true;
            } else {
                b_anterna = false;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(b_anterna);
            sb.append("");
            Log.e("SettingsService__setAntStasus", sb.toString());
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 3, b_anterna);
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(ServiceUtils.Init_0x0c, "setAntStasus");
        }

        @Override // com.solvatro.midwareproxy.binder.service.ISettingInterface
        public void setAnalogInputColor(int brightness, int contrast, int saturation) throws RemoteException {
            if (Util.getDeviceInfo().contains("XPH") && (Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) && Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()) {
                String str = SettingService.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("setAnalogInputColor: brightness");
                sb.append(brightness);
                Log.d(str, sb.toString());
                String str2 = SettingService.TAG;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("setAnalogInputColor: contrast");
                sb2.append(contrast);
                Log.d(str2, sb2.toString());
                String str3 = SettingService.TAG;
                StringBuilder sb3 = new StringBuilder();
                sb3.append("setAnalogInputColor: saturation");
                sb3.append(saturation);
                Log.d(str3, sb3.toString());
                JniTunerUtil.setN3CameraColor(brightness - 128, contrast, saturation);
                return;
            }
            String str4 = SettingService.TAG;
            StringBuilder sb4 = new StringBuilder();
            sb4.append("setAnalogInputColor: brightness");
            sb4.append(JniCameraUtil.bhd_701_color(0, brightness));
            Log.d(str4, sb4.toString());
            String str5 = SettingService.TAG;
            StringBuilder sb5 = new StringBuilder();
            sb5.append("setAnalogInputColor: contrast");
            sb5.append(JniCameraUtil.bhd_701_color(1, contrast));
            Log.d(str5, sb5.toString());
            String str6 = SettingService.TAG;
            StringBuilder sb6 = new StringBuilder();
            sb6.append("setAnalogInputColor: saturation");
            sb6.append(JniCameraUtil.bhd_701_color(2, saturation));
            Log.d(str6, sb6.toString());
        }
    }
}
