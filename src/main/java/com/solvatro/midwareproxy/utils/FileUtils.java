package com.solvatro.midwareproxy.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the small config files (bhd.cfg, bhd_params.cfg) that are then copied to the bootloader
 * partition: the file dir/name is created or replaced with the given content.
 */
public class FileUtils {

    public static void write(String dir, String name, String content) throws IOException {
        write(dir, name, content.getBytes(StandardCharsets.UTF_8));
    }

    public static void write(String dir, String name, byte value) throws IOException {
        write(dir, name, new byte[]{value});
    }

    private static void write(String dir, String name, byte[] data) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(folder, name), false);
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
    }
}
