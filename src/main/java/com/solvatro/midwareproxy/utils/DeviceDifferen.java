/*
 * Reads a hardware-attribute system property once, at class load, and turns it into static flags
 * for the chips present. The class also has helpers that write fixed strings to device and sysfs
 * files, and reflective wrappers around static SystemMix methods that return their int results.
 * Default and maximum analog video colour values are chosen by asking the Hardware_Platform
 * singleton which chips it has. Everything is static; the only shared state is the flags and the
 * attribute string.
 */
package com.solvatro.midwareproxy.utils;

import android.hardware.Camera;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3O_MR1_HardwarePlatform;
import com.softwinner.SystemMix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 共存时调用 声明的native 方法
 */
public class DeviceDifferen {
    /**
     * The flags are public and non-final, so any code may overwrite the values set by the static
     * block.
     */
    public static boolean has701flash=false;
    public static boolean hasMpuControlChip6502=false;
    public static boolean haschipn3=false;
    public static boolean hasMpuControlChipDSP=false;
    public static boolean haschipnvp6158c=false;
    public static boolean iscameracsi0=false;
    public  final static String HARDWARD_ATTRIBUTESECONDSTM32="SECONDSTM32";
    //多功能非标板标识
    public  final static String HARDWARD_ATTRIBUTESECONDBROAD="SECONDBROAD";
    //多功能兼容标板标识
    public  final static String HARDWARD_ATTRIBUTEBROADONEDISC="BROADONEDISC";
    //普通701flash 串口方式CVBS通道芯片DSP
    public final static String HARDWARD_ATTRIBUTE_HASFLASH701="hasflash701";
    //普通666 串口方式CVBS通道芯片6502
    public final static String HARDWARD_ATTRIBUTE_HASMPUCONTROLCHIP6502="CHIP6502";
    //普通666 串口方式AHD通道芯片chipn3
    public final static String HARDWARD_ATTRIBUTE_HASMPUCONTROLCHIPN3="CHIPN3";
    //普通666 串口方式AHD通道芯片nvp6158c
    public final static String HARDWARD_ATTRIBUTE_HASMPUCONTROL_NVP6158C="NVP6158C";
    //普通666 HDMI通道DSP芯片标识
    public final static String CFG_HW_HARDWARE_DSP="DSP";

    public final static String HARDWARE_GPSMODULE_TD1030="TD1030";
    public final static String HARDWARE_GPSMODULE_UBLOX="UBLOX";
    //CSI0接口后摄像头(NVP6158C)
    public final static String HARDWARD_ATTRIBUTE_CSI0="CSI0";
    /**
     * Read once during class initialization, so later changes to the property are not seen. An
     * unset property gives the empty default.
     */
    public static final String sCURRENT_HARDWARD_ATTRIBUTE= SystemProperties.get("persist.bhd.hardward_attribute", "");
    static
    {
        Log.d("DeviceDifferen:", "sCURRENT_HARDWARD_ATTRIBUTE:"+sCURRENT_HARDWARD_ATTRIBUTE);
        // Each flag is a case-sensitive substring test, so one value can set several flags. For
        // example, "CHIP6502,CSI0" sets both hasMpuControlChip6502 and iscameracsi0. Any value
        // containing "DSP" anywhere sets hasMpuControlChipDSP.
        if(sCURRENT_HARDWARD_ATTRIBUTE!=null&&!"".equals(sCURRENT_HARDWARD_ATTRIBUTE)){
            //701flash
            has701flash=sCURRENT_HARDWARD_ATTRIBUTE.contains(HARDWARD_ATTRIBUTE_HASFLASH701);
            //普通666芯片6502方式
            hasMpuControlChip6502=sCURRENT_HARDWARD_ATTRIBUTE.contains(HARDWARD_ATTRIBUTE_HASMPUCONTROLCHIP6502);
            //普通666芯片n3方式
            haschipn3=sCURRENT_HARDWARD_ATTRIBUTE.contains(HARDWARD_ATTRIBUTE_HASMPUCONTROLCHIPN3);
            //普通666芯片nvp6158c方式
            haschipnvp6158c=sCURRENT_HARDWARD_ATTRIBUTE.contains(HARDWARD_ATTRIBUTE_HASMPUCONTROL_NVP6158C);
            //普通666芯片DSP方式
            hasMpuControlChipDSP=sCURRENT_HARDWARD_ATTRIBUTE.contains(CFG_HW_HARDWARE_DSP);
            //CSI0(NVP6158C)
            iscameracsi0=sCURRENT_HARDWARD_ATTRIBUTE.contains(HARDWARD_ATTRIBUTE_CSI0);
            Log.d("DeviceDifferen:", "hasMpuControlChip6502:"+hasMpuControlChip6502);

        }else {

            // With an empty attribute, every flag is explicitly false.
            has701flash=false;
            hasMpuControlChip6502=false;
            haschipn3=false;
            hasMpuControlChipDSP=false;
            haschipnvp6158c=false;
            iscameracsi0=false;
        }
    }

