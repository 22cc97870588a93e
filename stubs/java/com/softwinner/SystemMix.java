package com.softwinner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the platform vendor's SystemMix (privileged file operations and power calls).
 * cp, mkdir and delete do the file work on this machine; sleep, wakeup and bhd_sync only log;
 * the bhd_* device calls that the code reaches by reflection have no device here and return -1.
 */
public class SystemMix {
    private static final String TAG = "SystemMix";

    private static void log(String msg) {
        System.out.println(TAG + ": " + msg);
    }

    public static boolean cp(String src, String dst) {
        try {
            File to = new File(dst);
            File dir = to.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            log("cp " + src + " " + dst + ": " + e);
            return false;
        }
    }

    public static boolean mkdir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static void sleep() {
        log("sleep");
    }

    public static void wakeup() {
        log("wakeup");
    }

    public static void bhd_sync() {
        log("sync");
    }

    public static int bhd_ReadCameraType(byte[] buffer, int len) {
        log("bhd_ReadCameraType: no device");
        return -1;
    }

    public static int bhd_WriteCameraType(byte[] buffer, int len) {
        log("bhd_WriteCameraType: no device");
        return -1;
    }

    public static int bhd_ResetAudio() {
        log("bhd_ResetAudio: no device");
        return -1;
    }

    public static int bhd_ResetCamera() {
        log("bhd_ResetCamera: no device");
        return -1;
    }

    public static int bhd_compress(String src, String dst) {
        log("bhd_compress " + src + " " + dst + ": not available");
        return -1;
    }

    public static int bhd_decompress(String src, String dst) {
        log("bhd_decompress " + src + " " + dst + ": not available");
        return -1;
    }

    public static int bhd_pwrite(String path, long offset) {
        log("bhd_pwrite " + path + " @" + offset + ": no device");
        return -1;
    }

    public static int bhd_pread(String path, long offset) {
        log("bhd_pread " + path + " @" + offset + ": no device");
        return -1;
    }

    public static int bhd_set_rkogo(String path) {
        log("bhd_set_rkogo " + path + ": no device");
        return -1;
    }
}
