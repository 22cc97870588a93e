/*
 * Writes text to one attribute file of a fixed sysfs input device; passing TSWR targets
 * ".../input777777/tswr". Each call opens, writes and closes, and close flushes the text. Errors
 * are printed and dropped.
 */
package com.solvatro.midware.OriginalScreen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class OriginalTouchScreenUtil {
    private static final String input777777D = "/sys/devices/virtual/input/input777777/";
    public static final String TSWR = "tswr";

    public static void WriteTsDev(String field, String text) {
        try {
            FileWriter mFileWriter = new FileWriter(new File(input777777D + field));
            BufferedWriter mBufferedWriter = new BufferedWriter(mFileWriter);
            mBufferedWriter.write(text);
            mBufferedWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
