/*
 * Finds, checks and copies update packages from removable storage, and supports the recovery and
 * backup steps around them. UPDATE_FILE_TYPE matches file names to update kinds using a prefix
 * taken from the constant name and an end of "." plus the constant's ordinal, or a type-specific
 * extension. Static scan methods store the paths they find in public static fields, and the
 * matching getters read them back afterwards. copyUpdateFile streams a package into place while
 * cutHeead checks version headers in the stream. Checksum helpers (SHA-256, an XOR byte and a
 * length-plus-sum record) and an XML reader for name/value settings complete the utilities.
 */
package com.solvatro.midware.upgrade;

import android.app.ActivityManager;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Build;
import android.os.FileUtils;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import com.solvatro.mediaScanner.MediaScannerInterface;
import com.solvatro.midware.canbus.CanbusCarInfoPanelListener;
import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

import org.xmlpull.v1.XmlPullParser;

public class UpgradeFileUtil{

    /**
     * System property keys. getCurVersion reads the BSP version for OS_UPDATE, and
     * getCommonVersion and getVersion add the framework version when building the SYSTEM header.
     */
    private static final String BSP_VERSION_NAME = "ro.bhd.bsp.version";
    private static final String FRAMEWORK_VERSION_NAME = "ro.bhd.framework.version";
    /**
     * Shared marker that isThisType accepts in file names and that cutHeead accepts as a package
     * header in place of the device's configured version.
     */
    public static final String COMMON_PASSWORD = "awc8060";



    public static final String EXT4ZIP = ".ext4zip";
    public static final String ZIP = ".zip";
    /**
     * Byte offset at which getMcuUPDFileVersion reads the five-byte version field of an MCU file.
     */
    public final static long MCU_VERSION_OFFSET = 130992;



    //update file name
    public static final String COMMAND_FILE_NAME = "command";
    /**
     * Name of the file checkNetDebugFile looks for. The file's contents must begin with
     * NET_DEBUG_CHECK to count.
     */
    public static final String NET_DEBUG = "net_debug";
    public static final String NET_DEBUG_CHECK = "this is net debug checked file to start";


    /**
     * Name and required leading text of the file that checkTsLearnFile looks for, handled the same
     * way as NET_DEBUG.
     */
    public static final String TS_LEARN = "ts_learn";
    public static final String TS_LEARN_CHECK = "this is touch screen checked file to learn";



    public static final String LOGO_DIR = "LOGO_DEFAULT";
    public static final String HD_LOGO = "logo_hd.bmp";
    public static final String SD_LOGO = "logo_sd.bmp";
    public static final String LOGO_HD90 = "logo_hd_port.bmp";
    public static final String LOGO_HD180 = "logo_hd_port2.bmp";
    public static final String LOGO_HD270 = "logo_hd_port1.bmp";
    public static final String LOGO_ANIM = "bootanimation.zip";
    public static final String SD_LOGO_ANIM = "bootanimation_800.zip";
    public static final String HD_LOGO_ANIM = "bootanimation_1024.zip";
    public static final String HANDBOOK = "handbook.pdf";

    public static final String PATH_CACHE = File.separator + "cache";
    /**
     * Resolves to "/cache/recovery". getRecoveryFile and the APPS and PRIV_APPS package paths are
     * built under it.
     */
    public static final String PATH_CHACHE_ROCOVERY = UpgradeFileUtil.PATH_CACHE + File.separator + "recovery";
    private static final String BHDAPK = "BHDAPK";
    private static final String COPY_LANG_CHN = "COPY_LANG_CHN";
    private static final String COPY_LANG = "COPY_LANG";
    private static final String BHDCOPY = "BHDCOPY";
    private static final String BHDSPEECH = "BHDSPEECH";
    
    /**
     * Set only by the check methods below. Each keeps its last found path, because a later scan
     * that finds nothing does not clear it. Each stays null until a scan has succeeded.
     */
    public static String COPY_CUSTMER_RES_FILE_PATH = null;
    public static String COPY_CUSTMER_RES_APK = null;
    public static String COPY_CUSTMER_RES_LAGUAGE = null;
    public static String COPY_CUSTMER_RES_BHD_SPEECH = null;
    public static String PATH_BHD = null;

    public static final String PATH_CHACHE_BHD = UpgradeFileUtil.PATH_CACHE + File.separator + "bhd";
    public static final String PATH_BOOT_LOADER = File.separator + "bootloader";
    public static final String PATH_SYSTEM = File.separator + "system";
    public static final String PATH_USB_ROOT = "/storage/extsd1";
    
    public static final String MPEG_UPD_FILE_NAME = "UPD_MPEG.VER";
    public static final String MPEG_BUILD_FILE_NAME = "build.img";
    public static final String BOX_UPGRADE_FILE_NAME = "box.bin";
    public static final String TSCONFIG = "tsconfig";
    /**
     * Property whose value becomes part of the OS_UPDATE file extension in
     * getOsUpdatezipVersionName.
     */
    public static String PROP_OS_UPDATE_VERSION = "persist.bhd.osupdateversion";
    
    public static final String CONFIG_BACKUP_XML = "android_config_backup.xml";
    public static final String TSCONFIG_BACKUP = "tsconfig_backup";
    

