/*
 * Passes configuration files under /data/bhd to DeviceDifferen's bhd_pwrite and bhd_pread calls,
 * each given a file name and a fixed offset. Each method first checks that its file exists. When
 * the file is absent it does nothing, not even logging; otherwise it logs the integer result the
 * call returns.
 */
package com.solvatro.midware.utility;

import android.util.Log;

import com.solvatro.midwareproxy.utils.DeviceDifferen;

import java.io.File;

public class BHD_pwriteUtils {
    public static final String TAG = BHD_pwriteUtils.class.getSimpleName();

    public static void bhd_cfg_pwrite() {
        if (new File("/data/bhd" + File.separator + "bhd.cfg").exists()) {
            int result = DeviceDifferen.bhd_pwrite("bhd.cfg", 12595200L);
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceDifferen bhd_pwrite btlicense.gz reseult2 = ");
            sb.append(result);
            Log.d(TAG, sb.toString());
        }
    }

    public static void params_cfg_pread() {
        if (new File("/data/bhd" + File.separator + "bhd_params.cfg").exists()) {
            // Passes the same offset as params_cfg_pwrite, so the read and the write of
            // bhd_params.cfg use one value, while bhd.cfg is given a different offset.
            int result = DeviceDifferen.bhd_pread("bhd_params.cfg", 12599296L);
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceDifferen bhd_pread reseult2 = ");
            sb.append(result);
            Log.d(TAG, sb.toString());
        }
    }

    public static void params_cfg_pwrite() {
        if (new File("/data/bhd" + File.separator + "bhd_params.cfg").exists()) {
            int result = DeviceDifferen.bhd_pwrite("bhd_params.cfg", 12599296L);
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceDifferen bhd_pwrite btlicense.gz reseult2 = ");
            sb.append(result);
            Log.d(TAG, sb.toString());
        }
    }
}
