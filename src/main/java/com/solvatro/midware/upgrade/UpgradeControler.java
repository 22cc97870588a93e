/*
 * Decodes byte frames passed to dealWithA8Msg and records upgrade progress in public static flags
 * that other code polls. currentType picks the protocol branch that reads a frame. Types 2 and 5
 * share one status table, 6 and 3 each have their own, and 4, 7 and 8 pass frames to separate
 * parser singletons. Frames starting 0x00 followed by a type byte set currentType, so a
 * type-announcing frame must arrive before that type's status frames are read. Failures are
 * broadcast as an upgrade intent with result 3 and a text message, and two fixed frames also raise
 * timed toasts.
 */
package com.solvatro.midware.upgrade;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class UpgradeControler {
    /**
     * Log tags: SIMPLE_TAG for the type 2/5 branch, HIWORLD_TAG for the type 6 branch.
     */
    private final String SIMPLE_TAG = "simple";
    private final String HIWORLD_TAG = "hiworld";
    /**
     * Set when a type 2/5 frame reports completion; this class never clears it, so a poller has to
     * reset it between runs.
     */
    public static boolean completeCanUpdate = false;
    public static boolean simple_update_fail = false;

    /**
     * Set together with switchTocanUpdate when a type 2/5 frame asks for the next data frame.
     */
    public static boolean reqCanUpdate = false;
    public static boolean switchTocanUpdate = false;
    public static boolean reportMCUUpdate = false;
    /**
     * Protocol selector for dealWithA8Msg. It is written from buf[1] of announce frames (0, 2, 3,
     * 4 or 5) and compared against 2 to 8.
     */
    public static int currentType = 0;

    public static boolean xinbus_update_complete = false;
    public static boolean xinbus_update_ing = false;
    public static boolean xinbus_update_fail = false;
    public static boolean xinbus_return_data = false;
    /**
     * Big-endian 16-bit index taken from buf[2] and buf[3] of a type 3 return-data frame.
     */
    public static int xinbus_return_index = 0;

    public static boolean hiworld_update_ready = false;
    public static boolean hiworld_update_first_time = false;
    public static boolean hiworld_update_first_time_err = false;
    public static boolean hiworld_update_next_time = false;
    /**
     * Counts type 6 next-packet acknowledgements; only incremented here, never reset.
     */
    public static int hiworld_update_next_index = 0;
    public static boolean hiworld_update_fail = false;
    public static boolean hiworld_update_success = false;

    private static UpgradeControler upgradeControler = null;

    /**
     * Lazy singleton with double-checked locking on the class object, so concurrent first calls
     * create a single instance.
     */
    public static UpgradeControler getInstance() {
        if (upgradeControler == null) {
            synchronized (UpgradeControler.class) {
                if (upgradeControler == null) {
                    upgradeControler = new UpgradeControler();
                }
            }
        }
        return upgradeControler;
    }

    /**
     * Keeps a toast on screen for about cnt milliseconds. A repeating timer calls show at once and
     * then every 1000 ms, and a second one-shot timer cancels both the toast and the repeating
     * timer after cnt ms. Every call starts two Timer threads.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 1000);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }


    /**
     * Only a frame beginning 0x02 0x01 acts here. It broadcasts the start-record action and keeps
     * a toast visible for 5000 ms. buf must hold at least two bytes.
     */
    private void isReadyToReadInnerCanData(Context context, byte[] buf) {

        if (buf[0] == 0x02 && buf[1] == 0x01) {
            Intent intent = new Intent();
            intent.setAction("com.solvatro.action.startRecordInnerCanData");
            context.sendBroadcast(intent);

            Toast mToast = Toast.makeText(context, "Flash erase completed，Please start operation..", Toast.LENGTH_LONG);
            showMyToast(mToast, 5 * 1000);
        }
    }

    /**
     * Only a frame beginning 0x02 0x00 acts here, showing the transfer warning for 5000 ms without
     * any broadcast.
     */
    private void endInnerCanData(Context context, byte[] buf) {

        if (buf[0] == 0x02 && buf[1] == 0x00) {
            Toast mToast = Toast.makeText(context, "Ready to tranfer datas..Don't pull out storage device or power off", Toast.LENGTH_LONG);
            showMyToast(mToast, 5 * 1000);
        }
    }

    /**
     * Entry point for each received frame; a null buf is ignored. The else-if branches are tested
     * in order and only the first match runs. For example, 0x00 0x00 with currentType 4 sends
     * handler message 2 and never reaches the reset branch at the end. Frames need at least two
     * bytes, three for the 0xE1 and 0xE2 branches and four for 0xE4.
     */
    public void dealWithA8Msg(Context context, byte[] buf) {
        String updateInfor = "";
        if (buf != null) {
            // The (byte) casts matter because 0xE1 as an int is 225, while a signed byte holding
            // that pattern is -31, so an uncast comparison would never match.
            if (buf[0] == 0x01 && buf[1] == (byte) 0xE1 &&
                    (currentType == 2 || currentType == 5)) {
                // Status is in buf[2]; values without a case change nothing.
                switch (buf[2]) {
                    case (byte) 0x81:
                        reqCanUpdate = true;
                        switchTocanUpdate = true;
                        Log.d(SIMPLE_TAG, "请求数据下发（请求主机下发下一帧数据）");
                        break;
                    case 0x00:
                        switchTocanUpdate = true;
                        Log.d(SIMPLE_TAG, "准备");
                        break;
                    case 0x0A:
                        completeCanUpdate = true;
                        // Completion clears switchTocanUpdate, which the 0x81 and 0x00 statuses
                        // set.
                        switchTocanUpdate = false;
                        Log.d(SIMPLE_TAG, "下载完成");
                        break;
                    // Each failure status broadcasts its text through sendUpdateInfo and sets
                    // simple_update_fail, which that helper also sets.
                    case 0x0B:
                        updateInfor = "固定码不正确";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "固定码不正确");
                        break;
                    case 0x0C:
                        updateInfor = "CRC错误";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "CRC错误");
                        break;
                    case 0x03:
                        updateInfor = "烧录出错 终止烧录";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "烧录出错 终止烧录");
                        break;
                    case 0x0D:
                        updateInfor = "口令出错";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "口令出错");
                        break;
                    case 0x0E:
                        updateInfor = "解码板处于 IAP 待机状态";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "解码板处于 IAP 待机状态");
                        break;
                    case 0x0F:
                        updateInfor = "私钥错误";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "私钥错误");
                        break;
                    case 0x02:
                        updateInfor = "代码超出解码板容量";
                        sendUpdateInfo(context, updateInfor);
                        simple_update_fail = true;
                        Log.d(SIMPLE_TAG, "代码超出解码板容量");
                        break;
                }
            } else if ((buf[0] == 0x00 || buf[0] == 0x01) && currentType == 6) {
                switch (buf[1]) {
                    case 0x42:
                        hiworld_update_first_time = true;
                        Log.d(HIWORLD_TAG, "开始发送数据包 成功");
                        break;
                    case 0x53:
                        hiworld_update_next_time = true;
                        // next_time is set on each acknowledgement while the index counts them,
                        // e.g. three 0x53 frames leave the index at 3.
                        hiworld_update_next_index++;
                        Log.d(HIWORLD_TAG, "发送下一个升级数据包 成功");
                        break;
                    // This failure sets hiworld_update_first_time_err, while status 0x00 below
                    // sets hiworld_update_fail.
                    case 0x52:
                        updateInfor = "升级失败";
                        sendUpdateInfo(context, updateInfor);
                        hiworld_update_first_time_err = true;
                        Log.d(HIWORLD_TAG, "开始发送数据包 失败 升级出错必须重新烧录");
                        break;
                    case 0x45:
                        hiworld_update_success = true;
                        Log.d(HIWORLD_TAG, "结束升级");
                        break;
                    case 0x06:
                        hiworld_update_ready = true;
                        Log.d(HIWORLD_TAG, "进入升级模式 成功");
                        break;
                    case 0x00:
                        Log.d(HIWORLD_TAG, "升级失败");
                        updateInfor = "升级失败";
                        sendUpdateInfo(context, updateInfor);
                        hiworld_update_fail = true;
                        break;
                }
            } else if (buf[0] == 0x01 && buf[1] == (byte) 0xE2 && currentType == 3) {
                switch (buf[2]) {
                    case 0x00:
                        updateInfor = "升级文件错误，不能升级";
                        // Builds the same broadcast as sendUpdateInfo inline, so only
                        // xinbus_update_fail is set and simple_update_fail stays as it was.
                        Intent intent = new Intent();
                        intent.setAction("com.solvatro.intent.action.upgrade");
                        intent.putExtra("result", 3);
                        intent.putExtra("updateInfor", updateInfor);
                        context.sendBroadcast(intent);
                        xinbus_update_fail = true;
                        break;
                    case 0x01:
                        xinbus_update_ing = true;
                        break;
                    case 0x02:
                        xinbus_update_complete = true;
                        break;
                }
            } else if (buf[0] == 0x01 && buf[1] == (byte) 0xE4 && currentType == 3) {
                xinbus_return_data = true;
                // Masking with 0xff keeps bytes above 0x7F positive. Example: buf[2]=0x01 and
                // buf[3]=0x2C give 1*256+44 = 300.
                xinbus_return_index = (buf[2] & 0xff) * 256 + (buf[3] & 0xff);
            } else if (buf[0] == 0x00 && (buf[1] == 0x02 || buf[1] == 0x03 || buf[1] == 0x05)) {
                reportMCUUpdate = true;
                currentType = buf[1];
            } else if (buf[0] == 0x00 && buf[1] == 0x04) {
                // Announcing type 4 also sends message 1 to the CanbusUpdateRaise handler.
                currentType = buf[1];
                CanbusUpdateRaise.getInstance().mHandler.sendEmptyMessage(1);
            } else if (buf[0] == 0x00 && buf[1] == 0x00 && currentType == 4) {
                CanbusUpdateRaise.getInstance().mHandler.sendEmptyMessage(2);
            } else if (currentType == 4) {
                CanbusUpdateRaise.getInstance().parseprotocol(buf);
            } else if (currentType == 7) {
                CanbusUpdatePL1Jeep.getInstance().parseprotocol(buf);
            } else if (currentType == 8) {
                CanbusUpdateBinary.getInstance().parseprotocol(buf);
            } else if (buf[0] == 0x00 && buf[1] == 0x00) {
                // buf[1] is 0 here, so this sets currentType back to 0.
                currentType = buf[1];
            }
            // Both inner-CAN checks run after every non-null frame, whichever branch matched.
            isReadyToReadInnerCanData(context, buf);
            endInnerCanData(context, buf);
        }
    }


    /**
     * Broadcasts the upgrade action with result 3 and the given text, and sets simple_update_fail
     * whichever protocol branch called it.
     */
    private void sendUpdateInfo(Context context, String updateInfor) {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.upgrade");
        intent.putExtra("result", 3);
        intent.putExtra("updateInfor", updateInfor);
        context.sendBroadcast(intent);
        simple_update_fail = true;
    }


}
