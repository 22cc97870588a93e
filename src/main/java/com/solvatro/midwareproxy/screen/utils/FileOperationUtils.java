/*
 * Compares two files byte by byte after checking that their lengths match.
 */
package com.solvatro.midwareproxy.screen.utils;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOperationUtils {
    static String TAG = FileOperationUtils.class.getSimpleName();
    /**
     * 对比两个文件 ，看内容是不是一样
     */
    public static boolean isSameFile(String path1, String path2) {
        // Stays false on differing lengths, a missing file, a read error or a first mismatch. Only
        // a full pass with every byte equal sets it to true.
        boolean isSameFile = false;
        FileInputStream fis1 = null;
        FileInputStream fis2 = null;
        try {
            fis1 = new FileInputStream(path1);
            fis2 = new FileInputStream(path2);
            // available() supplies each length and the buffer size. Two empty files give 0 and 0,
            // skip the loop and count as the same.
            int length1 = fis1.available();
            int length2 = fis2.available();
            if (length1 == length2) {
                byte[] data1 = new byte[length1];
                byte[] data2 = new byte[length2];
                // Each file is read into its buffer with a single read call before the bytes are
                // compared.
                fis1.read(data1);
                fis2.read(data2);
                for (int i = 0; i < length1; i++) {
                    if (data1[i] != data2[i]) {
                        SolvatroLog.d(TAG, "isSameFile 文件内容不一样");
                        return isSameFile;
                    }
                }
                SolvatroLog.d(TAG, "isSameFile 两个文件完全相同");
                isSameFile = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened above, and a failed close turns the result
            // back to false.
            if (fis1 != null) {
                try {
                    fis1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isSameFile = false;
                }
            }
            if (fis2 != null) {
                try {
                    fis2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isSameFile = false;
                }
            }
        }
        return isSameFile;
    }
}
