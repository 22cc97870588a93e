/*
 * Turns touches on a panoramic camera screen into CAN bus messages for many vehicle CAN types. The
 * shared instance's reportCanbusInfo passes each MotionEvent to one of two per-protocol handlers,
 * chosen by Util.isCanbusCmdPorting. It then passes the same event to report360NewCar and returns
 * that handler's result. Each handler reads the factory CAN type and some system settings, checks
 * whether the touch falls inside fixed rectangles, and sends through SettingManager or Util, often
 * with a beep. Most geometry depends on whether R.dimen.dp1024 resolves to at least 801 pixels,
 * which selects the 1024x600 layout over the 800x480 one.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.SettingManager;

/**
 * Holds the outer dispatcher and the shared hit-test and send helpers; the three inner handler
 * classes call those helpers through PanoramicRepCanbus.this.
 */
public class PanoramicRepCanbus {
    private static final int GA3 = 4;
    private static final int GA3S = 5;
    private static final int GA4 = 14;
    private static final int GA4_2018 = 0;
    private static final int GA4_HYBRID_2018 = 1;
    private static final int GA6 = 8;
    private static final int GAXL = 10;
    private static final int GE3_2018 = 2;
    private static final int GS3 = 12;
    private static final int GS4 = 9;
    private static final int GS4_2018 = 3;
    private static final int GS5 = 6;
    private static final int GS5_SUPER = 7;
    private static final int GS7 = 13;
    private static final int GS8 = 11;
    /**
     * Created when the class loads, so getInstance only builds a new object if code in this
     * package has set the field back to null.
     */
    static PanoramicRepCanbus mRadio = new PanoramicRepCanbus();
    /**
     * Handler for the porting protocol, created on the first event that reaches that branch and
     * then reused for every later event.
     */
    private report360CamNew reportNew = null;
    /**
     * Set to null in the constructor and created on first use in reportCanbusInfo; this handler
     * receives every event, whichever protocol branch ran before it.
     */
    private report360NewCar reportNewCar;
    /**
     * Handler for the non-porting protocol, created lazily like reportNew; both handlers can exist
     * at once if the porting setting changes at runtime.
     */
    private report360CamOld reportOld = null;

    /**
     * Names the five on-screen button rectangles that sndCamera360Key can test; the pixel bounds
     * for each are worked out in that method's switch.
     */
    enum CANBUS_CAMEREA_360_KEY {
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        RIGHT_BOTTOM_MID
    }

    /**
     * Public, so instances other than the shared one can be made; each such instance creates and
     * keeps its own lazily built handlers.
     */
    public PanoramicRepCanbus() {
        reportNewCar = null;
    }