    static {
        // Above API 28 (Android P) backups go under /cache/bhd, otherwise under /bhd.
        // getBackUpFile builds its path from PATH_BHD.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            UpgradeFileUtil.PATH_BHD = "/cache/bhd";
        }else {
            UpgradeFileUtil.PATH_BHD = "/bhd";
        }
    }

    /**
     * Builds the OS update extension: a property value of "5" gives ".5zip". An unset property
     * gives ".zip", because the default is the empty string.
     */
    public static String getOsUpdatezipVersionName(){
        String version = SystemProperties.get(PROP_OS_UPDATE_VERSION, "");
        return "." + version + "zip";
    }
    
    /**
     * Returns the names, not the paths, of top-level entries at usbRootPath that match any update
     * type. Returns an empty array when the directory cannot be listed.
     */
    public static String[] getUsbUpdateFiles(String usbRootPath) {

        ArrayList<String> filesNameList = new ArrayList<>();

        File usbRootDir = new File(usbRootPath);

        File[] files = usbRootDir.listFiles();

        if (files != null) {

            for (File file : files) {

                // Every type is tested, so a name that matches more than one type is added once
                // per matching type.
                for (UPDATE_FILE_TYPE fileType : UPDATE_FILE_TYPE.values()) {
                    if (fileType.isThisType(file.getName())) {

                        filesNameList.add(file.getName());
                    }
                }
            }
        }

        return filesNameList.toArray(new String[0]);

    }

    /**
     * True when the storage at usbRootPath holds at least one update file.
     */
    public static boolean checkUsbUpdateFiles(String usbRootPath) {
        return getUsbUpdateFiles(usbRootPath).length > 0;
    }

    /**
     * The result is indexed by enum ordinal, so result[i] belongs to UPDATE_FILE_TYPE.values()[i].
     * Types that getCurVersion does not handle give "".
     */
    public static String[] getUsbUpdateVersions() {

        String[] result = new String[UPDATE_FILE_TYPE.values().length];

        for (int i = 0; i < result.length; i++) {
            result[i] = UPDATE_FILE_TYPE.values()[i].getCurVersion();

        }

        return result;
    }

    /**
     * Picks one auto-upgrade file by priority: OS_UPDATE first, then MCU, then ANDROID_CONFIG,
     * then TS_CONFIG, SYSTEM or PANEL_CONFIG. An auto name has the form "<lowercase
     * type>_auto…<.ordinal>", for example "mcu_auto_v2.4". Returns "" when nothing matches or the
     * directory cannot be listed.
     */
    public static String getAutoUpdateFiles(String usbRootPath) {

        File usbRootDir = new File(usbRootPath);
        File[] files = usbRootDir.listFiles();

        if (files != null) {

            for (File file : files) {
                // Each higher-priority type gets its own full pass over the listing, so its file
                // wins even if it is listed after files of lower priority.
                if (UPDATE_FILE_TYPE.OS_UPDATE.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }
            }

            for (File file : files) {
                if (UPDATE_FILE_TYPE.MCU.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }
            }

            for (File file : files) {
                if (UPDATE_FILE_TYPE.ANDROID_CONFIG.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }
            }

            // These three types share one pass, so among them the first match in listing order
            // wins, not the type order.
            for (File file : files) {
                if (UPDATE_FILE_TYPE.TS_CONFIG.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }
                if (UPDATE_FILE_TYPE.SYSTEM.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }
                if (UPDATE_FILE_TYPE.PANEL_CONFIG.isAutoUpgradeFile(file.getName())) {
                    return file.getName();
                }

            }

        }

        return "";
    }


    /**
     * Returns the path stored by the last successful checkCustomerCopyResFile, or null if none has
     * succeeded.
     */
    public static String getCustomerCopySourcePath() {
        return COPY_CUSTMER_RES_FILE_PATH;

    }

    public static String getCustomerAPKSourcePath() {
        return COPY_CUSTMER_RES_APK;

    }

    public static String getCustomerBHDSpeechSourcePath() {
        return COPY_CUSTMER_RES_BHD_SPEECH;

    }

    /**
     * Returns true for the first entry whose name contains BHDCOPY and stores its full path for
     * getCustomerCopySourcePath. The match is case-sensitive and can fall anywhere in the name.
     */
    public static boolean checkCustomerCopyResFile(String usbRootPath) {
        File dstUsbFile = new File(usbRootPath);
        File[] files = dstUsbFile.listFiles();

        if (files != null) {

            for (File file : files) {
                if (file.getName().contains(BHDCOPY)) {
                    COPY_CUSTMER_RES_FILE_PATH = file.getPath();
                    Log.i("COPY_TOOL_LOG", "checkCustomerCopyResFile filePATH=" + file.getPath());
                    return true;
                }
            }
        }

        return false;
    }

    public static String getCustomerCopyLanguage() {
        return COPY_CUSTMER_RES_LAGUAGE;

    }

    /**
     * Picks "CHN" when an entry's name contains COPY_LANG_CHN, and "SYS_LANG" in every other case.
     * The chosen value is also stored for getCustomerCopyLanguage.
     */
    public static String checkCopyToolLang(String usbRootPath) {

        File dstUsbFile = new File(usbRootPath);
        File[] files = dstUsbFile.listFiles();

        if (files != null) {

            for (File file : files) {
                // COPY_LANG_CHN itself contains COPY_LANG, so the outer test catches both markers
                // and the inner one tells them apart. The first COPY_LANG entry decides the
                // result, even if a later entry is the CHN one.
                if (file.getName().contains(COPY_LANG)) {
                    if (file.getName().contains(COPY_LANG_CHN)) {
                        COPY_CUSTMER_RES_LAGUAGE = "CHN";
                        return "CHN";
                    }
                    COPY_CUSTMER_RES_LAGUAGE = "SYS_LANG";
                    return "SYS_LANG";
                }
            }
        }
        COPY_CUSTMER_RES_LAGUAGE = "SYS_LANG";
        return "SYS_LANG";
    }

    /**
     * Same scan as checkCustomerCopyResFile, but for BHDSPEECH. The path is stored for
     * getCustomerBHDSpeechSourcePath.
     */
    public static boolean checkCustomerBHDSpeechResFile(String usbRootPath) {
        File dstUsbFile = new File(usbRootPath);
        File[] files = dstUsbFile.listFiles();

        if (files != null) {

            for (File file : files) {

                if (file.getName().contains(BHDSPEECH)) {
                    COPY_CUSTMER_RES_BHD_SPEECH = file.getPath();
                    Log.i("COPY_TOOL_LOG", "checkCustomerAPKResFile filePATH=" + file.getPath());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan for BHDAPK. The path is stored for getCustomerAPKSourcePath.
     */
    public static boolean checkCustomerAPKResFile(String usbRootPath) {
        File dstUsbFile = new File(usbRootPath);
        File[] files = dstUsbFile.listFiles();

        if (files != null) {

            for (File file : files) {
                if (file.getName().contains(BHDAPK)) {
                    COPY_CUSTMER_RES_APK = file.getPath();
                    Log.i("COPY_TOOL_LOG", "checkCustomerAPKResFile filePATH=" + file.getPath());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Declares no constants, so its methods can never be called on an instance. The tag parameter
     * of getName is ignored.
     */
    enum APPS {
        ;


        private String getName(String tag) {
            return name().toLowerCase(Locale.UK);
        }

        public String getPackage(String tag) {
            return PATH_CHACHE_ROCOVERY + File.separator + "app" + File.separator + getName(tag) + File.separator;
        }

        public boolean isThisApp(String tag) {
            return tag.toLowerCase(Locale.UK).startsWith(name().toLowerCase(Locale.UK));
        }

    }

    enum MCU_IR_TYPE {

        IR_CANBUS_SWC, IR_MAP1, IR_MAP2;
    }

    /**
     * Maps a priv-app name to its directory under the recovery cache: LAUNCHER3 gives
     * "/cache/recovery/priv-app/launcher3/".
     */
    enum PRIV_APPS {

        LAUNCHER3;

        private String getName(String tag) {
            return name().toLowerCase(Locale.UK);
        }

        public String getPackage(String tag) {
            return PATH_CHACHE_ROCOVERY + File.separator + "priv-app" + File.separator + getName(tag) + File.separator;
        }

        /**
         * Case-insensitive prefix match, so both "Launcher3.apk" and "launcher3_x" match
         * LAUNCHER3.
         */
        public boolean isThisApp(String tag) {
            return tag.toLowerCase(Locale.UK).startsWith(name().toLowerCase(Locale.UK));
        }

        /**
         * Only LAUNCHER3 is handled. Any exception from the system service call is logged and
         * swallowed, so the caller is never told whether the data was cleared.
         */
        public void clearData() {

            if (this == LAUNCHER3) {
                try {
                    Log.i("clearData", "Clear launcher3 data");
                    ((ActivityManager) RunService.getGlobalContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData("com.android.launcher3", null);
                } catch (Exception e) {
                    Log.i("clearData", "Exception e" + e.toString());
                }
            }

        }
    }

    /**
     * The constant order is part of the file-name format: getEnd gives OS_UPDATE ".0",
     * ANDROID_CONFIG ".1", SYSTEM ".2", PANEL_CONFIG ".3", MCU ".4", TS_CONFIG ".5", and so on up
     * to TS_CFG ".11". Reordering, inserting or removing constants changes which files match,
     * which backups are found and how getUsbUpdateVersions is indexed.
     */
    enum UPDATE_FILE_TYPE {
        OS_UPDATE, ANDROID_CONFIG, SYSTEM, PANEL_CONFIG, MCU, TS_CONFIG, CANBUS,DGC,ANDROID_HELP, IR,BLINK_KEY,TS_CFG;


        private String getEnd() {
            return "." + ordinal();
        }

        /**
         * The extension each type accepts in addition to its ordinal suffix. MCU and DGC switch
         * between ".upd" and ".img" depending on Util.isSaleInside for the global context.
         */
        private String getUseEnd() {
            switch (this) {
                case OS_UPDATE:
                    Log.d("OS_UPDATE", "getOsUpdatezipVersionName..." + getOsUpdatezipVersionName());
                    return getOsUpdatezipVersionName();
                case ANDROID_CONFIG:
                case SYSTEM:
                    return ZIP;
                case TS_CONFIG:
                    return ".xml";
                case MCU:
                    if (Util.isSaleInside(RunService.getGlobalContext())) {
                        return ".upd";
                    } else {
                        return ".img";
                    }
                case DGC:
                    if (Util.isSaleInside(RunService.getGlobalContext())) {
                        return ".upd";
                    } else {
                        return ".img";
                    }
                case TS_CFG:
                    return ".cfg";
                case CANBUS:
                    return ".bin";
                case PANEL_CONFIG:
                    return ".img";
                case IR:
                    return ".upd";
                case ANDROID_HELP:
                    return ".img";
                default:
                    return "";
            }

        }


        /**
         * Decides whether file name s belongs to this type. Most types need the lowercase constant
         * name as a prefix (isPreName), but IR, CANBUS and BLINK_KEY use their own prefixes, and
         * PANEL_CONFIG also accepts one fixed name.
         */
        public boolean isThisType(String s) {
            switch (this) {
                case OS_UPDATE:
                    String board = SystemProperties.get("persist.bhd.hardward_board");
                    if (isPreName(s)) {
                        // With board B and configured version V, these names all match OS_UPDATE:
                        // "os_update…B.V.0", "os_update…B.<prop>zip", and "os_update…B." followed
                        // by COMMON_PASSWORD and ".0".
                        if (s.endsWith(board + "." + DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey()) + this.getEnd())) {
                            return true;
                        } else if (s.endsWith(board + this.getUseEnd())) {
                            return true;
                        } else if (s.endsWith(board + "." + COMMON_PASSWORD + this.getEnd())) {
                            return true;
                        }
                    }
                    return false;

                case PANEL_CONFIG:
                    if (s.equals("BHDPanelConfig.img")) {
                        return true;
                    } else if (isPreName(s) && (s.endsWith(this.getEnd()))) {
                        return true;
                    }
                    return false;
                case MCU:

                    // "CAN.bin" is excluded here because the CANBUS case claims it. Without this
                    // test an MCU name ending in ".bin" could never match, but the exclusion keeps
                    // the two types from sharing that file.
                    if ("CAN.bin".equals(s)) {
                        return false;
                    }
                    if (isPreName(s) && (s.endsWith(this.getUseEnd()) || s.endsWith(this.getEnd()))) {
                        return true;
                    }
                    return false;

                // Any name ending in ".9" counts as IR whatever its prefix. Names starting with
                // "IR" or "can" must end in ".upd".
                case IR:
                    if ((s.startsWith("IR") || s.startsWith("can")) && s.endsWith(this.getUseEnd())) {
                        return true;
                    }
                    return s.endsWith(this.getEnd());

                // CANBUS is recognised only by fixed prefix and extension pairs. getCanUpdeType
                // maps the same pairs to a tag, so the two methods must be changed together.
                case CANBUS:
                    if ((s.startsWith("DGC_BOX") && s.endsWith(".UPDE")) || (s.startsWith("OUDI") && s.endsWith(".UPDE")) || (s.startsWith("SIMPLE") && s.endsWith(".UPDE")) || (s.startsWith("XINBAS") && s.endsWith(".UPDE")) || (s.startsWith("RAISE") && s.endsWith(".UPDE"))|| (s.startsWith("HIWORLD") && s.endsWith(".iap")))
                    {
                        return true;
                    }
                    else if ((s.startsWith("IAP") && s.endsWith(".upg")) || (s.startsWith("RZC_IAP") && s.endsWith(".upg"))) {
                        return true;
                    } else if ("CAN.bin".equals(s)) {
                        return true;
                    } else if (s.startsWith("Update") && s.endsWith(".mxnmcu")){
                        return true;
                    } else if (s.startsWith("BNR") && s.endsWith(".hex")) {
                        return true;
                    } else {
                        return false;
                    }
                // Covers ANDROID_CONFIG, SYSTEM, TS_CONFIG, DGC, ANDROID_HELP and TS_CFG. For
                // SYSTEM with configured version "v3", "system_v3.2", "system_x.zip" and a name
                // ending in COMMON_PASSWORD plus ".2" all match.
                default:
                    if (isPreName(s)) {
                        if (s.endsWith(DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey()) + this.getEnd())) {
                            return true;
                        } else if (s.endsWith(this.getUseEnd())) {
                            return true;
                        } else if (s.endsWith(COMMON_PASSWORD + this.getEnd())) {
                            return true;
                        }
                    }
                    return false;

                // Switch labels are matched by value, not by position, so BLINK_KEY reaches this
                // case even though it follows default.
                case BLINK_KEY:
                    return s.startsWith("BLinkKey_") && s.endsWith(".bd");
            }
        }

        /**
         * For example, SYSTEM gives "/cache/recovery/system.zip". The name is the lowercase
         * constant name followed by ".zip" for every type.
         */
        public File getRecoveryFile() {
            return new File(UpgradeFileUtil.PATH_CHACHE_ROCOVERY + File.separator + getUseName() + ZIP);
        }

        /**
         * Back up the upgrade package file 升级包文件备份
         *
         * @param upgradeFile 当前要使用升级包
         * @return true 进行了备份 false 没备份
         * @throws IOException 备份过程出错
         */
        public boolean backupSameNameFile(File upgradeFile) throws IOException {
            // If no type's pattern applies, fileName stays the upgrade file's own name, so that
            // file itself is backed up.
            String fileName = upgradeFile.getName();
            for (UPDATE_FILE_TYPE fileType : UPDATE_FILE_TYPE.values()) {
                if (fileType.isThisType(upgradeFile.getName()) && upgradeFile.getName().startsWith(fileType.getUseName()) && upgradeFile.getName().endsWith(fileType.getEnd())) {
                    // Keeps the middle of the name and swaps the type prefix and ordinal end for
                    // this type's. With configured version "v3", "system_v3.2" called on
                    // ANDROID_CONFIG becomes "android_config_v3.1".
                    fileName = getUseName() + upgradeFile.getName().substring(fileType.getUseName().length(), upgradeFile.getName().length() - fileType.getEnd().length()) + this.getEnd();
                    break;
                }
            }
            // The sibling is looked up in the upgrade file's directory. A missing sibling returns
            // false without an error, and a failed copy throws.
            File file = new File(upgradeFile.getParent() + File.separator + fileName);
            if (file.exists()) {
                if (FileUtils.copyFile(file, getBackUpFile())) {
                    return true;
                } else {
                    throw new IOException("backup upgrade file failure!!!");
                }
            }
            return false;
        }

        /**
         * For example, MCU gives PATH_BHD + "/mcu_backup.4".
         */
        public File getBackUpFile() {
            return new File(UpgradeFileUtil.PATH_BHD + File.separator + getUseName() + "_backup" + getEnd());
        }

        /**
         * Reports the installed version for the types shown here and "" for all others.
         */
        public String getCurVersion() {
            switch (this) {
                case OS_UPDATE:
                    String board = SystemProperties.get("persist.bhd.hardward_board");
                    String suffix = Hardware_Platform.getInstance().has701Flash() ? "_701FLASH" : "";
                    return SystemProperties.get(BSP_VERSION_NAME) + "_" + board + suffix;
                case MCU:
                    try {
                        // Drops the last "-" and what follows, so "A-B-C" gives "A-B". A value
                        // with no "-" makes substring fail, and the exception handler returns "".
                        String mcuversion = SettingManager.getInstance().getMCUVersion();
                        return mcuversion.substring(0, mcuversion.lastIndexOf("-"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                case CANBUS:
                    return CanbusCarInfoPanelListener.canbusversion;
                case SYSTEM:
                    return CustomerIDConstantDef.getAppVersion(RunService.getGlobalContext());
                default:
                    return "";
            }
        }

        public boolean isPreName(String tag) {
            return tag.startsWith(getUseName());
        }


        /**
         * Requires both the "_auto" prefix and the ordinal end, so "os_update_auto_x.zip" is not
         * an auto file while "os_update_auto_x.0" is.
         */
        public boolean isAutoUpgradeFile(String name) {
            return name.startsWith(this.getUseName() + "_auto") && name.endsWith(this.getEnd());
        }

        /**
         * Every prefix test and every derived path in this enum rests on this lowercase name.
         */
        public String getUseName() {
            return name().toLowerCase(Locale.UK);
        }

        /**
         * Returns a tag for CANBUS file names, using the same prefix and extension pairs as
         * isThisType. Both "RAISE…UPDE" and "IAP…upg" map to "RAISE", DGC_BOX maps to "BHD", and
         * unmatched names, including "CAN.bin", give "".
         */
        public String getCanUpdeType(String tag){
            Log.i("getCanUpdeType","name="+tag);
            if((tag.startsWith("OUDI") && tag.endsWith(".UPDE"))){
                return "OUDI";
            }else if((tag.startsWith("SIMPLE") && tag.endsWith(".UPDE"))){
                return "SIMPLE";
            }else if((tag.startsWith("XINBAS") && tag.endsWith(".UPDE"))){
                return "XINBAS";
            }else if((tag.startsWith("RAISE") && tag.endsWith(".UPDE"))){
                return "RAISE";
            }else if((tag.startsWith("DGC_BOX") && tag.endsWith(".UPDE"))){
                return "BHD";
            }else if((tag.startsWith("HIWORLD") && tag.endsWith(".iap"))){
                return "HIWORLD";
            }else if ((tag.startsWith("IAP") && tag.endsWith(".upg")) || (tag.startsWith("RZC_IAP") && tag.endsWith(".upg"))) {
                return "RAISE";
            } else if (tag.startsWith("Update") && tag.endsWith(".mxnmcu")) {
                return "PL1JEEP";
            }else if (tag.startsWith("BNR") && tag.endsWith(".hex")) {
                return "BINARY";
            } else {
                return "";
            }
        }
    }

    /**
     * Result of copyUpdateFile. CHECK_FALUE means a header check in cutHeead failed or the type is
     * not copyable.
     */
    enum COPY_STATE {
        SUCCESS, IOEXCEPTION, CHECK_FALUE

    }

    /**
     * Receives whole percentages that only increase, and is called only when the value goes up.
     */
    public interface UpdateCopyListener {
        void onCopy(int percent);

    }

    /**
     * Looks only at the fixed PATH_USB_ROOT, not at other mounted storage.
     */
    public static boolean checkMPEGUPDFile() {

        File dstUsbFile = new File(UpgradeFileUtil.PATH_USB_ROOT + File.separator + MPEG_UPD_FILE_NAME);

        return dstUsbFile.exists();
    }

    public static File getBoxUPDFile() {

        return getFileFromPath(PATH_USB_ROOT, BOX_UPGRADE_FILE_NAME);


    }

    public static File getMpegUPDFile() {

        return getFileFromPath(PATH_USB_ROOT, MPEG_UPD_FILE_NAME);

    }

    public static File getMpegBuildeFile() {

        return getFileFromPath(PATH_USB_ROOT, MPEG_BUILD_FILE_NAME);

    }

    /**
     * Returns null rather than a File object when nothing exists at the path, so callers must
     * check for null.
     */
    public static File getFileFromPath(String dirPath, String fileName) {

        File file = new File(dirPath + File.separator + fileName);

        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Looks for the file on every mounted storage except the internal one.
     */
    public static File getFileFromPaths(String fileName) {

        // Checks mount paths in the order mountPath returns them and returns the first hit. Paths
        // under /storage/emulated/0 are skipped.
        for (String mountPath : MediaScannerInterface.STORAGE_PORT.mountPath(RunService.getGlobalContext())) {
            if (!mountPath.startsWith("/storage/emulated/0")) {
                File file = new File(mountPath + File.separator + fileName);
                if (file.exists()) {
                    return file;
                }
            }
        }
        return null;
    }

    public static String getMcuUPDFileVersion(File file) {

        // Reads five bytes at MCU_VERSION_OFFSET and turns them into a String with the platform
        // default charset. Any Throwable, including a missing file, gives "".
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
            randomAccessFile.seek(MCU_VERSION_OFFSET);
            byte[] version = new byte[5];
            randomAccessFile.read(version);
            return new String(version);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * True when an entry named exactly NET_DEBUG has contents that begin with NET_DEBUG_CHECK.
     * Listing failures and read errors give false.
     */
    public static boolean checkNetDebugFile(Context context, String usbRootPath) {


        try {
            File dstUsbFile = new File(usbRootPath);
            File[] files = dstUsbFile.listFiles();

            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file.getName().equals(NET_DEBUG)) {
                    // The buffer is sized in chars of the check text, and a single read fills at
                    // most that many bytes. A file whose first read returns fewer bytes fails the
                    // startsWith test.
                    byte[] data = new byte[NET_DEBUG_CHECK.length()];

                    FileInputStream inputStream = new FileInputStream(file);
                    inputStream.read(data);
                    inputStream.close();

                    if ((new String(data)).startsWith(NET_DEBUG_CHECK)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {

            e.printStackTrace();
            return false;

        }


    }

    /**
     * Same check as checkNetDebugFile, using TS_LEARN and TS_LEARN_CHECK.
     */
    public static boolean checkTsLearnFile(Context context, String usbRootPath) {


        try {
            File dstUsbFile = new File(usbRootPath);
            File[] files = dstUsbFile.listFiles();

            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file.getName().equals(TS_LEARN)) {
                    byte[] data = new byte[TS_LEARN_CHECK.length()];

                    FileInputStream inputStream = new FileInputStream(file);
                    inputStream.read(data);
                    inputStream.close();

                    if (new String(data).startsWith(TS_LEARN_CHECK)) {

                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Empties the directory at path but leaves the directory itself in place. Returns false for a
     * missing path or a non-directory. Otherwise it returns true only if at least one subdirectory
     * was removed, so a directory holding only files returns false even though the files were
     * deleted.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectory paths are joined with "/" here, while the isFile branch above uses
            // File.separator and handles a trailing separator.
            if (temp.isDirectory()) {
                //先删除文件夹里面的文件
                delAllFile(path + "/" + tempList[i]);
                //再删除空文件夹
                delFolder(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件夹
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static void delFolder(String folderPath) {
        // Removes the contents through delAllFile first, because File.delete only removes an empty
        // directory. Exceptions are printed and not passed on.
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies srcFile to dstFile in chunks, validating headers through cutHeead before the first
     * chunk and between later chunks, and reports progress to copyListener, which may be null.
     * Only OS_UPDATE, ANDROID_CONFIG, SYSTEM, MCU, PANEL_CONFIG and TS_CONFIG can be copied, and
     * any other type returns CHECK_FALUE before data is written.
     */
    public static COPY_STATE copyUpdateFile(File srcFile, File dstFile, UPDATE_FILE_TYPE type, UpgradeFileUtil.UpdateCopyListener copyListener) {
        Log.d("update", "copyUPdateFile" + srcFile.getPath());
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel channelIn = null, channelOut = null;


        // Any existing destination is deleted before the source is opened, so a failed copy still
        // leaves the old file gone.
        if (dstFile.exists()) {
            dstFile.delete();    //先把原来的文件删除
        }
        // The chunk size must match the layout of the package: 128 KiB for OS_UPDATE, 512 bytes
        // for ANDROID_CONFIG and 8192 bytes otherwise. It decides where cutHeead expects the next
        // header.
        int defReadSize = 8192;      //默认读取的区块大小
        if (type == UPDATE_FILE_TYPE.OS_UPDATE) {
            defReadSize = 1024 * 128;
        }
        if (type == UPDATE_FILE_TYPE.ANDROID_CONFIG) {
            defReadSize = 512;
        }
        int lastPercent = 0;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(dstFile);
            channelIn = inputStream.getChannel();
            channelOut = outputStream.getChannel();

            // The leading header is consumed here and is not written to dstFile, so the output
            // holds only the payload.
            if (!cutHeead(channelIn, type)) {
                return COPY_STATE.CHECK_FALUE;
            }
            // A final chunk shorter than the chunk size is read whole. For example, with 300 bytes
            // left and a 512-byte chunk size, readSize becomes 300.
            while (channelIn.position() != channelIn.size()) {
                int readSize = defReadSize;
                if (channelIn.size() - channelIn.position() < readSize) {
                    readSize = (int) (channelIn.size() - channelIn.position());
                } else {
                    if (type == UPDATE_FILE_TYPE.OS_UPDATE) {
                        readSize = 1024 * 128;
                    }
                    if (type == UPDATE_FILE_TYPE.ANDROID_CONFIG) {
                        readSize = 512;
                    }
                }
                // A new direct buffer is allocated for every chunk. One read call is assumed to
                // fill it, and the header positions depend on that.
                ByteBuffer buf = ByteBuffer.allocateDirect(readSize);

                channelIn.read(buf);
                buf.flip();
                channelOut.write(buf);

                // Another header is expected after each full chunk. The check is skipped when the
                // bytes left exactly equal readSize or the channel is at its end, so the last
                // chunk follows without a header.
                if ((readSize != (channelIn.size() - channelIn.position())) && (channelIn.position() != channelIn.size())) {
                    if (!cutHeead(channelIn, type)) {
                        return COPY_STATE.CHECK_FALUE;
                    }
                }
                // The percentage is based on source position, including header bytes. For example,
                // a position of 250 in a 1000-byte file gives 25.
                int curPercent = (int) (channelIn.position() * 100 / channelIn.size());
                if (curPercent > lastPercent) {
                    if (copyListener != null) {
                        copyListener.onCopy(curPercent);
                    }
                    lastPercent = curPercent;
                }
            }

            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return COPY_STATE.IOEXCEPTION;
        } finally {
            try {

                inputStream.close();
                outputStream.close();
                channelIn.close();
                channelOut.close();

            } catch (Exception e) {
                e.printStackTrace();
                return COPY_STATE.IOEXCEPTION;
            }
        }


        return COPY_STATE.SUCCESS;
    }

    /**
     * Returns true when the package may be copied. For OS_UPDATE, ANDROID_CONFIG and SYSTEM it
     * reads a header of getVersion(type).length bytes from the channel's current position. MCU,
     * PANEL_CONFIG and TS_CONFIG pass without reading, and every other type fails.
     */
    private static boolean cutHeead(FileChannel channel, UPDATE_FILE_TYPE type) {
        if (type == UPDATE_FILE_TYPE.OS_UPDATE || type == UPDATE_FILE_TYPE.ANDROID_CONFIG || type == UPDATE_FILE_TYPE.SYSTEM) {
            ByteBuffer buf = ByteBuffer.allocate(getVersion(type).length);
            try {
                channel.read(buf);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // The header is accepted if it equals the common marker. If the device's version
            // already equals the common marker, any header is accepted. Otherwise the header must
            // equal the version. The buffer length follows getVersion, so a common marker of
            // different length can never match.
            if (!(Arrays.equals(buf.array(), getCommonVersion(type)) || Arrays.equals(getVersion(type), getCommonVersion(type)))) {
                return Arrays.equals(buf.array(), getVersion(type));
            }
        } else if (type == UPDATE_FILE_TYPE.MCU || type == UPDATE_FILE_TYPE.PANEL_CONFIG) {
            return true;
        } else if (type == UPDATE_FILE_TYPE.TS_CONFIG) {
            return true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * For SYSTEM the common header is COMMON_PASSWORD followed by the framework version property.
     * For other types it is COMMON_PASSWORD alone.
     */
    private static byte[] getCommonVersion(UPDATE_FILE_TYPE type) {
        if (type.equals(UPDATE_FILE_TYPE.SYSTEM)) {
            return (UpgradeFileUtil.COMMON_PASSWORD + SystemProperties.get(UpgradeFileUtil.FRAMEWORK_VERSION_NAME)).getBytes();
        }

        return UpgradeFileUtil.COMMON_PASSWORD.getBytes();

    }

    /**
     * The expected header is the configured VERSION shared value, and for SYSTEM it is followed by
     * "." and the framework version. Its byte length also sets how many bytes cutHeead reads.
     */
    private static byte[] getVersion(UPDATE_FILE_TYPE type) {
        if (type.equals(UPDATE_FILE_TYPE.SYSTEM)) {
            return (DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey()) + "." + SystemProperties.get(UpgradeFileUtil.FRAMEWORK_VERSION_NAME)).getBytes();
        }

        return DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey()).getBytes();
    }

    /**
     * Computes the SHA-256 of the whole file and compares it, as lowercase hex, with
     * checkSumValue. The comparison is case-sensitive, so an uppercase expected value never
     * matches. Any exception gives false.
     */
    public static boolean checkSumUpgradeFile(File upgradeFile, String checkSumValue) {
        FileInputStream inputStream = null;
        try {
            byte[] bytes = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            inputStream = new FileInputStream(upgradeFile);
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                digest.update(bytes, 0, len);
            }
            byte[] md5Bytes = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xFF keeps negative bytes as two hex digits, so byte -1 prints as
                // "ff".
                sb.append(String.format("%02x", md5Bytes[i] & 0xFF));
            }
            return checkSumValue.equals(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        return false;
    }

    /**
     * check sum from ane file using checksum
     *
     * @param file needs to check
     * @return true checksum = right
     */

    public static boolean CheckSumMcuFile(File file) {
        // Treats the file's last byte as a check byte: the XOR of all earlier bytes, truncated to
        // 8 bits, must equal it. For example, bytes 0x12 0x34 0x26 pass because 0x12 XOR 0x34 is
        // 0x26.
        CheckedInputStream cis = null;
        // 计算校验和
        try {
            cis = new CheckedInputStream(new BufferedInputStream(
                    new FileInputStream(file)), new Checksum() {

                long chksum = 0L;

                @Override
                public void update(int b) {
                    chksum += b;
                }

                @Override
                public void update(byte[] bb, int off, int len) {
                    // Bulk reads pass through here and XOR each byte. The single-byte update adds
                    // instead, but it runs only for the final read(), after the value has already
                    // been taken.
                    for (int i = off; i < off + len; i++)
                        chksum = chksum ^ bb[i];
                }

                @Override
                public long getValue() {
                    return chksum;
                }

                @Override
                public void reset() {
                    chksum = 0;
                }
            });

            int BUFFER_SIZE = 1024;
            byte[] readBuf = new byte[BUFFER_SIZE];
            // available() is taken as the count of bytes left in the file. The loop reads until at
            // most 1024 bytes remain, then reads all but the last.
            while (cis.available() > BUFFER_SIZE) {
                cis.read(readBuf);
            }
            cis.read(readBuf, 0, cis.available() - 1);

            // The value is captured before reading the last byte, so the check byte is not folded
            // into the XOR.
            byte chksumFromCalcu = (byte) cis.getChecksum().getValue();
            byte chksumFromFile = (byte) cis.read();

            SolvatroLog.e("UpgradeFileUtil", "Check MCU file checksum chksumFromCalcu=" + FgeString.bytetoHexString(chksumFromCalcu) + ", chksumFromFile =" + FgeString.bytetoHexString(chksumFromFile));

            if (chksumFromCalcu == chksumFromFile) {
                return true;
            }

        } catch (Throwable ex) {
            SolvatroLog.e("UPGRADE", "Check MCU file checksum error return false!", ex);
            return false;
        } finally {
            try {
                cis.close();
            } catch (Throwable ex) {
                SolvatroLog.e("UPGRADE", "Check MCU file checksum error return false!", ex);
                return false;
            }

        }
        return false;
    }

    /**
     * check sum from ane file using checksum
     *
     * @param mcuIS needs to check
     * @return true checksum = right
     */

    public static boolean CheckSumMcuFile(InputStream mcuIS) {
        // Same last-byte XOR check as the File overload, applied to a stream the caller supplies.
        // The stream is closed through cis when the method finishes, and no log is written.
        CheckedInputStream cis = null;
        // 计算校验和
        try {
            cis = new CheckedInputStream(new BufferedInputStream(
                    mcuIS), new Checksum() {

                long chksum = 0L;

                @Override
                public void update(int b) {
                    chksum += b;
                }

                @Override
                public void update(byte[] bb, int off, int len) {
                    for (int i = off; i < off + len; i++)
                        chksum = chksum ^ bb[i];
                }

                @Override
                public long getValue() {
                    return chksum;
                }

                @Override
                public void reset() {
                    chksum = 0;
                }
            });

            int BUFFER_SIZE = 1024;
            byte[] readBuf = new byte[BUFFER_SIZE];
            while (cis.available() > BUFFER_SIZE) {
                cis.read(readBuf);
            }
            cis.read(readBuf, 0, cis.available() - 1);

            byte chksumFromCalcu = (byte) cis.getChecksum().getValue();
            byte chksumFromFile = (byte) cis.read();

            if (chksumFromCalcu == chksumFromFile) {
                return true;
            }

        } catch (Throwable ex) {
            return false;
        } finally {
            try {
                cis.close();
            } catch (Throwable ex) {
                return false;
            }

        }
        return false;
    }

    /**
     * Returns an 8-byte array: the file length and then the sum of all byte values, each as a
     * big-endian 32-bit value truncated to its low 32 bits. A three-byte file 0x01 0x02 0xFF gives
     * 00 00 00 03 00 00 01 02. Any error returns null.
     */
    public static Object CheckSumIAPFile(File file) {

        byte[] sn = null;
        long dwSum = 0x00;
        long dwLen = 0x0;
        try {
            FileInputStream is = new FileInputStream(file);
            int bi = 0;
            while ((bi = is.read()) != -1) {

                dwLen++;
                dwSum += bi;
            }
            // Only the low 32 bits of the length and the sum are kept, so files of 4 GiB or more
            // wrap.
            byte dwLen_H = (byte) ((dwLen >> 24) & 0xff);
            byte dwLen_M = (byte) ((dwLen >> 16) & 0xff);
            byte dwLen_L = (byte) ((dwLen >> 8) & 0xff);
            byte dwLen_LL = (byte) (dwLen & 0xff);

            byte dwSum_h = (byte) ((dwSum >> 24) & 0xff);
            byte dwSum_H = (byte) ((dwSum >> 16) & 0xff);
            byte dwSum_M = (byte) ((dwSum >> 8) & 0xff);
            byte dwSum_L = (byte) (dwSum & 0xff);

            sn = new byte[8];
            sn[0] = dwLen_H;
            sn[1] = dwLen_M;
            sn[2] = dwLen_L;
            sn[3] = dwLen_LL;

            sn[4] = dwSum_h;
            sn[5] = dwSum_H;
            sn[6] = dwSum_M;
            sn[7] = dwSum_L;

            is.close();

        } catch (Throwable e) {
            return null;
        }

        return sn;
    }

    /**
     * Reads base_path_str/subPath_str and maps each start tag's "name" attribute to its "value".
     * "true" becomes Integer 1, "false" becomes Integer 0, and any other value stays a String. Any
     * I/O or parse error returns null instead of a partial map.
     */
    public static HashMap<String, Object> readDataFromXML(Context ctx, String base_path_str, String subPath_str) {
        HashMap<String, Object> hashMap = new HashMap<>();
        InputStream in;
        try {
            XmlPullParser pullParser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            File configFile = new File(base_path_str, subPath_str);
            in = new FileInputStream(configFile);
            pullParser.setInput(in, "UTF-8");
            // 获取事件类型
            int eventType = pullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Every start tag is stored, including the root. A tag without a "name"
                        // attribute is stored under a null key, and a repeated name keeps the last
                        // value.
                        if ("true".equals(pullParser.getAttributeValue(null, "value"))) {
                            hashMap.put(pullParser.getAttributeValue(null, "name"), 1);
                        } else if ("false".equals(pullParser.getAttributeValue(null, "value"))) {
                            hashMap.put(pullParser.getAttributeValue(null, "name"), 0);
                        } else {
                            hashMap.put(pullParser.getAttributeValue(null, "name"), pullParser.getAttributeValue(null, "value"));
                        }

                        break;

                    default:
                        break;
                }

                eventType = pullParser.next(); // 获取下一个事件类型
            }
            in.close();

        } catch (Exception e) {
            hashMap = null;
        }

        return hashMap;
    }

}
