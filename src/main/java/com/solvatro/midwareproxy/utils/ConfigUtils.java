/*
 * Exports device configuration to an external directory on background threads and reports the
 * outcome as Toast messages. A caller gets the singleton, calls init with a Context, then calls
 * one of the export methods. exportConfigFile records the target directory in a static field and
 * starts one of two Runnables, unless an export is already flagged as running. One Runnable stores
 * a default value through TsXmlUtil and then copies ts_config.xml; the other zips bootloader
 * config and logo files into the recovery cache and copies that zip, with version headers
 * inserted, into the target directory. Worker threads post EXPORT_ codes to a Handler that shows
 * the matching Toast.
 */
package com.solvatro.midwareproxy.utils;

import android.app.TsXmlUtil;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.softwinner.SystemMix;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ConfigUtils {
    public static final String XML = ".xml";
    public static final String ANDROID_CONFIG = "android_config";
    public static final String LOGO_DIR = "LOGO_DEFAULT";
    public static final String SD_LOGO = "logo_sd.bmp";
    public static final String HD_LOGO = "logo_hd.bmp";
    public final static String LOGO_ANIM = "bootanimation.zip";
    public final static String ZIP = ".zip";
    /**
     * These are absolute roots: "/bootloader" holds the source files, and the zip is staged in
     * "/cache/recovery" (PATH_CHACHE_ROCOVERY) before being copied out.
     */
    public static final String PATH_BOOT_LOADER = File.separator + "bootloader";
    public static final String PATH_CACHE = File.separator + "cache";
    public static final String PATH_CHACHE_ROCOVERY = PATH_CACHE + File.separator + "recovery";
    public static String[] storagePath;
    static String TAG = ConfigUtils.class.getSimpleName();
    /**
     * Message codes sent from the worker threads to stateHandler; each one maps to a single toast
     * string.
     */
    private static final int EXPORT_OK = 0;
    private static final int EXPORT_ING = 1;
    private static final int EXPORT_FAULT = 2;
    static ConfigUtils mConfigUtils;
    /**
     * Target directory shared by both export Runnables; exportConfigFile writes it before a thread
     * starts.
     */
    private static String tsFilePath;
    /**
     * A running export sets this and clears it when it ends, so exportConfigFile starts no second
     * thread in the meantime.
     */
    private static boolean isExporting;
    Context mContext;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the singleton, and toasts run there rather than on the export thread. Messages are
     * ignored until init has supplied a Context.
     */
    private Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case EXPORT_OK:
                    Toast.makeText(getContext(), R.string.factory_config_export_ok, Toast.LENGTH_LONG).show();
                    break;
                case EXPORT_ING:
                    Toast.makeText(getContext(), R.string.factory_config_export_ing, Toast.LENGTH_LONG).show();
                    break;
                case EXPORT_FAULT:
                    Toast.makeText(getContext(), R.string.factory_config_export_fault, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    private Runnable exportRun = new Runnable() {
        @Override
        public void run() {
            isExporting = true;
            try {
                // Source file that is copied to the export directory once the default value below
                // has been stored.
                File tsConfig = new File("/data/bhd" + File.separator + "ts_config.xml");
                TsXmlUtil.updateShared();

                // TS_DEFULT.TSCONFIG.getKey() gives "tsconfig", so the first line of
                // /data/bhd/tsconfig is stored under that same key and committed before the copy.
                File tsDefault = new File("/data/bhd" + File.separator + TS_DEFULT.TSCONFIG.getKey());
                FileReader fileReader = new FileReader(tsDefault);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String defualtS = bufferedReader.readLine();
                TsXmlUtil.setStr(TS_DEFULT.TSCONFIG.getKey(), defualtS);
                TsXmlUtil.commit();
                bufferedReader.close();

                File dest = new File(tsFilePath + File.separator + "ts_config.xml");
                // Any earlier export with the same name is removed before copying.
                if (dest.exists()) {
                    dest.delete();
                }
                boolean result = android.os.FileUtils.copyFile(tsConfig, dest);
                // A false result from copyFile is turned into an exception, so the catch sends
                // EXPORT_FAULT instead of EXPORT_OK.
                if (!result) {
                    throw new IOException("no ts file");
                }
                stateHandler.sendEmptyMessage(EXPORT_OK);

            } catch (Exception e) {
                e.printStackTrace();
                stateHandler.sendEmptyMessage(EXPORT_FAULT);
            }
            // Reached after both the try and the catch, so the flag is cleared whether the export
            // succeeded or failed.
            isExporting = false;
        }
    };
    private Runnable exportAndroidConfigRun = new Runnable() {
        @Override
        public void run() {
            isExporting = true;
            // The name is built from the directory, "android_config", the current millisecond
            // time, the stored version and ".1". For directory "/mnt/usb", time 12345 and version
            // "V2" the result is "/mnt/usb/android_config12345.V2.1". The timestamp keeps
            // successive exports from overwriting each other.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(tsFilePath)
                    .append(File.separator)
                    .append(ConfigUtils.ANDROID_CONFIG)
                    .append(System.currentTimeMillis())
                    .append(".")
                    .append(SettingManager.getInstance().getSharedStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey()))
                    .append(".1");
            File androidConfig = new File(stringBuilder.toString());
            try {
                SolvatroLog.d(TAG, "00 exportAndroidConfigFile " + tsFilePath);
                // Any exception from building or copying the zip lands in the catch and sends
                // EXPORT_FAULT.
                ConfigUtils.this.exportConfigZip(androidConfig);
                stateHandler.sendEmptyMessage(EXPORT_OK);
                SolvatroLog.d(TAG, "11 exportAndroidConfigFile " + tsFilePath);
            } catch (Exception e) {
                e.printStackTrace();
                stateHandler.sendEmptyMessage(EXPORT_FAULT);
                SolvatroLog.d(TAG, "22 exportAndroidConfigFile " + tsFilePath);
            }
            isExporting = false;
        }
    };

    /**
     * Lazily creates the single shared instance; init must be called on it before toasts can
     * appear.
     */
    public static ConfigUtils getInstance() {
        if (mConfigUtils == null) {
            mConfigUtils = new ConfigUtils();
        }
        return mConfigUtils;
    }

    public boolean exportAndroidConfigFile(String toFile) {
        SolvatroLog.d(TAG, "exportAndroidConfigFile " + toFile);
        return exportConfigFile(EXPORT_MSG.ANDROID_CONFIG, toFile);
    }

    /**
     * toFile must be an existing directory; a missing one sends EXPORT_FAULT and starts nothing.
     * The "in progress" toast is posted before the isExporting check, so a call made during a
     * running export still shows it but starts no new thread. True is returned on every path, and
     * the outcome is reported only through stateHandler.
     */
    public boolean exportConfigFile(EXPORT_MSG msg, String toFile) {
        tsFilePath = toFile;
        File f = new File(toFile);
        if (!f.exists()) {
            stateHandler.sendEmptyMessage(EXPORT_FAULT);
            return true;
        }
        stateHandler.sendEmptyMessage(EXPORT_ING);

        if (isExporting) {
            return true;
        }
        switch (msg) {
            case TSCONFIG:
                new Thread(exportRun).start();
                break;
            case ANDROID_CONFIG:
                new Thread(exportAndroidConfigRun).start();
                break;
        }
        return true;
    }

    /**
     * The export has two stages: the zip is first written to the recovery cache, then copied into
     * wZipFile with version headers. Logo entries carry the stored setting as a suffix; with boot
     * logo setting 2 the HD logo entry is "/LOGO_DEFAULT/logo_hd.bmp_2".
     */
    public void exportConfigZip(File wZipFile) throws Exception {
        //源文件
        File xmlSrc = new File(PATH_BOOT_LOADER + File.separator + ANDROID_CONFIG + XML);
        File logoSdSrc = new File(PATH_BOOT_LOADER + File.separator + SD_LOGO);
        File logoHdSrc = new File(PATH_BOOT_LOADER + File.separator + HD_LOGO);
        File logoAnim = new File(PATH_BOOT_LOADER + File.separator + LOGO_ANIM);
        //目标文件
        File wDstFile = new File(PATH_CHACHE_ROCOVERY + File.separator + ANDROID_CONFIG + ZIP);
        if (wDstFile.exists()) {
            wDstFile.delete();
        }

        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(wDstFile);
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            // The XML and the HD logo are added without an existence check, so if either is
            // missing a FileNotFoundException leaves this method. The SD logo and the boot
            // animation are optional.
            addZipFile(File.separator, ANDROID_CONFIG + XML, xmlSrc, zipOutputStream);
            if (logoSdSrc.exists()) {
                addZipFile(File.separator + LOGO_DIR + File.separator, SD_LOGO + "_" + SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.BOOT_LOGO.getKey()), logoSdSrc, zipOutputStream);
            }
            addZipFile(File.separator + LOGO_DIR + File.separator, HD_LOGO + "_" + SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.BOOT_LOGO.getKey()), logoHdSrc, zipOutputStream);
            if (logoAnim.exists()) {
                addZipFile(File.separator + LOGO_DIR + File.separator, LOGO_ANIM + "_" + SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.BOOT_ANIM.getKey()), logoAnim, zipOutputStream);
            }
            // The zip is closed before copying so that its central directory is written and the
            // file is complete. The finally block repeats the close so the streams are also
            // released on the exception path.
            zipOutputStream.close();
            fileOutputStream.close();
            SystemMix.bhd_sync();
            exportConfigZipFile(wDstFile, wZipFile);
            SystemMix.bhd_sync();
        } finally {
            if (zipOutputStream != null) {
                zipOutputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }

        }
    }

    /**
     * 添加head
     *
     * @param dstFileChannel
     */
    private void addHead(FileChannel dstFileChannel) {
        try {
            // Writes the bytes of the stored version string, in the platform default charset, at
            // the channel's current position. An IOException is only printed, so the copy
            // continues without that header.
            byte[] arr = SettingManager.getInstance().getSharedStr(BHDAndroidConfigXML.SHARED_KEY.VERSION.getKey())
                    .getBytes();
            ByteBuffer byteBuffer = ByteBuffer.allocate(arr.length);
            byteBuffer.put(arr);
            byteBuffer.flip();
            dstFileChannel.write(byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies fromFile to dstFile in 512-byte chunks, writing the version header first and between
     * chunks. For an 1100-byte zip the output is header, 512 bytes, header, 512 bytes, header, 76
     * bytes. An empty source yields only the header. If dstFile already exists it is deleted
     * first.
     */
    private void exportConfigZipFile(File fromFile, File dstFile) throws Exception {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel fileChannel = null;
        FileChannel dstFileChannel = null;
        try {
            if (dstFile.exists()) {
                dstFile.delete();
            }
            fileInputStream = new FileInputStream(fromFile);
            fileOutputStream = new FileOutputStream(dstFile);
            fileChannel = fileInputStream.getChannel();
            dstFileChannel = fileOutputStream.getChannel();
            addHead(dstFileChannel);
            // readBytes starts at 512 and shrinks only for a final short chunk; the loop ends when
            // the read position reaches the file size.
            for (int readBytes = 512; fileChannel.position() != fileChannel.size(); ) {
                //剩余字节不足512时只读取剩余长度，否则读取512
                if (fileChannel.size() - fileChannel.position() < 512) {
                    readBytes = (int) (fileChannel.size() - fileChannel.position());
                }
                // Each chunk gets a fresh buffer. flip sets the limit to the bytes just read, so
                // write copies exactly those bytes.
                ByteBuffer mappedByteBuffer = ByteBuffer.allocateDirect(readBytes);
                fileChannel.read(mappedByteBuffer);
                mappedByteBuffer.flip();
                dstFileChannel.write(mappedByteBuffer);

                //尚未读完时写入head，代表为非最后一个分割
                if (readBytes != (int) (fileChannel.size() - fileChannel.position())
                        && fileChannel.position() != fileChannel.size()) {
                    addHead(dstFileChannel);
                }
            }
            fileOutputStream.flush();
            fileInputStream.close();
            fileOutputStream.close();
            fileChannel.close();
            dstFileChannel.close();
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (dstFileChannel != null) {
                dstFileChannel.close();
            }
        }
    }

    /**
     * Writes srcFile as one entry named desPath + desName, copying in 8 KB blocks; for example,
     * "/" plus "android_config.xml" gives "/android_config.xml". The finally block closes the
     * source file and the entry even when reading throws.
     */
    private void addZipFile(String desPath, String desName, File srcFile, ZipOutputStream zipOutputStream) throws Exception {
        byte[] readByte;
        ZipEntry zipEntry;
        FileInputStream fileInputStream = null;
        try {
            readByte = new byte[1024 * 8];
            fileInputStream = new FileInputStream(srcFile);
            zipEntry = new ZipEntry(desPath + desName);
            zipOutputStream.putNextEntry(zipEntry);
            int length = 0;
            while ((length = fileInputStream.read(readByte)) != -1) {
                zipOutputStream.write(readByte, 0, length);
            }
            zipOutputStream.flush();
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            zipOutputStream.closeEntry();
        }

    }

    /**
     * Follows the same flow as exportAndroidConfigFile but selects the TSCONFIG Runnable.
     */
    public boolean exportTsConfigFile(String toFile) {
        SolvatroLog.d(TAG, "exportTsConfigFile " + toFile);
        return exportConfigFile(EXPORT_MSG.TSCONFIG, toFile);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Stores the Context used for toasts and returns the shared instance, so calls can be chained
     * as getInstance().init(context).
     */
    public ConfigUtils init(Context context) {
        mContext = context;
        return mConfigUtils;
    }

    public enum TS_DEFULT {
        TSCONFIG, SHORT, LONG, LONG_TYPE;

        /**
         * Lower-cases the constant name with a fixed Locale, so keys do not change with the device
         * language; LONG_TYPE gives "long_type".
         */
        public String getKey() {
            return name().toLowerCase(Locale.UK);
        }
    }

    /**
     * Selects which Runnable exportConfigFile starts.
     */
    public enum EXPORT_MSG {
        TSCONFIG, ANDROID_CONFIG;

        public String getKey() {
            return name().toLowerCase(Locale.UK);
        }
    }
}
