package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.os.Build;
import android.os.RemoteException;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class SettingService {

    /**
     * Both arrays stay null until loaded. Each setter that touches them returns early while they
     * are null.
     */
    public byte[] mSettings;
    public byte[] mGains;

    public static final HashMap<String, int[]> CMD18_OPTIONS;
    public static final HashMap<String, Byte> CMD18_OPTIONS_VALUE;
    public static byte[] mBgLigtSettingInfo;
    
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        @Override
        public void setBTGain(int gain) throws RemoteException {
        	// Every failure is logged and swallowed, so the caller cannot tell whether the gain
        	// was applied.
        	try {
        		if (mGains == null) {
        			return;
        		}
        		// Skipping an unchanged gain avoids resending the whole gain table.
        		if (getBTGain() == gain) {
        			return;
        		}
        		int gainCode = SettingConstantsDef.getKeyFromMapWithValue(
        				SettingConstantsDef.INPUTGAIN, gain);
        		// -1 means gain is not a value in the INPUTGAIN map. The call is then ignored
        		// without any error.
        		if (gainCode != -1) {
        				// Index 15 of the gain table holds the BT gain code. The full table is
        				// pushed each time, not just this entry.
        				mGains[15] = (byte) gainCode;
        				AudioSourceManager.getManager().setSysGain(mGains);
        				// Only these device infos keep the raw gain value, not the code, in shared
        				// storage.
        				if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
        					DefaultSharedUtil.setInt("setBTGain",gain);
						}
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        
        @Override
        public void setBTAudioGain(int gain) throws RemoteException {
        	 GainManager.getGainManager().setGain(GainManager.GAIN.BTAUDIO,gain);
        }
        
        @Override
        public void setBTPhoneGain(int gain) throws RemoteException {
        	 GainManager.getGainManager().setGain(GainManager.GAIN.BTPHONE,gain);
        }
        
        @Override
        public void setBeep(boolean onOff) throws RemoteException {
        	 AudioSourceManager.getManager().setBeep(onOff);
        }
        
        @Override
        public void setAutoTestVersionToPC(int type) throws RemoteException {

            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;

            byte[] info = null;
            try {
                switch (type) {
                    case 1:
                        info = "Mstar786".getBytes();
                        break;
                    case 2:
                    case 9:
                        info = Build.DISPLAY.getBytes();
                        break;
                    case 3:
                    case 4:
                    case 11:
                        info = "unknown".getBytes();
                        break;
                    case 5://mpeg版本号
                        MpegplayerManager mpegplayerManager = MpegplayerManager.getMpegplayerManager(RunService.getGlobalContext());
                        // If the manager is null, info stays null and the method returns without
                        // sending anything.
                        if (mpegplayerManager != null) {
                            String version = mpegplayerManager.getMpegVersion();
                            if (version != null) {
                                info = version.getBytes();
                            } else {
                                info = "unknown".getBytes();
                            }
                        }
                        break;
                    case 6://设备名称
                    case 8:
                    case 13:
                        String auto_model_name = CustomerIDConstantDef.getAutoTestModelName();
                        info = auto_model_name.getBytes();
                        break;
                    case 12:
                        // No null check here. A null manager throws, the outer catch swallows it,
                        // and nothing is sent. A null version sends an empty payload.
                        MpegplayerManager upgrade = MpegplayerManager.getMpegplayerManager(RunService.getGlobalContext());
                        String upgradeVersion = upgrade.getMpegVersion();
                        if (upgradeVersion == null) {
                            upgradeVersion = "";
                        }
                        info = upgradeVersion.getBytes();
                        break;
                    case 17://uboot版本号
                    case 22:
                        File version = new File("/proc/version");
                        FileReader fileReaderVersion = null;
                        BufferedReader bufferedReaderVersion = null;
                        // Stays "unknown" unless a line contains "uboot version:". Only the first
                        // such line is used, with that label removed and the rest trimmed.
                        info = "unknown".getBytes();
                        try {
                            fileReaderVersion = new FileReader(version);
                            bufferedReaderVersion = new BufferedReader(fileReaderVersion);
                            String readVersionTxt = "";
                            while ((readVersionTxt = bufferedReaderVersion.readLine()) != null) {
                                if(readVersionTxt.indexOf("uboot version:") != -1){//查看是否有版本字段
                                    readVersionTxt = readVersionTxt.replaceFirst("uboot version:","").trim();
                                    info = readVersionTxt.getBytes();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "unknown".getBytes();
                        } finally {
                            if (bufferedReaderVersion != null) {
                                try {
                                    bufferedReaderVersion.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fileReaderVersion != null) {
                                try {
                                    fileReaderVersion.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 21://从 /dev/ep94_miscdev 读取一个字节作为版本号
                        String mcu = "unknown";
                        try {
                            fileInputStream = new FileInputStream("/dev/ep94_miscdev");
                            byte[] outputStream = new byte[1];
                            if (fileInputStream.read(outputStream) > 0) {
                                // The byte is read unsigned and printed in decimal, e.g. 0x0A
                                // becomes "V 10". An empty read sends "unknown".
                                String machineID = (outputStream[0] & 0xFF) + "";
                                mcu = "V " + machineID;
                                info = mcu.getBytes();
                            } else {
                                mcu = "unknown";
                                info = mcu.getBytes();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = "unknown".getBytes();
                        } finally {
                            try {
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (Exception fin) {
                                fin.printStackTrace();
                            }
                        }
                        break;
                    case 23://kernel版本号
                        String test = "unknown";
                        try {
                            File file = new File("/proc/version");
                            FileReader fileReader = null;
                            try {
                                fileReader = new FileReader(file);
                                // This reuses the method-level reader, so the finally below closes
                                // the one opened here.
                                bufferedReader = new BufferedReader(fileReader);
                                String readTxt = "";
                                while ((readTxt = bufferedReader.readLine()) != null) {
                                    if(readTxt.indexOf("kernel version:") != -1){//查看是否有版本字段
                                        readTxt = readTxt.replaceFirst("kernel version:","").trim();
                                        test = readTxt;
                                        break;
                                    }
                                }
                                info = test.getBytes();
                            } catch (Exception e) {
                                e.printStackTrace();
                                info = "unknown".getBytes();
                            } finally {
                                if (bufferedReader != null) {
                                    try {
                                        bufferedReader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (fileReader != null) {
                                    try {
                                        fileReader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception fin) {
                            fin.printStackTrace();
                        }
                        break;
                    default:
                        //没有
                        info = "unknown".getBytes();
                        break;
                }
                if (info == null) {
                    return;
                }
                //前三位  0x03  0x87  type, 后面是参数
                byte[] data = new byte[info.length + 3];
                data[0] = 0x03;
                data[1] = (byte) 0x87;
                data[2] =(byte)type;

                System.arraycopy(info, 0, data, 3, info.length);
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        public void setBackCarVolume(int value) {
            try {
                if (mSettings == null) {
                    return;
                }

                int old = getBackCarVolume();
                if (old == value) {
                    return;
                }
                // The back-car volume sits in bits 6 and 7 of mSettings[12]: the old value is
                // taken out and the new one added, so the low six bits stay as they are. For
                // example, 0x45 with old 1 and value 2 gives 0x45 - 0x40 + 0x80 = 0x85. Only
                // values 0 to 3 fit; anything larger spills past bit 7 and is lost in the byte
                // cast.
                mSettings[12] = (byte) ((getIntFromByteWithBit(mSettings[12], 0, 8) - (old << 6))
                        + (value << 6));

                // The frame is the SOUND_VIDEO option id, then the mSettings bytes at the indices
                // listed for that group, in that order. A missing key throws and is swallowed, so
                // nothing is sent.
                byte[] cmd = new byte[SettingService.CMD18_OPTIONS.get("SOUND_VIDEO").length + 1];
                cmd[0] = CMD18_OPTIONS_VALUE.get("SOUND_VIDEO").byteValue();
                for (int i = 0; i < SettingService.CMD18_OPTIONS.get("SOUND_VIDEO").length; i++) {
                    cmd[i + 1] = (byte) mSettings[CMD18_OPTIONS.get("SOUND_VIDEO")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void setBgLigtSettingInfo(int type, byte[] bg) throws RemoteException {          
            try {
                if (mSettings == null) {
                    return;
                }
                // This compares array references, not contents, so only the same array object
                // skips the update.
                if(mBgLigtSettingInfo == bg){
                    return;
                }
                // bg must hold at least five bytes. A shorter array throws before any command is
                // sent, but the bytes already copied into mSettings stay.
                mSettings[56] = (byte)bg[0];
                mSettings[57] = (byte)bg[1];
                mSettings[58] = (byte)bg[2];
                mSettings[59] = (byte)bg[3];
                mSettings[60] = (byte)bg[4];
                // Unlike SOUND_VIDEO, this frame carries type right after the option id, so group
                // bytes start at cmd[2].
                byte[] cmd = new byte[SettingService.CMD18_OPTIONS.get("BG_LIGHT_SETTING").length + 2];
                cmd[0] = CMD18_OPTIONS_VALUE.get("BG_LIGHT_SETTING").byteValue();
                cmd[1] = (byte) type;
                for (int i = 0; i < SettingService.CMD18_OPTIONS.get("BG_LIGHT_SETTING").length; i++) {
                    cmd[i + 2] = (byte) mSettings[CMD18_OPTIONS.get("BG_LIGHT_SETTING")[i]];
                }
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(cmd, "setBgLigtSettingInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }  
       
        }
    }

}
