/*
 * Gathers device RAM and storage sizes and turns byte counts into display strings or size classes.
 * Total RAM comes from the first line of /proc/meminfo, free RAM from ActivityManager, and
 * internal and external storage from StatFs block counts on the data and external storage
 * directories. The bucketing methods take a raw byte count, cut it to whole MiB and map it onto
 * fixed bands, so the getters' results can be passed straight in. The only shared state is the two
 * DecimalFormat fields, which formatFileSize reads.
 */
package com.solvatro.midware.test;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * Returned by the external-storage getters when the storage state is not MEDIA_MOUNTED, so
     * callers must check for -1 before treating the result as a size.
     */
    private static final int ERROR = -1;

    /**
     * 格式化单位
     */
    public static String formatFileSize(long size, boolean integer) {
        // Picks the unit by comparing against powers of 1024 and divides in double so fractions
        // survive: 1536 bytes gives 1.5, printed as "1.5K" with the decimal format or "2K" with
        // the integer one (DecimalFormat rounds half-even). Zero and negative sizes fail the first
        // test and land in the K branch, so 0 prints as "0K".
        DecimalFormat df = integer ? fileIntegerFormat : fileDecimalFormat;
        String fileSizeString;
        if (size < 1024 && size > 0) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) size / (1024 * 1024)) + "M";
        } else {
            // Covers everything from 1 GiB up, with no larger unit; 1024*1024*1024 still fits in
            // an int, so the divisor does not overflow.
            fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        return fileSizeString;
    }

    /**
     * Pattern "#0" prints no fraction but always at least one integer digit, so values under one
     * unit print as "0" rather than nothing.
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    /**
     * Pattern "#0.#" keeps at most one fractional digit and drops it when it is zero: 2.0 prints
     * "2" and 2.25 prints "2.2" under half-even rounding.
     */
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    /**
     * get ram size
     *
     * @return bytes
     */
    public static long getTotalMemorySize(Context mContext) {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // Only the first line is read, and its digits are taken as kB.
            firstLine = br.readLine();
            int begin = firstLine.indexOf("MemTotal:");
            firstLine = firstLine.substring(begin);
            br.close();
            // Removes every run of non-digits, so "MemTotal:    3884716 kB" becomes "3884716".
            String totalRamString = firstLine.replaceAll("\\D+", "");
            totalRam = Integer.parseInt(totalRamString);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields 0, not -1 as the external-storage getters return.
            return 0;
        }
        // Converts kB to bytes; the 1024L literal forces long arithmetic, so 3884716 kB gives
        // 3977949184 instead of overflowing an int.
        return totalRam * 1024L;
    }


    public static long getAvailableMemory(Context mContext) {
        ActivityManager am = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is the system's currently available RAM in bytes as filled in by getMemoryInfo,
        // so it changes from call to call.
        return mi.availMem;
    }

    /**
     * @return bytes
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        // Block count times block size in long arithmetic: 1000000 blocks of 4096 bytes give
        // 4096000000.
        return totalBlocks * blockSize;
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Available blocks are those usable by apps, so this can be lower than the filesystem's
        // free block count.
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false, which
        // makes both external getters return ERROR.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    public static long getTotalExternalMemorySize() {
        Log.d("TEST", "getTotalExternalMemorySize");
        // Logs each step and the computed byte count under tag TEST.
        if (externalMemoryAvailable()) {
            Log.d("TEST", "externalMemoryAvailable");
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            Log.d("TEST", "totalBlocks*blockSize:" + totalBlocks * blockSize);
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    public static String getRunMemoryForUnit(long product_DDR) {
        // Integer-divides by 1048576 before the cast, so the value is whole MiB with the fraction
        // dropped: 3977949184 bytes gives 3793.0.
        Double runMemorySizeForUnit = (double) (product_DDR / 1048576);
        SolvatroLog.e("Setting", "runMemorySizeForUnit=" + runMemorySizeForUnit);
        // Bands are 1024 MiB wide, each labelled with its upper bound in GiB: 3793 falls in [3072,
        // 4096) and returns "4". Anything from 8192 MiB up returns ">8", and so does a value under
        // 1 MiB, including zero, since it fails every > 0 test.
        if (runMemorySizeForUnit > 0 && runMemorySizeForUnit < 1024) {
            return "1";
        } else if (runMemorySizeForUnit >= 1024 && runMemorySizeForUnit < 2048) {
            return "2";
        } else if (runMemorySizeForUnit >= 2048 && runMemorySizeForUnit < 3072) {
            return "3";
        } else if (runMemorySizeForUnit >= 3072 && runMemorySizeForUnit < 4096) {
            return "4";
        } else if (runMemorySizeForUnit >= 4096 && runMemorySizeForUnit < 5120) {
            return "5";
        } else if (runMemorySizeForUnit >= 5120 && runMemorySizeForUnit < 6144) {
            return "6";
        } else if (runMemorySizeForUnit >= 6144 && runMemorySizeForUnit < 7168) {
            return "7";
        } else if (runMemorySizeForUnit >= 7168 && runMemorySizeForUnit < 8192) {
            return "8";
        } else {
            return ">8";
        }
    }

    public static int getDDRFor512MUnit(long product_DDR) {
        Double runMemorySizeForUnit = (double) (product_DDR / 1048576);
        SolvatroLog.e("Setting", "runMemorySizeForUnit=" + runMemorySizeForUnit);
        // Returns a count of 512 MiB units for the band: exactly 512 matches this <= test and
        // returns 1, and 3793 returns 8. The last two branches both give 16, so anything from 7168
        // MiB up returns 16, and so does zero.
        if (runMemorySizeForUnit > 0 && runMemorySizeForUnit <= 512) {
            return 1;
        } else if (runMemorySizeForUnit >= 512 && runMemorySizeForUnit < 1024) {
            return 2;
        } else if (runMemorySizeForUnit >= 1024 && runMemorySizeForUnit < 2048) {
            return 4;
        } else if (runMemorySizeForUnit >= 2048 && runMemorySizeForUnit < 3072) {
            return 6;
        } else if (runMemorySizeForUnit >= 3072 && runMemorySizeForUnit < 4096) {
            return 8;
        } else if (runMemorySizeForUnit >= 4096 && runMemorySizeForUnit < 512 * 10) {
            return 10;
        } else if (runMemorySizeForUnit >= 512 * 10 && runMemorySizeForUnit < 512 * 12) {
            return 12;
        } else if (runMemorySizeForUnit >= 512 * 12 && runMemorySizeForUnit < 512 * 14) {
            return 14;
        } else if (runMemorySizeForUnit >= 512 * 14 && runMemorySizeForUnit < 8192) {
            return 16;
        } else {
            return 16;
        }
    }



    public static String getRunMemoryForUnit_focusdoubleshow(long product_DDR) {
        Double runMemorySizeForUnit = (double) (product_DDR / 1048576);
        SolvatroLog.e("Setting", "runMemorySizeForUnit=" + runMemorySizeForUnit);
        // Uses the same 1 GiB bands as getRunMemoryForUnit, but each label is doubled and the
        // bands stop at 4096 MiB: 3793 gives "8", and 4096 or more gives ">8".
        if (runMemorySizeForUnit > 0 && runMemorySizeForUnit < 1024) {
            return "2";
        } else if (runMemorySizeForUnit >= 1024 && runMemorySizeForUnit < 2048) {
            return "4";
        } else if (runMemorySizeForUnit >= 2048 && runMemorySizeForUnit < 3072) {
            return "6";
        } else if (runMemorySizeForUnit >= 3072 && runMemorySizeForUnit < 4096) {
            return "8";
        } else {
            return ">8";
        }
    }

    public static String getRomMemoryForUnit(long product_ROM) {
        Double rOMSizeForUnit = (double) (product_ROM / 1048576);
        // Each band is twice as wide as the one before and is labelled with its upper bound in
        // GiB: 30000 MiB lies in [16384, 32768) and gives "32". Values of 131072 MiB and up, and
        // values under 1 MiB, give ">128".
        if (rOMSizeForUnit > 0 && rOMSizeForUnit < 1024) {
            return "1";
        } else if (rOMSizeForUnit >= 1024 && rOMSizeForUnit < 2048) {
            return "2";
        } else if (rOMSizeForUnit >= 2048 && rOMSizeForUnit < 4096) {
            return "4";
        } else if (rOMSizeForUnit >= 4096 && rOMSizeForUnit < 8192) {
            return "8";
        } else if (rOMSizeForUnit >= 8192 && rOMSizeForUnit < 16384) {
            return "16";
        } else if (rOMSizeForUnit >= 16384 && rOMSizeForUnit < 32768) {
            return "32";
        } else if (rOMSizeForUnit >= 32768 && rOMSizeForUnit < 65536) {
            return "64";
        } else if (rOMSizeForUnit >= 65536 && rOMSizeForUnit < 131072) {
            return "128";
        } else {
            return ">128";
        }

    }


    // 获取存储容量，以1G为单位
    public static int getEMMCMemoryFor1G(long product_ROM) {
        Double rOMSizeForUnit = (double) (product_ROM / 1048576);
        // Uses the same doubling bands as getRomMemoryForUnit but returns ints and caps 131072 MiB
        // and above at 128. Only a value under 1 MiB, including zero or negative input, reaches
        // the final else and returns 0.
        if (rOMSizeForUnit > 0 && rOMSizeForUnit < 1024) {
            return 1;
        } else if (rOMSizeForUnit >= 1024 && rOMSizeForUnit < 2048) {
            return 2;
        } else if (rOMSizeForUnit >= 2048 && rOMSizeForUnit < 4096) {
            return 4;
        } else if (rOMSizeForUnit >= 4096 && rOMSizeForUnit < 8192) {
            return 8;
        } else if (rOMSizeForUnit >= 8192 && rOMSizeForUnit < 16384) {
            return 16;
        } else if (rOMSizeForUnit >= 16384 && rOMSizeForUnit < 32768) {
            return 32;
        } else if (rOMSizeForUnit >= 32768 && rOMSizeForUnit < 65536) {
            return 64;
        } else if (rOMSizeForUnit >= 65536 && rOMSizeForUnit < 131072) {
            return 128;
        } else if (rOMSizeForUnit >= 131072) {
            return 128;
        } else {
            return 0;
        }

    }
}
