/*
 * Reads a whole asset file into a String, decoded with the charset named by code. The buffer is
 * sized from available() and filled by one read. Any exception is printed and the empty starting
 * result is returned.
 */
package com.solvatro.voicecontrol;

import android.content.Context;

import java.io.InputStream;

public class FucUtil {
    //读取asset目录下文件。
    public static String readFile(Context mContext, String file, String code) {
        int len;
        byte[] buf;
        String result = "";
        try {
            InputStream in = mContext.getAssets().open(file);
            len = in.available();
            buf = new byte[len];
            in.read(buf, 0, len);
            result = new String(buf, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