    /**
     * Locks on the class object so two threads that find the field null cannot both replace it;
     * once set, every caller gets the same instance.
     */
    public static PanoramicRepCanbus getInstance() {
        PanoramicRepCanbus panoramicRepCanbus;
        synchronized (PanoramicRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new PanoramicRepCanbus();
            }
            panoramicRepCanbus = mRadio;
        }
        return panoramicRepCanbus;
    }

    /**
     * Sends one touch event to the CAN bus. It runs the protocol-specific handler first and
     * ignores its boolean, then runs report360NewCar and returns its answer. That answer is true
     * only when the CAN type from Util.getCantype matches none of the new-car cases, and false
     * when a case handled the event or an exception was caught.
     */
    public boolean reportCanbusInfo(MotionEvent event, Context context) throws RemoteException {
        // Checked on every event, not only once, so changing the porting setting switches handlers
        // without a restart.
        if (Util.isCanbusCmdPorting(context)) {
            if (this.reportNew == null) {
                Log.i("reportCanbusInfo", "");
                this.reportNew = new report360CamNew();
            }
            this.reportNew.reportCanbusInfo(event, context);
        } else {
            if (this.reportOld == null) {
                Log.i("reportCanbusInfo", "reportOld");
                this.reportOld = new report360CamOld();
            }
            this.reportOld.reportCanbusInfo(event, context);
        }
        // Read into a local first so the existing handler is used directly; only a null field
        // leads to creating a new one before delegating.
        report360NewCar report360newcar = this.reportNewCar;
        if (report360newcar == null) {
            this.reportNewCar = new report360NewCar();
            return this.reportNewCar.reportCanbusInfo(event, context);
        } else {
            return report360newcar.reportCanbusInfo(event, context);
        }
    }

    /**
     * Tells the 1024x600 layout from the 800x480 one by measuring R.dimen.dp1024 in pixels and
     * truncating it. For example, 800 px gives false and 1024 px gives true; the cut-off of 801
     * leaves anything above 800 on the HD side.
     */
    private boolean isHdDisp(Context context, MotionEvent event) {
        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
            return false;
        }
        return true;
    }

    /**
     * Variant that appends keyStatus as one extra trailing byte to the header before the hit test.
     */
    private void sndCamera360KeyAndKeyStatus(Context context, MotionEvent event, CANBUS_CAMEREA_360_KEY key, byte keyStatus, byte[] header) {
        sndCamera360Key(context, event, key, true, keyStatus, header);
    }

    /**
     * Variant that ignores keyStatus and sends the header unchanged when the touch hits the key.
     */
    private void sndCamera360KeyWithoutKeyStatus(Context context, MotionEvent event, CANBUS_CAMEREA_360_KEY key, byte keyStatus, byte[] header) {
        sndCamera360Key(context, event, key, false, keyStatus, header);
    }

    /**
     * Checks whether the touch lies inside the rectangle named by key and, on a hit, sends the
     * header through SettingManager and plays a beep. It does not look at the event action, so
     * callers filter press or lift themselves. Bounds are in raw pixels: on HD the corner buttons
     * are 260 by 140 inside 1024x600, on SD 220 by 120 inside 800x480. All comparisons are
     * inclusive.
     */
    private void sndCamera360Key(Context context, MotionEvent event, CANBUS_CAMEREA_360_KEY key, boolean isReportKeyStatus, byte keyStatus, byte[] header) {
        int maxHeight;
        int maxWidth;
        int btn_height;
        int offsetWidth;
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        // With key status on, the merged array replaces the header, so the status byte goes out as
        // the last byte of the frame.
        if (isReportKeyStatus) {
            header = Util.byteMerger(header, new byte[]{keyStatus});
        }
        if (!isHdDisp(context, event)) {
            maxHeight = 480;
            maxWidth = 800;
            btn_height = 120;
            offsetWidth = 220;
        } else {
            offsetWidth = 260;
            btn_height = 140;
            maxWidth = 1024;
            maxHeight = 600;
        }
        // left edge of the middle button in the bottom row
        int midButtonX = ((maxWidth * 3) / 4) - offsetWidth - 60;
        // A null header stops here before any hit test, so nothing is sent and no beep plays.
        if (header == null) {
            return;
        }
        // Any exception from SettingManager is swallowed here; if the report throws, the beep that
        // follows it is skipped as well.
        try {
            switch (key) {
                case LEFT_TOP:
                    // Top-left corner. On HD this means x from 0 to 260 and y from 0 to 140; on
                    // SD, x from 0 to 220 and y from 0 to 120.
                    if (touchX >= 0 && touchX <= offsetWidth && touchY >= 0 && touchY <= btn_height) {
                        SettingManager.getInstance().reportCanbusInfo(header);
                        SettingManager.getInstance().playBeep();
                        return;
                    }
                    return;
                case RIGHT_TOP:
                    // Written as a reject test: anything outside the top-right corner returns. On
                    // HD that corner is x 764..1024 and y 0..140; on SD it is x 580..800 and y
                    // 0..120.
                    if (touchX < maxWidth - offsetWidth || touchX > maxWidth || touchY < 0 || touchY > btn_height) {
                        return;
                    }
                    SettingManager.getInstance().reportCanbusInfo(header);
                    SettingManager.getInstance().playBeep();
                    return;
                case LEFT_BOTTOM:
                    // Bottom-left corner. On HD this means y from 460 to 600 (600 - 140); on SD, y
                    // from 360 to 480.
                    if (touchX >= 0 && touchX <= offsetWidth && touchY >= maxHeight - btn_height && touchY <= maxHeight) {
                        SettingManager.getInstance().reportCanbusInfo(header);
                        SettingManager.getInstance().playBeep();
                        return;
                    }
                    return;
                case RIGHT_BOTTOM:
                    // Bottom-right corner, using the same x span as RIGHT_TOP and the same y span
                    // as LEFT_BOTTOM; for example, HD gives x 764..1024 and y 460..600.
                    if (touchX < maxWidth - offsetWidth || touchX > maxWidth || touchY < maxHeight - btn_height || touchY > maxHeight) {
                        return;
                    }
                    SettingManager.getInstance().reportCanbusInfo(header);
                    SettingManager.getInstance().playBeep();
                    return;
                case RIGHT_BOTTOM_MID:
                    // The middle button has a fixed width of 220 on both layouts. On HD,
                    // midButtonX = 1024*3/4 - 260 - 60 = 448, so x runs 448..668. On SD it is 600
                    // - 220 - 60 = 320, so x runs 320..540. Neither range overlaps the corner
                    // buttons, so a single touch hits at most one bottom key.
                    if (touchX < midButtonX || touchX > midButtonX + 220 || touchY < maxHeight - btn_height || touchY > maxHeight) {
                        return;
                    }
                    SettingManager.getInstance().reportCanbusInfo(header);
                    SettingManager.getInstance().playBeep();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Scales the touch to a 0..disp grid and appends x, y and a press flag to the header. With
     * disp 255 on HD, touch (512, 300) becomes 512*255/1024 = 127 and 300*255/600 = 127. The
     * int-to-byte cast keeps the low 8 bits, so 128..255 travel as the same unsigned bit patterns.
     * A touch past the nominal width or height gives a value above disp, which the cast wraps.
     */
    private void sndCamera360Coord(Context context, MotionEvent event, int disp, byte[] header) {
        byte[] reportData;
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        if (!isHdDisp(context, event)) {
            touchX = (touchX * disp) / 800;
            touchY = (touchY * disp) / 480;
        } else {
            touchX = (touchX * disp) / 1024;
            touchY = (touchY * disp) / 600;
        }
        // ACTION_DOWN (0) appends flag 1 and ACTION_UP (1) appends flag 0; any other action, such
        // as a move, sends the header alone with no coordinates.
        if (event.getAction() == 0) {
            reportData = Util.byteMerger(header, new byte[]{(byte) touchX, (byte) touchY, 1});
        } else if (event.getAction() == 1) {
            reportData = Util.byteMerger(header, new byte[]{(byte) touchX, (byte) touchY, 0});
        } else {
            reportData = header;
        }
        if (reportData != null) {
            try {
                SettingManager.getInstance().reportCanbusInfo(reportData);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Front zone: the middle third of the width and the top half of the height, matched only on
     * ACTION_UP. With dp1024 = 1024 and dp600 = 600, that is x 341.33..682.67 and y 0..300
     * inclusive.
     */
    private boolean isTouchInFront(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float dp1024 = context.getResources().getDimension(R.dimen.dp1024);
        float dp600 = context.getResources().getDimension(R.dimen.dp600);
        if (((float) touchX) < dp1024 / 3.0f || ((float) touchX) > (2.0f * dp1024) / 3.0f || ((float) touchY) < 0.0f || ((float) touchY) > dp600 / 2.0f || event.getAction() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Rear zone: the same middle-third columns as the front zone, but y strictly above half the
     * height up to the full height. A lift exactly at y = 300 (with dp600 = 600) therefore counts
     * as front, not rear.
     */
    private boolean isTouchInRear(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float dp1024 = context.getResources().getDimension(R.dimen.dp1024);
        float dp600 = context.getResources().getDimension(R.dimen.dp600);
        if (((float) touchX) < dp1024 / 3.0f || ((float) touchX) > (2.0f * dp1024) / 3.0f || ((float) touchY) <= dp600 / 2.0f || ((float) touchY) > dp600 || event.getAction() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Left zone: x from 0 up to, but not including, one third of the width, with no limit on y.
     * Because the front and rear zones start at that third inclusively, an integer x cannot fall
     * into both.
     */
    private boolean isTouchInLeft(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        float value = context.getResources().getDimension(R.dimen.dp1024);
        if (((float) touchX) < 0.0f || ((float) touchX) >= value / 3.0f || event.getAction() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Right zone: x from two thirds of the width up to, but not including, the full width, with no
     * limit on y. Like the other zones, it matches only on ACTION_UP.
     */
    private boolean isTouchInRight(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        float value = context.getResources().getDimension(R.dimen.dp1024);
        if (((float) touchX) < (2.0f * value) / 3.0f || ((float) touchX) >= value || event.getAction() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Adds the single byte 22 in front of the payload and sends it through
     * SettingManager.reportCanbusInfo. AT360_OTHER builds its frames by hand with the same leading
     * byte. A RemoteException is printed, not rethrown.
     */
    private void sndCanCmd(byte[] payload) {
        byte[] data = Util.byteMerger(new byte[]{22}, payload);
        try {
            SettingManager.getInstance().reportCanbusInfo(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts two encodings of the same command and sends only one. When porting is on, arrayGn
     * goes out through sndCanCmd with the 22 prefix. Otherwise array goes out unchanged through
     * SettingManager.reqCanbusInfo. The porting check is read again here, so it follows the
     * setting's value at send time.
     */
    private void sndMcuDataTwoArray(byte[] arrayGn, byte[] array, Context context) {
        try {
            if (Util.isCanbusCmdPorting(context)) {
                sndCanCmd(arrayGn);
            } else {
                SettingManager.getInstance().reqCanbusInfo(array);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * True when x is at or right of 70% of the dp1024 width, truncated to int; for 1024 px that is
     * 7168/10 = 716. There is no y bound and no action filter, so presses and moves in this strip
     * count too.
     */
    private boolean isInThrumpchiRightTouchArea(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        event.getY();
        int scrWidth = (((int) context.getResources().getDimension(R.dimen.dp1024)) * 7) / 10;
        if (touchX < scrWidth) {
            return false;
        }
        return true;
    }

    /**
     * Sends through Util.reportCanbusInfo, not SettingManager, and only when the finger lifts. The
     * caller has already confirmed the touch lies in the right-hand strip found by
     * isInThrumpchiRightTouchArea.
     */
    private void sendThrumpchiRightTouchCoord(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float dp1024 = context.getResources().getDimension(R.dimen.dp1024);
        float dp600 = context.getResources().getDimension(R.dimen.dp600);
        float areaStartX = (7.0f * dp1024) / 10.0f;
        int x_high_place_holder = (int) (1280.0f / dp1024);
        int y_high_place_holder = (int) (720.0f / dp600);
        int x = (int) ((((float) touchX) - areaStartX) * x_high_place_holder + 900.0f);
        int y = (int) (((float) touchY) * y_high_place_holder);
        int y_high = y / 16;
        int x_high = x / 256;
        if (event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Up button: any x with y at or above the dp256 line, on lift only. Its lower edge is exactly
     * where the left, OK and right buttons begin, since those require y strictly greater than
     * dp256, so the two bands never overlap.
     */
    private void sendTrumpchiBtnUp(Context context, MotionEvent event) {
        event.getX();
        int touchY = (int) event.getY();
        if (((float) touchY) <= context.getResources().getDimension(R.dimen.dp256) && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Down button: any x with y in (dp366, dp485], on lift only. It begins where the OK button's
     * band ends, and it leaves a gap below dp485 before the bottom row at 530 pixels.
     */
    private void sendTrumpchiBtnDn(Context context, MotionEvent event) {
        event.getX();
        int touchY = (int) event.getY();
        float y_start = context.getResources().getDimension(R.dimen.dp366);
        float y_end = context.getResources().getDimension(R.dimen.dp485);
        if (((float) touchY) > y_start && ((float) touchY) <= y_end && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Left button: y in (dp256, dp350] and x in (0, dp282], on lift only. A touch at exactly x = 0
     * is excluded because the lower x bound is strict.
     */
    private void sendTrumpchiBtnLeft(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float y_start = context.getResources().getDimension(R.dimen.dp256);
        float y_end = context.getResources().getDimension(R.dimen.dp350);
        float x_end = context.getResources().getDimension(R.dimen.dp282);
        if (((float) touchY) > y_start && ((float) touchY) <= y_end && ((float) touchX) > 0.0f && ((float) touchX) <= x_end && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Right button: y in (dp256, dp350] and x in (dp427, dp716]. With 1 dp = 1 px the right edge
     * is 716, where isInThrumpchiRightTouchArea's strip begins. That strip is tested first, so a
     * touch at x = 716 never reaches this method.
     */
    private void sendTrumpchiBtnRight(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float y_start = context.getResources().getDimension(R.dimen.dp256);
        float y_end = context.getResources().getDimension(R.dimen.dp350);
        float x_start = context.getResources().getDimension(R.dimen.dp427);
        float x_end = context.getResources().getDimension(R.dimen.dp716);
        if (((float) touchY) > y_start && ((float) touchY) <= y_end && ((float) touchX) > x_start && ((float) touchX) <= x_end && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * OK button: x in (dp282, dp427], between the left and right buttons, with a taller band than
     * either, y in (dp256, dp366]. Touches at y in (dp350, dp366] outside these x bounds match no
     * button.
     */
    private void sendTrumpchiBtnOk(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float y_start = context.getResources().getDimension(R.dimen.dp256);
        float y_end = context.getResources().getDimension(R.dimen.dp366);
        float x_start = context.getResources().getDimension(R.dimen.dp282);
        float x_end = context.getResources().getDimension(R.dimen.dp427);
        if (((float) touchY) > y_start && ((float) touchY) <= y_end && ((float) touchX) > x_start && ((float) touchX) <= x_end && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * First bottom button: x from 0 to dp239 inclusive and y at or below 530 raw pixels. The y
     * threshold is a literal, not a dimension, so the row starts at the same pixel height on every
     * density, while the widths scale with dp239.
     */
    private void sendTrumpchiBottomBtn1(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float x_end = context.getResources().getDimension(R.dimen.dp239);
        if (((float) touchX) >= 0.0f && ((float) touchX) <= x_end && ((float) touchY) >= 530.0f && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Second bottom button: x in (dp239, 2*dp239]. The strict lower bound hands x = dp239 exactly
     * to the first button, so neighbouring buttons never both fire.
     */
    private void sendTrumpchiBottomBtn2(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float x_start = context.getResources().getDimension(R.dimen.dp239);
        float x_end = 2.0f * x_start;
        if (((float) touchX) > x_start && ((float) touchX) <= x_end && ((float) touchY) >= 530.0f && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Third bottom button: x in (2*dp239, 3*dp239]. With 1 dp = 1 px that is 479..717. The
     * right-strip check in the caller has already taken x at or above 716, so only 479..715 can
     * reach this method.
     */
    private void sendTrumpchiBottomBtn3(Context context, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        float x_width = context.getResources().getDimension(R.dimen.dp239);
        float x_start = 2.0f * x_width;
        float x_end = 3.0f * x_width;
        if (((float) touchX) > x_start && ((float) touchX) <= x_end && ((float) touchY) >= 530.0f && event.getAction() == 1) {
            Util.reportCanbusInfo(new byte[]{});
        }
    }

    /**
     * Handler that runs for every event after the protocol handler. It branches on
     * Util.getCantype() and sends hand-built frames or coordinate reports. Every matched case
     * returns false; only the default case reaches the final return true.
     */
    public class report360NewCar {
        public boolean reportCanbusInfo(MotionEvent event, Context context) throws RemoteException {
            try {
                // Indexes values() with the factory CAN type. An out-of-range index throws, the
                // catch below turns that into false, and the switch never runs for that event.
                CanTypeMsg.CAN_TYPE_ID canType = CanTypeMsg.CAN_TYPE_ID.values()[SettingManager.getInstance().getFactoryCanType()];
                Settings.System.getInt(context.getContentResolver(), "isBackCamera", 0);
                Settings.System.getInt(context.getContentResolver(), "isParkPanoramic", 0);
                SettingManager.getInstance().getPanoramicCameraSwitch();
                switch (Util.getCantype()) {
                    // Reports absolute touch position for press and lift, so the device receives a
                    // down frame and an up frame for each tap.
                    case AT360_OTHER: {
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        // scale the touch point to a 4096 x 4096 grid
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 4096) / 800;
                            y = (touchY * 4096) / 480;
                        } else {
                            x = (touchX * 4096) / 1024;
                            y = (touchY * 4096) / 600;
                        }
                        // Splits each scaled coordinate into a high byte and a low byte, sent high
                        // first. For example, HD touch (512, 300) scales to x = 2048 and y = 2048,
                        // giving high 0x08 and low 0x00 for each. A touch at the full width, x =
                        // 1024, scales to 4096, whose high byte is 0x10.
                        byte x_low = (byte) (x & 0xff);
                        byte x_high = (byte) ((x >> 8) & 0xff);
                        byte y_low = (byte) (y & 0xff);
                        byte y_high = (byte) ((y >> 8) & 0xff);
                        // A press sends flag 1 with the coordinates; the method returns at once so
                        // the lift check below does not also run for this event.
                        if (event.getAction() == 0) {
                            Util.reportCanbusInfo(new byte[]{22, 11, 1, x_high, x_low, y_high, y_low});
                            return false;
                        }
                        // A lift sends the same frame with flag 0; moves and other actions fall
                        // through and send nothing.
                        if (event.getAction() == 1) {
                            Util.reportCanbusInfo(new byte[]{22, 11, 0, x_high, x_low, y_high, y_low});
                        }
                        return false;
                    }
                    // Reports through SettingManager on every lift, wherever the screen was
                    // touched; presses and moves return without sending.
                    case CHERY_HIWORLD: {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // Same handling as CHERY_HIWORLD: one report through SettingManager per lift,
                    // with no position test.
                    case TOYOTA_RAISE: {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // Unlike the cases above, there is no action filter, so press, every move and
                    // lift each trigger one report through SettingManager.
                    case CHANGAN_BINARY: {
                        byte keyValue = event.getAction() == 0 ? (byte) 1 : 0;
                        event.getAction();
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // Only does anything when the is_support_panoramic_cam setting is 1. The
                    // trumpchi_car_type setting then picks the layout. Values 3, 9 and 14 use the
                    // four screen zones, and 11 and 13 use the right-hand strip plus the button
                    // grid. Any other value returns without sending.
                    case THRUMPCHI_RAISE: {
                        Log.i("THRUMPCHI_RAISE", "quanjing");
                        boolean is_support_pano = false;
                        if (Settings.System.getInt(context.getContentResolver(), "is_support_panoramic_cam", 0) == 1) {
                            is_support_pano = true;
                        }
                        if (!is_support_pano) {
                            return false;
                        }
                        int carType = Settings.System.getInt(context.getContentResolver(), "trumpchi_car_type", 0);
                        // For example, car type 3 fails this test and goes straight to the zone
                        // checks. Car type 14 enters, is neither 11 nor 13, passes the != 14 test
                        // and also reaches the zone checks. Car type 5 enters and returns at the
                        // != 14 test.
                        if (carType != 3 && carType != 9) {
                            if (carType == 11 || carType == 13) {
                                // The strip test comes before the buttons and returns on a hit, so
                                // right-strip touches never reach the button methods, whatever the
                                // action.
                                if (PanoramicRepCanbus.this.isInThrumpchiRightTouchArea(context, event)) {
                                    Log.i("isInThrumpchiRightTouchArea", "sendThrumpchiRightTouchCoord");
                                    PanoramicRepCanbus.this.sendThrumpchiRightTouchCoord(context, event);
                                    return false;
                                }
                                // All eight button methods run for each event, and each filters on
                                // lift and its own rectangle. The rectangles do not overlap, so
                                // one lift triggers at most one report.
                                PanoramicRepCanbus.this.sendTrumpchiBottomBtn1(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBottomBtn2(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBottomBtn3(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBtnUp(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBtnDn(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBtnLeft(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBtnRight(context, event);
                                PanoramicRepCanbus.this.sendTrumpchiBtnOk(context, event);
                                return false;
                            }
                            if (carType != 14) {
                                return false;
                            }
                        }
                        // The four zone tests are not chained with else, but their rectangles are
                        // disjoint in integer pixels and each requires ACTION_UP, so a lift
                        // triggers at most one report.
                        if (PanoramicRepCanbus.this.isTouchInFront(context, event)) {
                            Log.i("THRUMPCHI_RAISE", "isTouchInFront");
                            Util.reportCanbusInfo(new byte[]{});
                        }
                        if (PanoramicRepCanbus.this.isTouchInRear(context, event)) {
                            Util.reportCanbusInfo(new byte[]{});
                        }
                        if (PanoramicRepCanbus.this.isTouchInLeft(context, event)) {
                            Util.reportCanbusInfo(new byte[]{});
                        }
                        if (PanoramicRepCanbus.this.isTouchInRight(context, event)) {
                            Util.reportCanbusInfo(new byte[]{});
                        }
                        return false;
                    }
                    // Both XINBAS variants share this branch and report on press, move and lift
                    // alike, with no position test.
                    case TOYOTA_XINBAS:
                    case TOYOTA_PRADO_2014_XINBAS: {
                        byte keyValue = 0;
                        if (event.getAction() == 0) {
                            keyValue = 1;
                        } else if (event.getAction() == 1) {
                            keyValue = 0;
                        } else if (event.getAction() == 2) {
                            keyValue = 2;
                        }
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // Reports through SettingManager on every action; touch position and action do
                    // not affect whether it sends.
                    case NISSAN_TEANA_RAISE: {
                        byte keyValue = 0;
                        if (event.getAction() == 0) {
                            keyValue = 1;
                        } else {
                            event.getAction();
                        }
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // Handled the same way as NISSAN_TEANA_RAISE: one report through
                    // SettingManager for each event of any action.
                    case HONDA_RAISE: {
                        byte keyValue = 0;
                        if (event.getAction() == 0) {
                            keyValue = 1;
                        } else {
                            event.getAction();
                        }
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touchX * 1023) / 800;
                            y = (touchY * 1000) / 480;
                        } else {
                            x = (touchX * 1023) / 1024;
                            y = (touchY * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                    // CAN types without a case end up here, so the method returns true and the
                    // dispatcher passes true back to its caller.
                    default:
                        break;
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Handler used when porting is off. It branches on the factory CAN type and mostly uses
     * SettingManager.reqCanbusInfo for the Toyota layouts. The isBackCamera and isParkPanoramic
     * settings decide which buttons are live. It returns true only for CAN types outside its
     * chain; the dispatcher ignores its result.
     */
    public class report360CamOld {
        public boolean reportCanbusInfo(MotionEvent event, Context context) throws RemoteException {
            Log.i("reportCanbusInfo", "");
            try {
                // Same values() lookup as report360NewCar; an out-of-range factory value throws
                // and is caught at the end, returning false.
                CanTypeMsg.CAN_TYPE_ID canType = CanTypeMsg.CAN_TYPE_ID.values()[SettingManager.getInstance().getFactoryCanType()];
                boolean isBackCamera = true;
                // Each flag is true only when its system setting is exactly 1; a missing setting
                // reads as 0, so the flag is false.
                if (Settings.System.getInt(context.getContentResolver(), "isBackCamera", 0) != 1) {
                    isBackCamera = false;
                }
                boolean isParkPanoramic = Settings.System.getInt(context.getContentResolver(), "isParkPanoramic", 0) == 1;
                Log.i("panoramic", "reportCanbusInfo: isBackCamera = " + isBackCamera);
                Log.i("panoramic", "reportCanbusInfo: isParkPanoramic = " + isParkPanoramic);
                // Acts on the press only, inside the bottom band y 495..592 (passed through
                // Util.getIntFronmDimen). With the back camera, three bottom buttons are live.
                // With park panoramic (and no back camera), only the first two are live. With
                // neither flag set, nothing is sent.
                if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE) {
                    if (event.getAction() != 0) {
                        return false;
                    }
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y > Util.getIntFronmDimen(context, 592) || touch_y < Util.getIntFronmDimen(context, 495)) {
                        return false;
                    }
                    // The back-camera test comes first, so park panoramic is consulted only when
                    // isBackCamera is false.
                    if (isBackCamera) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    } else if (isParkPanoramic) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE) {
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (event.getAction() != 0) {
                        return false;
                    }
                    if (isBackCamera) {
                        if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                            if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                                SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                                return false;
                            } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                                SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                                return false;
                            }
                        } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0) && touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    } else if (isParkPanoramic && touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                        if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS) {
                    if (event.getAction() != 0) {
                        return false;
                    }
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0)) {
                        if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            SettingManager.getInstance().reqCanbusInfo(new byte[0]);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY) {
                    Log.i("toyota_binary_cartype", "TOYOTA_BINARY" + Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0));
                    if (Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0) == 0) {
                        // Each sndCamera360Key call does its own hit test, and the three bottom
                        // rectangles are disjoint, so a lift sends at most one key.
                        if (event.getAction() != 1) {
                            return false;
                        }
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM_MID, (byte) 0, new byte[0]);
                        return false;
                    } else if (Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0) == 10) {
                        // There is no action filter in this branch, so press, moves and lift
                        // inside a key rectangle each send and beep. The back camera gets the two
                        // bottom corners; park panoramic gets all four corners.
                        if (isBackCamera) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            return false;
                        } else if (isParkPanoramic) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_TOP, (byte) 0, new byte[0]);
                            return false;
                        }
                        return false;
                    } else if (event.getAction() == 1) {
                        if (isBackCamera) {
                            PanoramicRepCanbus.this.sndCamera360Coord(context, event, 255, new byte[0]);
                        } else if (isParkPanoramic) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM_MID, (byte) 0, new byte[0]);
                        }
                    }
                    // On press, control reaches here without going through the lift branch. The
                    // back camera then sends a coordinate frame with flag 1, so one tap produces a
                    // press frame and a lift frame.
                    if (event.getAction() != 0) {
                        return false;
                    }
                    if (isBackCamera) {
                        PanoramicRepCanbus.this.sndCamera360Coord(context, event, 255, new byte[0]);
                        return false;
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD && Util.compare(Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0), 6, 3, 5)) {
                    if (Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0) == 6) {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touch_x = (int) event.getX();
                        int touch_y = (int) event.getY();
                        // Width comes from the dimension in pixels, but height and button size are
                        // fixed. With 1024 px that is 600 tall with 140x100 buttons; below 801 px
                        // it is 480 tall with 120x80 buttons.
                        int max_width = (int) context.getResources().getDimension(R.dimen.dp1024);
                        int max_height = 600;
                        int btn_width = 140;
                        int btn_height = 100;
                        if (max_width < 801) {
                            max_height = 480;
                            btn_width = 120;
                            btn_height = 80;
                        }
                        // Sets the left edge of the middle button. With width 1024: 768 - 140 - 20
                        // = 608, so x runs 608..748, and the right button spans 884..1024. With
                        // width 800: 600 - 120 - 20 = 460 (460..580), and the right button spans
                        // 680..800.
                        int btnColInterval = ((max_width * 3) / 4) - btn_width - 20;
                        int btnRightColX = max_width - btn_width;
                        Log.d("", "" + touch_y);
                        Log.d("", "maxHight-btn_height=" + (max_height - btn_height));
                        Log.d("", "maxHight=" + max_height);
                        // Only touches in the bottom band count: y from 500 to 600 on the larger
                        // layout, 400 to 480 on the smaller.
                        if (touch_y < max_height - btn_height || touch_y > max_height) {
                            return false;
                        }
                        Log.d("", "bbb");
                        // The three column tests are not chained, but the columns do not overlap,
                        // so one lift sends at most one pair of reports and one beep.
                        if (touch_x >= 0 && touch_x <= btn_width + 0) {
                            Log.d("", "aaa");
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().playBeep();
                        }
                        if (touch_x >= btnColInterval && touch_x <= btnColInterval + btn_width) {
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().playBeep();
                        }
                        if (touch_x < btnRightColX || touch_x > btnRightColX + btn_width) {
                            return false;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().playBeep();
                        return false;
                    } else if (Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0) == 3 || Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0) == 5) {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touch_x = (int) event.getX();
                        int touch_y = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touch_x * 1023) / 800;
                            y = (touch_y * 1000) / 480;
                        } else {
                            x = (touch_x * 1023) / 1024;
                            y = (touch_y * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().playBeep();
                        return false;
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2017_HIWORLD || canType == CanTypeMsg.CAN_TYPE_ID.HONDA_HIWORLD) {
                    if (event.getAction() != 1) {
                        return false;
                    }
                    int x_pos = (int) event.getX();
                    int y_pos = (int) event.getY();
                    int x_scaled = (Util.getIntFronmDimen(context, x_pos) * 1560) / 1024;
                    int y_scaled = (Util.getIntFronmDimen(context, y_pos) * 1900) / 600;
                    SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                    return false;
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD) {
                    byte keyValue = event.getAction() == 0 ? (byte) 1 : event.getAction() == 1 ? (byte) 0 : 0;
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y > Util.getIntFronmDimen(context, 592) || touch_y < Util.getIntFronmDimen(context, 495)) {
                        return false;
                    }
                    if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                } else {
                    return true;
                }
                // Listed CAN types whose touch matched no button, or whose inner branch did not
                // apply, end here with false.
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Handler used when porting is on. It follows report360CamOld's layout with these changes:
     * Toyota buttons send through sndMcuDataTwoArray, and the Hiworld branches add beeps. The
     * TOYOTA_SIMPLE branch uses isPanoramicOff in place of isBackCamera. The NEW_TOYOTA_HIWORLD
     * gate passes 6, 5 and 7 to Util.compare.
     */
    public class report360CamNew {
        public boolean reportCanbusInfo(MotionEvent event, Context context) throws RemoteException {
            byte press;
            try {
                CanTypeMsg.CAN_TYPE_ID canType = CanTypeMsg.CAN_TYPE_ID.values()[SettingManager.getInstance().getFactoryCanType()];
                boolean isBackCamera = Settings.System.getInt(context.getContentResolver(), "isBackCamera", 0) == 1;
                boolean isParkPanoramic = Settings.System.getInt(context.getContentResolver(), "isParkPanoramic", 0) == 1;
                Log.i("", "reportCanbusInfo: isBackCamera = " + isBackCamera);
                Log.i("", "reportCanbusInfo: isParkPanoramic = " + isParkPanoramic);
                if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE) {
                    Log.i("", "");
                    // Read with a default of 1, so the flag is true only when this setting exists
                    // and equals 0. When it is false, the park-panoramic flag decides whether the
                    // first two bottom buttons are live.
                    boolean isPanoramicOff = Settings.System.getInt(context.getContentResolver(), "", 1) == 0;
                    if (event.getAction() != 0) {
                        return false;
                    }
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y > Util.getIntFronmDimen(context, 592) || touch_y < Util.getIntFronmDimen(context, 495)) {
                        return false;
                    }
                    // When panoramic is off, all three bottom buttons respond to a press; the
                    // park-panoramic branch below is reached only when this flag is false.
                    if (isPanoramicOff) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    } else if (isParkPanoramic) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE) {
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (event.getAction() != 0) {
                        return false;
                    }
                    if (isBackCamera) {
                        if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                            if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                                PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                                return false;
                            } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                                PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                                return false;
                            }
                        } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0) && touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    } else if (isParkPanoramic && touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                        if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS || canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS) {
                    if (event.getAction() != 0) {
                        return false;
                    }
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y <= Util.getIntFronmDimen(context, 592) && touch_y >= Util.getIntFronmDimen(context, 495)) {
                        if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    } else if (touch_y <= Util.getIntFronmDimen(context, 100) && touch_y >= Util.getIntFronmDimen(context, 0)) {
                        if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                            PanoramicRepCanbus.this.sndMcuDataTwoArray(new byte[0], new byte[0], context);
                            return false;
                        }
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY) {
                    Log.i("toyota_binary_cartype", "TOYOTA_BINARY" + Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0));
                    if (Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0) == 0) {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                        PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM_MID, (byte) 0, new byte[0]);
                        return false;
                    } else if (Settings.System.getInt(context.getContentResolver(), "toyota_binary_cartype", 0) == 10) {
                        if (isBackCamera) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            return false;
                        } else if (isParkPanoramic) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_TOP, (byte) 0, new byte[0]);
                            return false;
                        }
                        return false;
                    } else if (event.getAction() == 1) {
                        if (isBackCamera) {
                            PanoramicRepCanbus.this.sndCamera360Coord(context, event, 255, new byte[0]);
                        } else if (isParkPanoramic) {
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.LEFT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_TOP, (byte) 0, new byte[0]);
                            PanoramicRepCanbus.this.sndCamera360KeyWithoutKeyStatus(context, event, CANBUS_CAMEREA_360_KEY.RIGHT_BOTTOM_MID, (byte) 0, new byte[0]);
                        }
                    }
                    // Lift events have already been handled above and return here; only a press
                    // continues to the back-camera coordinate frame with flag 1.
                    if (event.getAction() != 0) {
                        return false;
                    }
                    if (isBackCamera) {
                        PanoramicRepCanbus.this.sndCamera360Coord(context, event, 255, new byte[0]);
                        return false;
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD && Util.compare(Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0), 6, 5, 7)) {
                    int camry_cartype = Settings.System.getInt(context.getContentResolver(), "camry_hiword_cartype", 0);
                    if (camry_cartype == 6) {
                        Log.d("", "reportCanbusInfo: ");
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touch_x = (int) event.getX();
                        int touch_y = (int) event.getY();
                        int max_width = (int) context.getResources().getDimension(R.dimen.dp1024);
                        int max_height = 600;
                        int btn_width = 140;
                        int btn_height = 100;
                        if (max_width < 801) {
                            max_height = 480;
                            btn_width = 120;
                            btn_height = 80;
                        }
                        // Same geometry as the old handler. For example, 1024 px wide gives a
                        // middle button at x 608..748 and a right button at 884..1024 in the
                        // bottom 100 pixels.
                        int btnColInterval = ((max_width * 3) / 4) - btn_width - 20;
                        int btnRightColX = max_width - btn_width;
                        if (touch_y < max_height - btn_height || touch_y > max_height) {
                            return false;
                        }
                        if (touch_x >= 0 && touch_x <= btn_width + 0) {
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().playBeep();
                        }
                        if (touch_x >= btnColInterval && touch_x <= btnColInterval + btn_width) {
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                            SettingManager.getInstance().playBeep();
                        }
                        if (touch_x < btnRightColX || touch_x > btnRightColX + btn_width) {
                            return false;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().playBeep();
                        return false;
                    } else if (camry_cartype == 5 || camry_cartype == 7) {
                        if (event.getAction() != 1) {
                            return false;
                        }
                        int touch_x = (int) event.getX();
                        int touch_y = (int) event.getY();
                        int x;
                        int y;
                        if (((int) context.getResources().getDimension(R.dimen.dp1024)) < 801) {
                            x = (touch_x * 1023) / 800;
                            y = (touch_y * 1000) / 480;
                        } else {
                            x = (touch_x * 1023) / 1024;
                            y = (touch_y * 1000) / 600;
                        }
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        SettingManager.getInstance().playBeep();
                        return false;
                    }
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2017_HIWORLD || canType == CanTypeMsg.CAN_TYPE_ID.HONDA_HIWORLD) {
                    if (event.getAction() != 1) {
                        return false;
                    }
                    int x_pos = (int) event.getX();
                    int y_pos = (int) event.getY();
                    int x_scaled = (Util.getIntFronmDimen(context, x_pos) * 1560) / 1024;
                    int y_scaled = (Util.getIntFronmDimen(context, y_pos) * 1900) / 600;
                    SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                    SettingManager.getInstance().playBeep();
                    return false;
                } else if (canType == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD) {
                    // The beep plays on every lift before any position check, so a lift outside
                    // all three buttons still beeps, but sends nothing.
                    if (event.getAction() == 0) {
                        press = 1;
                    } else if (event.getAction() == 1) {
                        SettingManager.getInstance().playBeep();
                        press = 0;
                    } else {
                        press = 0;
                    }
                    int touch_x = (int) event.getX();
                    int touch_y = (int) event.getY();
                    if (touch_y > Util.getIntFronmDimen(context, 592) || touch_y < Util.getIntFronmDimen(context, 495)) {
                        return false;
                    }
                    // Any action inside one of the three bottom-band buttons sends a report, so
                    // press, moves and lift there each produce one.
                    if (touch_x <= Util.getIntFronmDimen(context, 190) && touch_x >= Util.getIntFronmDimen(context, 30)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    } else if (touch_x <= Util.getIntFronmDimen(context, 708) && touch_x >= Util.getIntFronmDimen(context, 539)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    } else if (touch_x <= Util.getIntFronmDimen(context, 1009) && touch_x >= Util.getIntFronmDimen(context, 850)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                        return false;
                    }
                } else {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
