/*
 * Supplies the hardware-specific answers for one board family: UART port numbers, camera IDs per
 * input type, boot-logo paths, the audio source channel table, display strings for the settings
 * screens and feature flags, mostly as fixed constants. Camera ID selection depends on the MCU
 * software version and on which video-decoder chips DeviceDifferen reports, and some branches also
 * read the DTV_INDEPENDENT shared setting. getCvbsStatus stores the index it is asked about in
 * mCameraId. setAnalogInputColor later uses that stored index to pick which /sys/kernel tvd node
 * set receives brightness, contrast and saturation, so the status query must come first for colour
 * values to reach the intended input. Signal state comes either from VideoParkingManager on boards
 * with the extra decoder chips or from extcon lock files under /sys/class.
 */
package com.solvatro.midwareproxy.hardware;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.video.VideoParkingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class T3Q_MR1_HardwarePlatform extends DefaultHardware_Platform
{
    public static final String TAG = T3Q_MR1_HardwarePlatform.class.getSimpleName() ;
    public static final boolean ISNOSIGNALFORBITCAMERAPREVIEW = false ;
    public static final int T3N_CAMERAID_MPEG = 0 ;
    public static final int T3N_CAMERAID_DEFAULT = 3 ;
    public static final int T3N_ONEBROAR_CAMERAID_DTV = 0 ;
    public static final int T3N_ONEBROAR_CAMERAID_AUXIN = 1 ;
    public static final int T3N_ONEBROAR_CAMERAID_PRECAMERA = 2 ;
    public static final int T3N_ONEBROAR_CAMERAID_BACKCAMERA = 3 ;
    public static final int N3_CHANNEL0 = 0;
    public static final int N3_CHANNEL1 = 1;
    public static final int N3_CHANNEL2 = 2;
    public static final int N3_CHANNEL3 = 3;
    /**
     * Last input index passed to getCvbsStatus, read by setAnalogInputColor to choose the tvd
     * channel. It starts at 0, so colour writes go to channel 0 until a status query has been
     * made.
     */
    private int mCameraId = 0 ;
    
    /**
     * Fixed UART port numbers handed out by getUartPort. T3N_UART_PORT_NULL is not used there;
     * that method falls back to its own literal -1 instead.
     */
    public static final int T3N_UART_PORT_BT = 3 ;
  	public static final int T3N_UART_PORT_MCU = 5 ;
  	public static final int T3N_UART_PORT_MPEG = 4 ;
  	public static final int T3N_UART_PORT_TPMS = 6 ;
  	public static final int T3N_UART_PORT_NULL = -1 ;
  	
    /**
     * Feature flags returned unchanged by the matching is...() methods below.
     */
    public static final boolean ISNEEDMCUAVOUTDISPLAYSETTINGS = false ;
    public static final boolean ISNEEDSYNCCAMERAPAUSERESUMEHANDER = false ;
    public static final boolean ISNeedOpenCamera_TWICE = false ;
    public static final boolean ISEQMCUFORCE_SETTINGS_10 = true ;
    
   
    
  	
  	public static final String BOOTLOADER_HD_PATH = "/cache/bootloader/logo_hd.bmp" ;
  	public static final String BOOTLOADER_SD_PATH = "/cache/bootloader/logo_sd.bmp" ;
  	
  	@Override
  	public int getUartPort(HardwareConstant.UARTTYPE eType)
  	{
  	  // Stays -1 for any UART type outside the four cases matched below.
  	  int port = -1 ;
  	  switch (eType)
      {
         case UART_BT:
           port = T3N_UART_PORT_BT;
           break;
         case UART_MCU:
           port = T3N_UART_PORT_MCU;
           break;
         case UART_MPEG:
           port = T3N_UART_PORT_MPEG;
           break;
         case UART_TPMS:
           port = T3N_UART_PORT_TPMS;
           break;
      }
       return port;
  	}

    @Override
    public HardwareConstant.SUPPORT_AUDIO_TYPE getType()
    {
        return HardwareConstant.SUPPORT_AUDIO_TYPE.t3q ;
    }

    @Override
    public String getDDRTypeInfoShow()
    {
        return "DDR3" ;
    }

    @Override
    public String getOsVersionBuildDisplay()
    {
        // Build.TIME is the build timestamp in milliseconds, shown as an eight-digit
        // year-month-day string in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	    Date date = new Date(Build.TIME);
	    return  sdf.format(date) ;
    }

    @Override
    public String getSocChipInfoShow()
    {
        String socChipInfo ;
        // Each check is a substring match on the device info string, tried in order. The first hit
        // wins, and anything unmatched gets the four-core label.
        if (Util.getDeviceInfo().contains("ZY1C0101"))
        {
           socChipInfo = "Octacore Processor V310A "  ;
        }
        else if (Util.getDeviceInfo().contains("ST1C01D1") || Util.getDeviceInfo().contains("ST1C01D4") || Util.getDeviceInfo().contains("ST1C01D5"))
        {
           socChipInfo = "8-Core AllWinner -"  ;
        }
        else
        {
           socChipInfo = "4-Core AllWinner -"  ;
        }
        return socChipInfo ;
    }

    @Override
    public String getfactory_hardware_info_path()
    {  
        return "/system/etc/factory_hardware_info" ;
    }

    @Override
    public AudioAsp7719Constant.AudSrcChannel[] getAsp7719AudioChannelPort()
    {
        // When the DTV_INDEPENDENT shared flag is set, the alternate channel table is returned;
        // otherwise the default table is returned.
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV_INDEPENDENT.getKey()))
        {
                return AudioAsp7719Constant.AudSrcChanTbl_T3_B2 ;
        }

        return AudioAsp7719Constant.AudSrcChanTbl_T3 ;
    }

    @Override
    public String getbootloaderpath()
    {
        return "/cache/bootloader" ;
    }

    @Override
    public String getBootLogoPath(HardwareConstant.BOOTLOADER_TYPE type)
    {
        // Returns an empty string for any boot-loader type other than HD or SD.
        String logoPath = "" ;
        switch (type)
        {
            case BOOTLOADER_HD:
                    logoPath = BOOTLOADER_HD_PATH ;
                    break ;
            case BOOTLOADER_SD:
                    logoPath = BOOTLOADER_SD_PATH ;
                    break ;
        }
        return logoPath ;
    }

    /**
     * Left empty, so switching between user and debug modes has no effect on this platform.
     */
    @Override
    public void SwitchToUser()
    {
    }

    @Override
    public void SwitchToDebug()
    {
    }

    @Override
    public boolean isNeedMCUAvOutDisplaySettings()
    {
        return ISNEEDMCUAVOUTDISPLAYSETTINGS ;
    }

    @Override
    public boolean isNeedSyncCameraPauseResumeHandler()
    {
        return ISNEEDSYNCCAMERAPAUSERESUMEHANDER ;
    }

    @Override
    public boolean isOpenCamera_twice()
    {
        return ISNeedOpenCamera_TWICE ;
    }

    @Override
    public boolean isEQMCUForce_Settings_10()
    {
        return ISEQMCUFORCE_SETTINGS_10 ;
    }

    @Override
    public void setAnalogInputColor(Camera camera, int brightness, int contrast, int saturation)
    {
        SolvatroLog.d(TAG,"setAnalogInputColor brightness= "+brightness+" ,contrast= "+contrast+" ," +
               "saturation= "+saturation+" ,mCameraId= "+mCameraId);
        // Indices 1 to 3 map to the same channel number. Anything else, including negative values,
        // falls to channel 0.
        int channel = 0 ;
        switch (mCameraId)
        {
            case N3_CHANNEL1:
                channel = 1 ;
                break;
            case N3_CHANNEL2:
                channel = 2 ;
                break;
            case N3_CHANNEL3:
                channel = 3 ;
                break;
            default:
                channel = 0 ;
        }
        // Each control lives in a per-channel sysfs directory. For example, with mCameraId 2 the
        // brightness node is /sys/kernel/bhd_tvd2/bhd_brightness2.
        String tvdxBright = "/sys/kernel/bhd_tvd"+channel+"/bhd_brightness"+channel ;
        String tvdxContrast = "/sys/kernel/bhd_tvd"+channel+"/bhd_contrast"+channel ;
        String tvdxSaturation = "/sys/kernel/bhd_tvd"+channel+"/bhd_saturation"+channel ;
        
        // These are three independent writes. A failure on one is printed by WriteTsDev and does
        // not stop the other two.
        WriteTsDev(tvdxBright, brightness);
        WriteTsDev(tvdxContrast, contrast);
        WriteTsDev(tvdxSaturation, saturation);

        SolvatroLog.d(TAG,"end setAnalogInputColor ");
    }
    
    /**
     * Writes the decimal text of value to the given file, replacing its contents, as used for
     * sysfs nodes. Any exception, such as a missing node or no permission, is printed and
     * swallowed, so callers get no indication of failure.
     */
    public static void WriteTsDev(String fileName, int value) 
    {
        SolvatroLog.d(TAG,"WriteTsDev fileName="+fileName+" , value="+value);
        try 
        {
            FileWriter Fwritertp = new FileWriter(new File(fileName));
            BufferedWriter Bwritertp = new BufferedWriter(Fwritertp);
            Bwritertp.write(String.valueOf(value));
            Bwritertp.close();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
    }

    @Override
    public int getDVRCameraIndex()
    {
        // The DVR camera index defaults to 4. Any of the three two-board attribute substrings, or
        // the N3 chip flag, changes it to 1; the NVP6158C flag alone does not.
        int cameraIndex = 4 ;
        if (DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("BROADONEDISC") || DeviceDifferen.haschipn3)
        {
             cameraIndex = 1 ;
        }
        return cameraIndex ;
    }

    @Override
    public int getCvbsStatus(boolean powerState, int index, int delay)
    {
                // Stored before any branch, so a later setAnalogInputColor call targets this input
                // even if this call returns early or fails.
                mCameraId = index ;
                // With the extra decoder chips, the state comes from VideoParkingManager instead
                // of sysfs. If that query throws, the delay argument itself is returned as the
                // result.
                if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c())
                {
                    try
                    {
                        int state = VideoParkingManager.getVideoParkingManager().getVideoState(index);
                        SolvatroLog.d("DeviceDifferen","<getCvbsStatus>"+state);
                        return state ;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return delay ;
                }

                File cvbsFile ;

                switch (mCameraId)
                {
                    case T3N_ONEBROAR_CAMERAID_DTV:
                        // On two-board setups, input 0 is reported as having signal (1) without
                        // reading any file.
                        boolean isTwoBoaard = DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDBROAD") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("SECONDSTM32") || DeviceDifferen.sCURRENT_HARDWARD_ATTRIBUTE.contains("BROADONEDISC") ;
                        if (isTwoBoaard)
                        return 1 ; 
                        cvbsFile = new File("/sys/class/extcon/tvd_lock0/state");
                        break;
                    case T3N_ONEBROAR_CAMERAID_AUXIN:
                        cvbsFile = new File("/sys/class/extcon/tvd_lock1/state");
                        break;
                    case T3N_ONEBROAR_CAMERAID_PRECAMERA: 
                        cvbsFile = new File("/sys/class/extcon/tvd_lock2/state");
                        break;
                    case T3N_ONEBROAR_CAMERAID_BACKCAMERA:
                        cvbsFile = new File("/sys/class/extcon/tvd_lock3/state");
                        break;
                    // Indices outside 0 to 3 have no lock file and end up returning 0.
                    default:
                        cvbsFile = null ;
                        break; 
                }

               // A missing lock file is treated as no signal.
               if (cvbsFile != null && cvbsFile.exists())
               {
                    String cvbsStatus = readFileStr(cvbsFile) ;
                    Log.d("mww", "diaplayTVD cvbsStatus= " + cvbsStatus +" , "+ cvbsStatus.substring(4));
                    // The text after the first four characters of the file's first line is parsed
                    // as an integer. Only 0 and 1 are passed through; any other number also ends
                    // in the final return 0.
                    int status = Integer.parseInt(cvbsStatus.substring(4));

                    if (status == 0) {
                            return 0;
                    } else if (status == 1) {
                            return 1;
                    }
                }
                return 0 ;
    }

    @Override
    public void stopServices(Context context, Intent intent)
    {
        context.stopService(intent);
    }

    /**
     * Returns the first line of the file, or an empty string if opening or reading throws.
     */
    private static String readFileStr(File file)
    {
        String cvbsStatus = "" ;
        try
        {
            FileReader Freader = new FileReader(file);
            BufferedReader Breader = new BufferedReader(Freader);
            cvbsStatus = Breader.readLine();

            Breader.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            cvbsStatus = "" ;
        }
        return cvbsStatus;
    }

    @Override
    public boolean isNoSignalForbidCameraPreview()
    {
        return true ;
    }

    @Override
    public int getOSStandySleepType()
    {
        // Reported as the enum's ordinal, so reordering that enum changes the value callers
        // receive.
        return HardwareConstant.HARDWARD_PLATFORM_ANDROID_STANDY_SLEEP_TYPE.DEFAULT.ordinal() ;
    }

    @Override
    public boolean ishasMpuControlChip6502()
    {
        return DeviceDifferen.hasMpuControlChip6502 ;
    }

    /**
     * getCvbsStatus and getCameraID reach this kind of check through
     * Hardware_Platform.getInstance(), and its answer decides which signal and camera-ID paths
     * they take.
     */
    @Override
    public boolean ishasMpuControlChipAHD_N3_or_Nvp6158c()
    {
        return DeviceDifferen.haschipn3 || DeviceDifferen.haschipnvp6158c ? true : false ;
    }

    @Override
    public int getCameraID(HardwareConstant.MCUSOFTVERSION ver, HardwareConstant.CAMERA_TYPE type)
    {
        // Any MCU version other than the two handled below, and any type a branch does not match,
        // leaves the default ID 3.
        int eCameraId = T3N_CAMERAID_DEFAULT;
        switch (ver)
        {
            // For STM8, only the MPEG input gets its own ID (0); every other type keeps 3.
            case MCUSOFTVERSION_STM8:
                switch (type)
                {
                    case CAMERA_MPEG:
                        eCameraId = T3N_CAMERAID_MPEG;
                        break;
                }
                break;
            case MCUSOFTVERSION_STM32_1:
            // With N3 or NVP6158C chips, IDs are decoder channels. DVR, DTV and ATV share channel
            // 0, the front camera uses channel 1, AUX-in and MPEG use channel 2, and any other
            // type gets channel 3.
            if (Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c())
            {
                 HardwareConstant.CAMERA_TYPE prevkey = type;
                 switch (prevkey)
                 {
                     case CAMERA_DVR:
                     case CAMERA_DTV:
                     case CAMERA_ATV:
                         eCameraId = N3_CHANNEL0;
                         break;
                     case CAMERA_PRECAMERA:
                         eCameraId = N3_CHANNEL1;
                         break;
                     case CAMERA_AUXIN:
                     case CAMERA_MPEG:
                         eCameraId = N3_CHANNEL2;
                         break;
                     default:
                    	    eCameraId = N3_CHANNEL3;
                         break;
                 }
            }else
            {
               // Without those chips, the result depends on the 6502 flag. With it, MPEG maps to
               // 0, while front camera, ATV, DTV and AUX-in map to 3. Without it, the front camera
               // is 2, MPEG and AUX-in are 1, and ATV/DTV are 0 when DTV_INDEPENDENT is set, else
               // 1. Unlisted types keep 3.
               switch (type)
               {
                   case CAMERA_PRECAMERA:
                       if (Hardware_Platform.getInstance().ishasMpuControlChip6502())
                           eCameraId = T3N_CAMERAID_DEFAULT;
                       else
                           eCameraId = 2;
                       break;
                   case CAMERA_MPEG:
                       if (Hardware_Platform.getInstance().ishasMpuControlChip6502())
                           eCameraId = 0;
                       else
                           eCameraId = 1;
                       break;
                   case CAMERA_ATV:
                   case CAMERA_DTV:

                       if (Hardware_Platform.getInstance().ishasMpuControlChip6502())
                           eCameraId = T3N_CAMERAID_DEFAULT;
                       else
                       {
                           if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DTV_INDEPENDENT.getKey()))
                           {
                               eCameraId = 0;
                           } else
                           {
                               eCameraId = 1;
                           }
                       }
                       break;
                   case CAMERA_AUXIN:
                       if (Hardware_Platform.getInstance().ishasMpuControlChip6502())
                           eCameraId = T3N_CAMERAID_DEFAULT;
                       else
                           eCameraId = 1;
                       break;
               }
            }
            break;
        }
        return eCameraId;
    }

    @Override
    public int getCameraID(HardwareConstant.CAMERA_TYPE type)
    {
        // Version-independent mapping: MPEG gets 0, and every other type gets 3.
        int eCameraId = 0;
        switch (type)
        {
            case CAMERA_MPEG:
                eCameraId = T3N_CAMERAID_MPEG;
                break;
            default:
                eCameraId = T3N_CAMERAID_DEFAULT;
                break;
        }
        return eCameraId;
    }

}