    /**
     * Write failures are only printed, and the log line runs whether or not the write succeeded.
     */
    public static void WriteVehicleDev(String Mode)
    {
        try {
            FileWriter fw = new FileWriter(new File("/dev/vehicle"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(Mode);
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("DeviceDifferen", "WriteVehicleDev: "+Mode);
    }
    /**
     * Writes "1" to the bhd_tvdpm node; t3q_n3_bhd_tvd_pm writes "0" to the same node. Returns
     * false if opening, writing or closing throws.
     */
    public static boolean t3q_bhd_tvd_pm()
    {
        Log.d("ACCTEST", "bhd_tvd_pm!!!!!!!!!!!");
        try {

            FileWriter fw = new FileWriter(new File("/sys/kernel/bhd_tvd_pm/bhd_tvdpm"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("1");
            bw.close();
         } catch (Exception e) {
                Log.d("ACCTEST", "Exception:");
                e.printStackTrace();
                return false;
         }
        return true;
    }
    public static boolean t3q_n3_bhd_tvd_pm()
    {
        Log.d("ACCTEST", "bhd_tvd_pm!!!!!!!!!!!");
        try {

            FileWriter fw = new FileWriter(new File("/sys/kernel/bhd_tvd_pm/bhd_tvdpm"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("0");
            bw.close();
        } catch (Exception e) {
            Log.d("ACCTEST", "Exception:");
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Writes a fixed string to the sunxi_dump write node. It returns nothing, so callers cannot
     * tell if the write failed.
     */
    public static void t3q_write_sunxi_dump_ahdn3_cvbs()
    {
        Log.d("t3q_write_sunxi_dump_ahdn3_cvbs", "");
        try {

            FileWriter fw = new FileWriter(new File("/sys/class/sunxi_dump/write"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("1c09004 0x250300");
            bw.close();
        } catch (Exception e) {
            Log.d("t3q_write_sunxi_dump_ahdn3_cvbs", "Exception:");
            e.printStackTrace();
        }
    }
    /**
     * Writes "mem" to /sys/power/state, the Linux request for suspend-to-RAM. Returns true if the
     * write and the close did not throw.
     */
    public static boolean linux_sleep()
    {
        Log.d("ACCTEST", "linux_sleep!!!!!!!!!!!");
        try {

            FileWriter fw = new FileWriter(new File("/sys/power/state"));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("mem");
            bw.close();
            Log.d("ACCTEST", "bw.close()  .... end");
        } catch (Exception e) {
            Log.d("ACCTEST", "Exception");
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * FileWriter without the append flag truncates the target, so data replaces the file's whole
     * contents. Failures are only printed.
     */
    public static void echo_string_to_file(String data,String filename)
    {
        Log.d("echo_string_to_file:",  "echo "+data+" > "+filename);
        try {
            FileWriter fw = new FileWriter(new File(filename));
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(data);
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns only the first line. The result is null for an empty file (readLine at end of
     * stream) and "" if an exception occurs.
     */
    public static String readFileStr(File file){
        try {
            FileReader reader=new FileReader(file);
            BufferedReader bufferedReader=new BufferedReader(reader);
            String line=bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Looks up the static SystemMix method by name and signature on every call and invokes it with
     * a null receiver. The log line reads index 3, so a buffer shorter than four bytes ends in the
     * catch. Every failure returns 0, not the initial -1 in Ret.
     */
    public static int bhd_ReadCameraType(byte[] camera_type_buffer,int Len) {
        int Ret=-1;
        try {
            Class<?> caller = SystemMix.class;
            Method bhd_init = caller.getMethod("bhd_ReadCameraType", byte[].class, int.class);
            Ret =(Integer) bhd_init.invoke(null,camera_type_buffer,Len);
            Log.d("bhd_ReadCameraType", "bhd_ReadCameraType result:"+Ret+"kkk"+camera_type_buffer[3]);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same reflective pattern as bhd_ReadCameraType; any failure returns 0.
     */
    public static int bhd_WriteCameraType(byte[] camera_type_buffer,int Len) {
        int Ret=-1;
        try {
            Class<?> caller = SystemMix.class;
            Method bhd_init = caller.getMethod("bhd_WriteCameraType", byte[].class, int.class);
            Ret =(Integer) bhd_init.invoke(null,camera_type_buffer,Len);
            Log.d("bhd_WriteCameraType", "bhd_WriteCameraType result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Unlike the camera-type wrappers, a failure here returns Ret's initial value of -1.
     */
    public static int bhd_ResetAudio() {
        int Ret=-1;
        try {
            Class<?> caller = SystemMix.class;
            Method bhd_init = caller.getMethod("bhd_ResetAudio");
            Ret =(Integer) bhd_init.invoke(null);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Ret;
    }
    /**
     * Same pattern as bhd_ResetAudio; it returns -1 on failure.
     */
    public static int bhd_ResetCamera() {
        int Ret=-1;
        Log.d("Camera", "bhd_ResetCamera");
        try {
            Class<?> caller = SystemMix.class;
            Method bhd_init = caller.getMethod("bhd_ResetCamera");
            Ret =(Integer) bhd_init.invoke(null);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Ret;
    }

    /**
     * A null or non-Integer result makes the cast or unboxing throw, which also ends in -1.
     */
    public static int bhd_compress(String source_path,String dest_path) {
        Log.d("bhd_compress", "  source_path:"+source_path+" dest_path: "+dest_path);
        int Ret=-1;
        try {
            Class<?> bhd_compress_class = SystemMix.class;
            Method bhd_compress_method = bhd_compress_class.getMethod("bhd_compress",String.class,String.class);
            Ret =(Integer) bhd_compress_method.invoke(null,source_path,dest_path);
            Log.d("bhd_compress", "bhd_compress result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("bhd_compress", "bhd_compress result: Exception "+"-1");
        return -1;
    }
    /**
     * Mirrors bhd_compress but calls SystemMix's bhd_decompress with the same argument order.
     */
    public static int bhd_decompress(String source_path,String dest_path) {
        Log.d("bhd_compress", "  source_path:"+source_path+" dest_path: "+dest_path);
        int Ret=-1;
        try {
            Class<?> bhd_decompress_class = SystemMix.class;
            Method bhd_decompress_method = bhd_decompress_class.getMethod("bhd_decompress",String.class,String.class);
            Ret =(Integer) bhd_decompress_method.invoke(null,source_path,dest_path);
            Log.d("bhd_decompress", "bhd_decompress result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("bhd_decompress", "bhd_decompress result: Exception "+"-1");
        return -1;
    }

    /**
     * The offset is passed as a primitive long, matching the long.class in the method lookup.
     */
    public static int bhd_pwrite(String path,long address_off) {
        Log.d("bhd_dwrite", "  path:"+path+" address_off: "+address_off);
        int Ret=-1;
        try {
            Class<?> bhd_pwrite_class = SystemMix.class;
            Method bhd_pwrite_method = bhd_pwrite_class.getMethod("bhd_pwrite",String.class,long.class);
            Ret =(Integer) bhd_pwrite_method.invoke(null,path,address_off);
            Log.d("bhd_dwrite", "bhd_pwrite result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("bhd_dwrite", "bhd_dwrite result: Exception "+"-1");
        return -1;
    }

    /**
     * Looks up bhd_pread despite the pwrite-named locals; the int it returns is passed straight
     * through.
     */
    public static int bhd_pread(String path,long address_off) {
        Log.d("bhd_pread", "  path:"+path+" address_off: "+address_off);
        int Ret=-1;
        try {
            Class<?> bhd_pwrite_class = SystemMix.class;
            Method bhd_pwrite_method = bhd_pwrite_class.getMethod("bhd_pread",String.class,long.class);
            Ret =(Integer) bhd_pwrite_method.invoke(null,path,address_off);
            Log.d("bhd_pread", "bhd_pread result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("bhd_dwrite", "bhd_dwrite result: Exception "+"-1");
        return -1;
    }

    /**
     * Passes the path to SystemMix's bhd_set_rkogo; it returns -1 if the lookup or invocation
     * fails.
     */
    public static int bhd_set_rkogo(String path) {
        Log.d("CARLOGO", "bhd_set_rkogo  path:"+path);
        int Ret=-1;
        try {
            Class<?> bhd_set_rkogo_class = SystemMix.class;
            Method bhd_set_rkogo_method = bhd_set_rkogo_class.getMethod("bhd_set_rkogo",String.class);
            Ret =(Integer) bhd_set_rkogo_method.invoke(null,path);
            Log.d("CARLOGO", "bhd_set_rkogo result:"+Ret);
            return Ret;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("CARLOGO", "bhd_set_rkogo result: Exception "+"-1");
        return -1;
    }


    /**
     * Reads the whole bhd_env file from the bootloader path, sets one byte and writes the whole
     * array back. The value is cut to its low 8 bits, so 300 is stored as 44. If reading fails,
     * nothing is written. A negative off throws at the assignment, which is outside both try
     * blocks, so the exception reaches the caller.
     */
    public static void writeBhdEnv(int off,int data){
        File envFile;
        byte[] source;
        try
        {
            envFile = new File(Hardware_Platform.getInstance().getbootloaderpath()+ File.separator+"bhd_env");
            FileInputStream fis = new FileInputStream(envFile);
            int size = fis.available();
            source = new byte[size];
            fis.read(source);
            fis.close();

            // Grows the array when off is at or past the end. For example, with size 16 and off
            // 20, the array becomes 21 bytes, bytes 16 to 19 are zero, and byte 20 receives data.
            if(off>(size-1)){
                source = Arrays.copyOf(source,off+1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // 以上是从文件中读出内容并填充到数组中，下面是修改bhd_env,再重新写到文件中
        source[off] = (byte)data;
        try
        {
            // FileOutputStream truncates the file, so the full, possibly longer, array replaces
            // it.
            FileOutputStream fos = new FileOutputStream(envFile);
            fos.write(source);
            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the colour values unchanged to the platform singleton.
     */
    public static void setAnalogInputColor(Camera mAnalogCamera,int ntsc_contrast,int ntsc_brightness,int ntsc_saturation){
        Hardware_Platform.getInstance().setAnalogInputColor(mAnalogCamera,ntsc_contrast,ntsc_brightness,ntsc_saturation);
    }

    /**
     * The 701 check comes first, so a 701 board gets 0x90 (144) even on T3O_MR1. A T3O_MR1
     * platform with an N3 or NVP6158C chip gets 0x88 (136); all others get 0x80 (128).
     */
    public static int getDefaultContrast() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 0x90;
        }else if((Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) &&
                Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return 0x88;
        }
        return 0x80;
    }

    /**
     * 0x3f (63) for 701 boards, otherwise 0xff (255).
     */
    public static int getYUVMaxContrast() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 0x3f;
        }
        return 0xff;
    }

    /**
     * Same platform order as getDefaultContrast, but a 701 board gets 0x12 (18), which stays
     * within getYUVMaxContrast's 63.
     */
    public static int getDefaultYUVContrast() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 0x12;
        }else if((Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) &&
                Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return 0x88;
        }
        return 0x80;
    }
    /**
     * The fallback 0x20 (32) stays under getMaxBrightness's fallback of 100. The special cases,
     * 144 and 136, sit under their maximum of 255.
     */
    public static int getDefaultBrightness() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 0x90;
        }else if((Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) &&
                Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return 0x88;
        }
        return 0x20;
    }
    /**
     * Both special cases give 0x90 (144); the fallback is 0x80 (128).
     */
    public static int getDefaultSaturation() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 0x90;
        }else if((Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) &&
                Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return 0x90;
        }
        return 0x80;
    }
    /**
     * Always returns 255; the 701 branch has no effect.
     */
    public static int getMaxContrast() {
        if(Hardware_Platform.getInstance().ishasChip701()){
        }
        return 255;
    }

    /**
     * 255 for a 701 board or a T3O_MR1 platform with N3 or NVP6158C; otherwise 100.
     */
    public static int getMaxBrightness() {
        if(Hardware_Platform.getInstance().ishasChip701()){
            return 255;
        }else if((Hardware_Platform.getInstance() instanceof T3O_MR1_HardwarePlatform) &&
                Hardware_Platform.getInstance().ishasMpuControlChipAHD_N3_or_Nvp6158c()){
            return 255;
        }
        return 100;
    }
    /**
     * Hands all three arguments to the platform singleton and returns its status unchanged.
     */
    public static int getCvbsStatus(boolean mfrontUnUsed,int CVBS_CHANNEL_CECURRENT,int CVBS_CHANNEL_FRONT){
        return Hardware_Platform.getInstance().getCvbsStatus(mfrontUnUsed,CVBS_CHANNEL_CECURRENT,CVBS_CHANNEL_FRONT);
    }
    /**
     * Returns the platform singleton's value without any adjustment.
     */
    public static int getCoverViewDelayTime(){
        return Hardware_Platform.getInstance().getCoverViewDelayTime();
    }
}
