/*
 * Decodes byte packets from the vehicle's factory screen. Touch packets (byte 3 = 0xB2) become
 * calibrated screen points that are written to a sysfs touch node. Key packets launch activities,
 * request an audio source or inject media keys. HandleOrinal is the single entry point and
 * branches on bytes 3 to 7. HandlerScreen scales and offsets touch coordinates, flips them on a
 * rotated display and hands each point to startThread, which formats it with touchmsgToString and
 * writes it. The shared singleton keeps calibration, the previous touch action and first-touch
 * state across packets.
 */
package com.solvatro.midware.OriginalScreen;

import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.solvatro.midware.OriginalScreen.bean.TouchPoint;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DispatchProtocal {

    ExecutorService cachedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private static DispatchProtocal mDispatchProtocal;

    /**
     * Multipliers applied to raw touch coordinates (1.0 means no scaling); HandlerScreen
     * overwrites them from system settings on every touch packet.
     */
    private float ratio_x = 1.0f;
    private float ratio_y = 1.0f;
    private float last_x;
    /**
     * Pixel offset added to X after scaling; originalxy_y does the same for Y.
     */
    private int originalxy_x = 0;
    private float x;
    private float last_y;
    private int originalxy_y = 0;
    private float y;
    /**
     * Is 1 after a press packet and 0 after any other handled touch packet; HandlerScreen uses it
     * to tell a lift that ends a press from other touch packets.
     */
    private int preAction;
    private static final String ORIGINAL_SCREEN_START_COMPELET = "ORIGINAL_SCREEN_START_COMPELET";
    /**
     * Static, so within one process the first-touch check reads preferences only until the
     * learning screen has been launched once.
     */
    private static boolean mIsOriginalScreenHaveLearn = false;
    private Instrumentation inst;

    public DispatchProtocal() {
        InitOriginalScreen();
    }

    /**
     * Loads stored calibration only when the factory-screen feature flag is set. Ratios are stored
     * as thousandths, so a stored 1250 gives 1.25f. A stored 0 (unset) falls back to 1.0 so
     * coordinates are not collapsed to zero. Any exception is printed and leaves the defaults in
     * place.
     */
    private void InitOriginalScreen() {

        try {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())) {

                ratio_x = DefaultSharedUtil.getInt("ratio x") * 0.001f;
                if (ratio_x == 0f) {
                    ratio_x = 1.0f;
                }
                ratio_y = DefaultSharedUtil.getInt("ratio y") * 0.001f;
                Log.i("LBY InitOriginalScreen", "SHARE_KEY ratio_x=" + DefaultSharedUtil.getInt("ratio x"));
                Log.i("LBY InitOriginalScreen", "SHARE_KEY ratio_y=" + DefaultSharedUtil.getInt("ratio y"));
                if (ratio_y == 0f) {
                    ratio_y = 1.0f;
                }
                originalxy_x = DefaultSharedUtil.getInt("originalxy x");
                originalxy_y = DefaultSharedUtil.getInt("originalxy y");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The class lock makes concurrent first callers share one instance rather than each building
     * its own.
     */
    public static DispatchProtocal getInstance() {
        synchronized (DispatchProtocal.class) {
            if (mDispatchProtocal == null) {
                mDispatchProtocal = new DispatchProtocal();
            }
            return mDispatchProtocal;
        }
    }

    /**
     * Packets need at least 4 bytes or indexing throws to the caller. The 167/86/7 checks need 7
     * bytes, the 0xC5 branch needs 8, and touch needs 9, although HandlerScreen catches its own
     * short-array failure. Branches are tested in order and the first match wins.
     */
    public void HandleOrinal(byte[] command) {
        SolvatroLog.i("11233", "HandleOrinal|get :" + FgeString.bytes2HexString(command, command.length));
        // Unsigned copy of the packet, for example byte -59 becomes 197 (0xC5); only addrs[5] is
        // read, in the last branch.
        int[] addrs = new int[command.length];//将取得的响应包中的负数转化为正数
        for (int i = 0; i < command.length; i++) {
            if ((command[i] & 0x80) == 0) {
                addrs[i] = command[i];
            } else {
                addrs[i] = command[i] & 0xff;
            }
        }
        // The (byte) casts turn 178 into the signed value -78 so it can match a Java byte; the
        // other literal comparisons rely on the same cast.
        if (command[3] == (byte) 178) {//触摸 0xB2
            HandlerScreen(command);
            // The preference is set to 1 before the activity starts, so the learning screen opens
            // once per install even across restarts, and the static flag stops later rereads.
            if (!mIsOriginalScreenHaveLearn) {
                Log.i("xxxxx", "xxxxxxx----");
                int status = getIntValue(RunService.getGlobalContext(), ORIGINAL_SCREEN_START_COMPELET);
                if (status == 0) {
                    Log.i("xxxxx", "xxxxxxx----00000");
                    setIntValue(RunService.getGlobalContext(), ORIGINAL_SCREEN_START_COMPELET, 1);
                    startOriginalTsLearn();
                    mIsOriginalScreenHaveLearn = true;
                }
            }
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 8) {//原厂home键
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Started from the service's context, so it needs a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            RunService.getGlobalContext().startActivity(intent);

        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 9) {//原厂setting　对应（电器设定）（DISPLAY）
            // Byte 6 of a 167/86/7 packet picks the function; the branches for 9, 12, 14, 1, 2, 3
            // and 4 each start one fixed activity in a new task.
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.SettingsActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 12) {//原厂内置音源
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.AuxActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 14) {//原厂静音功能
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.MuteActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 1) {//原厂am 调频段切换
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.AmActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 2) {// 原厂FM段切换
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.FmActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 3) {//原厂cd切换
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.externalActivity.CDActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 4) {//原厂电话
            Intent apppack = new Intent();
            apppack.setComponent(new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.hfp.HfpMainActivity"));
            apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RunService.getGlobalContext().startActivity(apppack);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 5) {//原厂音乐
            // Music, video and navigation (byte 6 = 5, 6, 7) switch the front-seat audio source
            // instead of opening an activity.
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 6) {//原厂视频
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.VIDEO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        } else if (command[3] == (byte) 141) {//方控
            SolvatroLog.i("11233", "HandleOrinal|get|8DDDDD");
            if (command[5] == (byte) 20) {
                SolvatroLog.i("11233", "HandleOrinal|get|8DDDDD NEXT");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_MEDIA_NEXT);
                    }
                }).start();
            }
            if (command[5] == (byte) 21) {
                SolvatroLog.i("11233", "HandleOrinal|get|8DDDDD PREV");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    }
                }).start();
            }
        } else if (command[3] == (byte) 167
                && command[4] == (byte) 86
                && command[5] == (byte) 7
                && command[6] == (byte) 7) {//原厂导航
            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
        } else if ((command[3] == (byte) 167) && (command[4] == (byte) 86) && (addrs[5] == 0xc5) && (command[6] == (byte) 1)
                && (command[7] == (byte) 1)) {// 长按原厂设定标准偏移
            startOriginalTsLearn();
        }
    }

    /**
     * Opens the touch-calibration activity of the settings package in a new task, so it can be
     * started from a non-activity context.
     */
    private void startOriginalTsLearn() {
        Intent apppack = new Intent(Intent.ACTION_MAIN);
        apppack.setClassName("com.android.settings", "com.android.settings.solvatro.OriginalSetting.BodaOriginalTouchLearning");
        apppack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RunService.getGlobalContext().startActivity(apppack);
    }

    /**
     * commit writes synchronously, so the first-touch flag is stored before the learning activity
     * is started. Mode 0x00 is MODE_PRIVATE.
     */
    private void setIntValue(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("isOriginalScreenFirstLoad", 0x00);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A key that was never written reads as 0, which HandleOrinal takes to mean learning has not
     * yet been launched.
     */
    private int getIntValue(Context context, String key) {
        SharedPreferences read = context.getSharedPreferences("isOriginalScreenFirstLoad", 0x00);
        return read.getInt(key, 0x00);
    }

    /**
     * True only when the device info string contains the fixed model id; that makes HandlerScreen
     * mirror touch points.
     */
    private boolean isDisplayRotate180() {
        if (Util.getDeviceInfo().contains("WY1C0102")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calibration is reread from Settings.System on each packet, so values saved by the learning
     * screen apply from the next touch; missing values default to ratio 1.0 and offset 0. Bytes
     * 5-6 hold X and bytes 7-8 hold Y, high byte first. For X bytes 0x01,0x2C with ratio 1.25 and
     * offset 10, X is 300 and x is 385.0; on a rotated 1024-wide display x becomes 639.0. Any
     * exception, such as a short packet, drops the packet without changing preAction.
     */
    private void HandlerScreen(byte[] command) {
        int ScreenX_H;
        int ScreenX_L;
        int ScreenX;
        int ScreenY_H;
        int ScreenY_L;
        int ScreenY;
        try {
            if (inst == null) inst = new Instrumentation();
            //正常的分辨率
            ScreenX_H = command[5];
            ScreenX_L = command[6];
            ScreenY_H = command[7];
            ScreenY_L = command[8];
            ratio_x = android.provider.Settings.System.getFloat(RunService.getGlobalContext().getContentResolver(), "ratio_x", 1.0f);
            ratio_y = android.provider.Settings.System.getFloat(RunService.getGlobalContext().getContentResolver(), "ratio_y", 1.0f);
            originalxy_x = android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "originalxy_x", 0);
            originalxy_y = android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "originalxy_y", 0);
            Log.i("LBY HandlerScreen", "ratio_x=" + ratio_x);
            Log.i("LBY HandlerScreen", "ratio_x=" + ratio_y);
            Log.i("LBY HandlerScreen", "originalxy_x=" + originalxy_x);
            Log.i("LBY HandlerScreen", "originalxy_y=" + originalxy_y);

            // & 0xff undoes sign extension: byte 0x9C is -100 as an int but 156 after masking, so
            // bytes 0x01,0x9C give 256 + 156 = 412.
            ScreenX = ((ScreenX_H & 0xff) * 256 + (ScreenX_L & 0xff));
            x = (float) (ScreenX * ratio_x + originalxy_x);
            ScreenY = (((ScreenY_H & 0xff) * 256 + (ScreenY_L & 0xff)));
            y = (float) (ScreenY * ratio_y + originalxy_y);

            WindowManager wm = (WindowManager) RunService.getGlobalContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            int deviceWidth = wm.getDefaultDisplay().getWidth();
            int deviceHeight = wm.getDefaultDisplay().getHeight();
            Log.i("LBY HandlerScreen", "deviceWidth=" + deviceWidth);
            Log.i("LBY HandlerScreen", "deviceHeight=" + deviceHeight);
            Log.i("LBY HandlerScreen", "x=" + x);
            Log.i("LBY HandlerScreen", "y=" + y);
            // Rotation mirrors both axes around the display size, after scaling and offset are
            // applied.
            if (isDisplayRotate180()) {
                x = deviceWidth - x;
                y = deviceHeight - y;
            }

            // Byte 4 is the action. A press (0) writes two points at the same position, type 0
            // then type 1, and marks the press as active.
            if (command[4] == 0x0) { // 0x0：鼠标/手指触压
                startThread(0, x, y);
                startThread(1, x, y);
                preAction = 1;
            } else {
                // A lift right after a press sends an ordered broadcast with the raw, unscaled
                // coordinates, then writes a type 0 point. While a press is active, any byte-4
                // value other than 0 or 1 writes nothing and keeps the press active. Once no press
                // is active, every non-press packet writes a type 0 point.
                if (command[4] == 0x1 && preAction == 1) {// 0x1: Mouse / finger lift, 连贯操作
                    Intent intent = new Intent();
                    intent.setAction("xxert");
                    intent.putExtra("x", (float) ScreenX);
                    intent.putExtra("y", (float) ScreenY);
                    RunService.getGlobalContext().sendOrderedBroadcast(intent, null);

                    startThread(0, x, y);
                    preAction = 0;

                } else if (preAction != 1) {
                    startThread(0, x, y);
                    preAction = 0;
                }

            }
            last_x = x;
            last_y = y;
            Log.d("mww", "xxert end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first point written after construction is forced to type 1 whatever type was requested.
     * The flag clears only when a write actually happens.
     */
    boolean isFirst = true;

    /**
     * Runs on the caller's thread and is synchronized on the instance, so the first-touch
     * check-and-clear and the device write are never interleaved. When the factory-screen flag is
     * off, the point is dropped and isFirst stays set.
     */
    private void startThread(int type, float x, float y) {
        synchronized (this) {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())) {
                if (isFirst) {//保证第一次触摸的时候，类型为第一次触摸
                    OriginalTouchScreenUtil.WriteTsDev(OriginalTouchScreenUtil.TSWR, touchmsgToString(new TouchPoint(1, x, y)));
                    isFirst = false;
                } else {
                    OriginalTouchScreenUtil.WriteTsDev(OriginalTouchScreenUtil.TSWR, touchmsgToString(new TouchPoint(type, x, y)));
                }
            }
        }
    }

    /**
     * Builds "<type>,1,<point>" followed by eight ",0" fields; for type 0 the result is "0,1," +
     * the point's touch string + ",0,0,0,0,0,0,0,0".
     */
    private String touchmsgToString(TouchPoint point) {
        String result = point.getActionType() + ",1,";
        result = result + point.toTouchString() + ",0,0,0,0,0,0,0,0";
        Log.d("mww", "result= " + result);
        return result;
    }
}
