/*
 * Copies two config files under /data/bhd to or from fixed byte offsets of a partition through
 * DeviceDifferen, and logs the integer result of each call. Each method first checks that its file
 * exists under /data/bhd and does nothing if it is missing. bhd.cfg and bhd_params.cfg use
 * separate offsets.
 */
package com.solvatro.midwareproxy.screen.utils;

import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.File;

public class BHD_pwriteUtils {
    public static final String TAG;

    static {
        TAG = BHD_pwriteUtils.class.getSimpleName();
    }

    //将/data/bhd/bhd.cfg 写入分区
    public static void bhd_cfg_pwrite(){
        String path = "/data/bhd" + File.separator + "bhd.cfg";
        if(new File(path).exists()) {
            // The offset is 12 MiB plus 12 KiB: 12582912 + 12288 = 12595200 bytes.
            long size = 1024 * 1024 * 12 + 12 * 1024; //分区偏移
            String file = "bhd.cfg";
            int reseult2 = DeviceDifferen.bhd_pwrite(file, size);
            SolvatroLog.d(TAG, "DeviceDifferen bhd_pwrite btlicense.gz reseult2 = " + reseult2);
        }
    }
    //从分区读出 /data/bhd/bhd_params.cfg
    public static void params_cfg_pread(){
        String path = "/data/bhd" + File.separator + "bhd_params.cfg";
        if(new File(path).exists()) {
            // The offset is 12 MiB plus 16 KiB, or 12599296 bytes. params_cfg_pwrite uses the same
            // offset, so the read and the write reach the same region.
            long size = 1024 * 1024 * 12 + 16 * 1024; //分区偏移
            String file = "bhd_params.cfg";
            int reseult2 = DeviceDifferen.bhd_pread(file, size);
            SolvatroLog.d(TAG, "DeviceDifferen bhd_pread reseult2 = " + reseult2);
        }
    }

    public static void params_cfg_pwrite(){
        String path = "/data/bhd" + File.separator + "bhd_params.cfg";
        if(new File(path).exists()) {
            long size = 1024 * 1024 * 12 + 16 * 1024; //分区偏移
            String file = "bhd_params.cfg";
            int reseult2 = DeviceDifferen.bhd_pwrite(file, size);
            SolvatroLog.d(TAG, "DeviceDifferen bhd_pwrite btlicense.gz reseult2 = " + reseult2);
        }
    }
}
