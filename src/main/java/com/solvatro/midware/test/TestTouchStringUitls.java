package com.solvatro.midware.test;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The text of the touch debug overlay (DebugViewForTouch, refreshed every second): the screen
 * size and what the touch panel's input device reports (its range and threshold/temperature),
 * "-" for what can't be read.
 */
public class TestTouchStringUitls {
    static final String TOUCH_INPUT_PATH = "/sys/devices/virtual/input/input666666/";

    public static String makeString(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String allstr = "";
        allstr += "screen: " + dm.widthPixels + "x" + dm.heightPixels + " " + dm.densityDpi + "dpi\n";
        allstr += "range: " + readLine(TOUCH_INPUT_PATH + "range") + "\n";
        allstr += "thr_temp: " + readLine(TOUCH_INPUT_PATH + "thr_temp") + "\n";
        return allstr;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(path)))) {
            String line = reader.readLine();
            return line == null ? "-" : line.trim();
        } catch (Exception e) {
            return "-";
        }
    }
}
