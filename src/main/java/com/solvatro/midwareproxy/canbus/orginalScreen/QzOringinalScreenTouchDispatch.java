/*
 * Turns raw touch and mouse frames from an external screen, delivered as byte arrays, into Android
 * input. Each frame becomes either a synthesized MotionEvent injected through Instrumentation on
 * one background executor, or a text line written to a sysfs file under input777777. A lazily
 * created singleton keeps the previous frame's pointer states and coordinates, so each new frame
 * is classified as down, move or up by comparing it with the one before. getInstance must run
 * before any processing method, because scaling reads system settings and resources through the
 * Context it stores. Touch frames carry two 16-bit points that are scaled and offset by
 * calibration settings; mouse frames carry a direction and a relative step, which moveMouse
 * accumulates into an absolute, clamped cursor position. The disable/enable methods gate
 * processing and reset the tracked state, and a broadcast receiver sets a learning flag that makes
 * new touches rebroadcast their raw coordinates.
 */
package com.solvatro.midwareproxy.canbus.orginalScreen;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.solvatro.midware.OriginalScreen.bean.TouchPoint;
import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QzOringinalScreenTouchDispatch implements OringinalCarScreenDispatchTouchPointItf {
    /**
     * Action the receiver listens for. An int extra "isGetInOriginalLearn" equal to 1 turns
     * learning mode on; any other value, including a missing extra (read as 0), turns it off.
     */
    private static final String ACTION_QZ_TS_LEARN = "action_qz_oringinal_screen_rep_ts_learn";
    private static final String QZ_MOUSE_LOG = "QZ_MOUSE_LOG";
    private static final String QZ_TOUCH_LOG = "QZ_TOUCH_LOG";
    /**
     * Name appended to input777777D by WriteTsDev, so every startThread2 write lands in this one
     * sysfs node.
     */
    public static final String TSWR = "tswr";
    /**
     * The trailing slash is needed because WriteTsDev joins this prefix and the file name by plain
     * string concatenation.
     */
    private static final String input777777D = "/sys/devices/virtual/input/input777777/";
    private byte count = 0;
    /**
     * Set once, under the class lock in getInstance, and never cleared, so later getInstance calls
     * ignore their Context argument.
     */
    static QzOringinalScreenTouchDispatch mQzOringinalScreenTouchDispatch;
    /**
     * Created lazily on the executor thread at the first injected event, then reused for every
     * later event.
     */
    Instrumentation inst;
    /**
     * x1/y1 and x2/y2 hold the raw, unscaled 16-bit coordinates of the two points from the last
     * touch frame; the learning broadcast sends x1/y1 in this raw form.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * POINT ONE STATUS && POINT TWO STATUS
     */
    private int curAction_1;
    /**
     * Pointer state per frame: 0 means pressed and 1 means released, taken from bits 0 and 1 of
     * buf[2]; isTouching also accepts 2 as pressed.
     */
    private int curAction_2;
    /**
     * POINT MAX NUM
     */
    private final static int MAX_POINT_NUM = 2;
    /**
     * COORDINATES
     */
    private float[] coordX = new float[2];//X1 X2
    /**
     * coordX/coordY hold the scaled points of the current frame and preCoord* those of the frame
     * before; the move and keep-down checks compare them exactly, and the pre arrays are replaced
     * by copies at the end of each touch call so the two never share storage.
     */
    private float[] coordY = new float[2];//Y1 Y2
    private float[] preCoordX = new float[2];//preX1 preX2
    private float[] preCoordY = new float[2];//preY1 preY2
    /**
     * PRO POINT STATUS
     */
    private int preAction_1 = 1;
    /**
     * Starting at 1 (released) makes the first pressed frame count as a fresh press in
     * isPointOneTouching.
     */
    private int preAction_2 = 1;
    /**
     * POINTERPROPERTIES
     */
    private static MotionEvent.PointerProperties[] pPropsArray = new MotionEvent.PointerProperties[MAX_POINT_NUM];
    /**
     * POINTERCOORDS
     */
    private static MotionEvent.PointerCoords[] pCoordsArray = new MotionEvent.PointerCoords[MAX_POINT_NUM];
    /**
     * The single-pointer mouse arrays, like the two-pointer touch arrays, are static and refilled
     * with new objects on every frame. getMoionEvent and getMouseMotionEvent read them directly,
     * so a process or disable call must fill them before any event is built.
     */
    private static MotionEvent.PointerCoords[] pCoordsMouse = new MotionEvent.PointerCoords[1];
    private static MotionEvent.PointerProperties[] pPropsMouse = new MotionEvent.PointerProperties[1];

    /**
     * Context kept from the first getInstance call; used for Settings reads, dimension resources
     * and the learning broadcast.
     */
    private static Context contextNow;
    /**
     * 事件特征定义
     */
    private final static float EVENT_X_PRECISION = 1;
    /**
     * These constant features go into every synthesized event, so mouse events are also reported
     * as touchscreen input from device 0.
     */
    private final static float EVENT_Y_PRECISION = 1;
    private final static int EVENT_DEVICE_ID = 0;
    private final static int EVENT_FLAGS = 0;
    private final static int EVENT_SOURCE = InputDevice.SOURCE_TOUCHSCREEN;
    private final static int EVENT_META_STATE = 0;
    private final static int EVENT_EDGE_FLAGS = 0;
    private final static int EVENT_BUTTON_STATE = 0;
    /**
     * MISC DEF
     */
    // ratio_x
    private float ratio_x = 1;
    // ratio_y
    private float ratio_y = 1;
    /**
     * Calibration offsets read from Settings.System together with ratio_x/ratio_y; a scaled
     * coordinate is raw * ratio + offset. For example, raw x 512 with ratio 1.5 and offset 10
     * gives 778.
     */
    private int originalxy_x = 0;
    private int originalxy_y = 0;
    /**
     * Unsigned (0..255) copy of the last mouse frame's bytes.
     */
    private int[] mcuIntArray;
    /**
     * Set to true on the frame where both points are pressed and back to false when the final lift
     * is reported; while it is true, processTouchInfo uses the two-pointer branch.
     */
    private boolean isNeedReportTwoPoint = false;
    /**
     * Remembers, while in two-point mode, which pointer lifted first, so its return can be sent as
     * a pointer-down with the right index and the other pointer's lift can end the gesture.
     */
    private boolean isTwoPointLeaveFirstOne = false;
    private boolean isTwoPointLeaveSecondOne = false;
    /**
     * MOUSE
     */
    //MOUSE MAX WIDTH OPTIONS
    private static int maxWidth = 0;
    //MOUSE MAX HEIGHT OPTIONS
    private static int maxHeight = 0;
    //DIRECTION
    private static int moveDirect = 0;
    //FIX RANGE
    private static final int moveFix = 2;
    //MAX MOVE COORDINATE RANGE
    private static final int maxCoordRange = 70;
    //CURR MOUSE X
    private int curMouseX;
    //CURR MOUSE Y
    private int curMouseY;
    //(ACTUAL)CURR MOUSE X
    private static int actualX = 0;
    //(ACTUAL)CURR MOUSE Y
    private static int actualY = 0;

    /**
     * Last per-axis cursor step computed by moveMouse, in pixels.
     */
    private int xOffset = 0;

    private int yOffset = 0;
    //ACTUAL MAX X END
    private static int maxXend = 0;
    //ACTUAL MAX Y END
    private static int maxYend = 0;

    //PRE MOUSE X
    private int preMouseX;
    //PRE MOUSE Y
    private int preMouseY;
    //MOUSE STATUS
    private int curActionMouse;
    // PRE MOUSE STATUS
    private int preActionMouse = 1;

    /**
     * When set, the matching process methods return before parsing, so frames are dropped and the
     * tracked state stays as disable* left it.
     */
    private boolean isNeedDisableTouch = false;
    private boolean isNeedDisableMouse = false;



    /**
     * Opens the file afresh on every call and writes data with no trailing newline; FileWriter's
     * default mode replaces the file contents. Any exception is printed and swallowed, so callers
     * never learn that a write failed.
     */
    public static void WriteTsDev(String path, String data) {
        try {
            Log.e("QZ_TOUCH_LOG", "WriteTsDev");
            FileWriter fwriter = new FileWriter(new File(input777777D + path));
            BufferedWriter bwriter = new BufferedWriter(fwriter);
            bwriter.write(data);
            bwriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the static learning receiver; getInstance runs this only once, so it is registered
     * once per process.
     */
    private QzOringinalScreenTouchDispatch(Context mContext) {

        IntentFilter mIntentFilter = new IntentFilter(ACTION_QZ_TS_LEARN);
        mContext.registerReceiver(mOriginalLerningRec, mIntentFilter);
    }

    /**
     * Written by the receiver on the main thread and read during touch processing to decide
     * whether a new press is rebroadcast.
     */
    static boolean isInLearningPage = false;

    private static originalLerningRec mOriginalLerningRec = new originalLerningRec();

    /**
     * Receives ACTION_QZ_TS_LEARN and mirrors its int extra into the static isInLearningPage flag
     * that touch processing reads.
     */
    static class originalLerningRec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so the check simply confirms it before reading
            // the extra.
            if (intent.getAction().equals(ACTION_QZ_TS_LEARN)) {
                isInLearningPage = (intent.getIntExtra("isGetInOriginalLearn", 0) == 1);
            }
        }

    }

    /**
     * The first call stores the Context, builds the instance, loads the cursor bounds from
     * dimension resources and centres the cursor. Every later call returns that same instance. The
     * whole check runs under the class lock, so concurrent first calls build only one instance.
     */
    public static QzOringinalScreenTouchDispatch getInstance(final Context mContext) {
        synchronized (QzOringinalScreenTouchDispatch.class) {
            if (mQzOringinalScreenTouchDispatch == null) {
                contextNow = mContext;
                mQzOringinalScreenTouchDispatch = new QzOringinalScreenTouchDispatch(mContext);

                // getDimension returns the value in pixels for the current density, and the cast
                // drops the fraction; these bounds limit the cursor in moveMouse.
                maxWidth = (int) contextNow.getResources().getDimension(R.dimen.dp1024);
                maxHeight = (int) contextNow.getResources().getDimension(R.dimen.dp600);

                actualX = maxWidth / 2;
                actualY = maxHeight / 2;
            }
            return mQzOringinalScreenTouchDispatch;
        }
    }

    /**
     * Builds an event from the shared touch arrays; with pointerCount 1 only index 0 is used.
     * Actions follow MotionEvent codes: 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN, 6 POINTER_UP, with
     * the pointer index shifted into bits 8 and up, so 261 = 5 | 256 means pointer 1 down. Down
     * time and event time are both "now".
     */
    private MotionEvent getMoionEvent(int pointerCount, int action) {
        MotionEvent mMotionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                action, pointerCount, pPropsArray, pCoordsArray,
                EVENT_META_STATE, EVENT_BUTTON_STATE,
                EVENT_X_PRECISION,
                EVENT_Y_PRECISION,
                EVENT_DEVICE_ID, EVENT_EDGE_FLAGS,
                EVENT_SOURCE, EVENT_FLAGS
        );
        return mMotionEvent;
    }

    /**
     * Computes how far the cursor can still travel toward the edges for the given direction,
     * matching moveMouse's signs: 0 is +x/+y, 1 is +x/-y, 2 is -x/+y and 3 is -x/-y. For example,
     * with maxWidth 1024 and actualX 512, direction 0 gives maxXend 512. Any other value leaves
     * the previous ends unchanged.
     */
    private void getMouseMaxEnd(int dirct) {
        switch (dirct) {
            case 0:
                maxXend = maxWidth - actualX;
                maxYend = maxHeight - actualY;
                break;
            case 1:
                maxXend = maxWidth - actualX;
                maxYend = actualY;
                break;
            case 2:
                maxXend = actualX;
                maxYend = maxHeight - actualY;
                break;
            case 3:
                maxXend = actualX;
                maxYend = actualY;
                break;

        }

    }

    /**
     * Same as getMoionEvent but always one pointer, built from the mouse arrays.
     */
    private MotionEvent getMouseMotionEvent(int action) {
        MotionEvent mMotionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                action, 1, pPropsMouse, pCoordsMouse,
                EVENT_META_STATE, EVENT_BUTTON_STATE,
                EVENT_X_PRECISION,
                EVENT_Y_PRECISION,
                EVENT_DEVICE_ID, EVENT_EDGE_FLAGS,
                EVENT_SOURCE, EVENT_FLAGS
        );
        return mMotionEvent;
    }

    /**
     * Compares this frame's raw step with the previous frame's step, not with the cursor position.
     * It is true when either axis changes by more than moveFix (2): steps 5 after 2 give 3 > 2, so
     * true; steps 4 after 2 give false.
     */
    private boolean isMouseInMoveRange() {
        Log.e(QZ_MOUSE_LOG, "[鼠标][isMouseInMoveRange] " + "xMoveRange=" + Math.abs(curMouseX - preMouseX));
        Log.e(QZ_MOUSE_LOG, "[鼠标][isMouseInMoveRange] " + "yMoveRange=" + Math.abs(curMouseY - preMouseY));
        if (Math.abs(curMouseX - preMouseX) > moveFix || Math.abs(curMouseY - preMouseY) > moveFix) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scales the raw step so that a step of maxCoordRange (70) covers the whole remaining distance
     * to the edge in that direction. For example, maxXend 512 and distanceX 35 give 35 * 512 / 70
     * = 256, moving actualX from 512 to 768 in direction 0. Integer division truncates, and the
     * clamps below catch steps over 70.
     */
    private void moveMouse(int direction, int distanceX, int distanceY) {
        xOffset = distanceX * maxXend / maxCoordRange;
        yOffset = distanceY * maxYend / maxCoordRange;
        switch (direction) {
            case 0:
                actualX += xOffset;
                actualY += yOffset;
                break;
            case 1:
                actualX += xOffset;
                actualY -= yOffset;
                break;
            case 2:
                actualX -= xOffset;
                actualY += yOffset;
                break;
            case 3:
                actualX -= xOffset;
                actualY -= yOffset;
                break;

        }

        // Clamps the cursor to 0..maxWidth and 0..maxHeight, whatever the step size.
        if (actualX > maxWidth) {
            actualX = maxWidth;
        }

        if (actualY > maxHeight) {
            actualY = maxHeight;
        }

        if (actualX < 0) {
            actualX = 0;
        }

        if (actualY < 0) {
            actualY = 0;
        }

    }

    /**
     * A single-thread executor keeps injected events in submission order. It also keeps
     * sendPointerSync off the main thread, which Instrumentation does not allow.
     */
    ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Queues the event for injection and returns at once; the event is injected later on the
     * executor thread.
     */
    private void startThread(final MotionEvent event) {


        synchronized (this) {
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (inst == null)
                        inst = new Instrumentation();
                    try {
                        // Blocks the executor until the event is dispatched; on failure the event
                        // is only logged and then dropped.
                        inst.sendPointerSync(event);
                    } catch (Exception e) {
                        Log.e("\tQZ_LOG", "sendPointerSync ERRO");
                    }

                }
            });
        }
    }
    /**
     * Makes the very first sysfs write after construction use action 1, whatever action the caller
     * passes.
     */
    boolean isFirst=true;

    /**
     * Writes synchronously on the caller's thread, not on the executor, under the instance lock so
     * that lines from different callers do not interleave.
     */
    private void startThread2(int action, float x,float y) {
        synchronized (this) {

            if(isFirst) {
                WriteTsDev(TSWR,touchmsgToString(new TouchPoint(1,x,y)));
                isFirst=false;
            }else{
                WriteTsDev(TSWR, touchmsgToString(new TouchPoint(action, x, y)));
            }
        }
    }

    /**
     * Builds the line that is written: the action, then "1", then the point's own text, then eight
     * zeros. For example, action 0 gives "0,1,<point>,0,0,0,0,0,0,0,0".
     */
    private String touchmsgToString(TouchPoint touchPoint){
        String result=touchPoint.getActionType()+",1,"+touchPoint.toTouchString()+",0,0,0,0,0,0,0,0";
        Log.d("mww","result= "+result);
        return result;
    }

    @Override
    public int getCurrentAction_1(byte[] buf) {
        // A clear bit 0 in buf[2] maps to 1 (released) and a set bit to 0 (pressed); the field is
        // updated as a side effect.
        curAction_1 = (!Util.getIntByteWithBit(buf[2], 0)) ? 1 : 0;
        return curAction_1;
    }

    @Override
    public int getCurrentAction_2(byte[] buf) {
        // Same mapping for the second point, using bit 1 of buf[2].
        curAction_2 = (!Util.getIntByteWithBit(buf[2], 1)) ? 1 : 0;
        return curAction_2;
    }

    @Override
    public boolean isTouching(int status) {
        // 0 and 2 count as pressed; every other value, including 1, counts as released.
        if (status == 0 || status == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCurrentTouchIdle() {
        // Idle only when both points are released in the current frame.
        if (curAction_1 == 1 && curAction_2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointOneTouching() {
        // Press edge: point one is pressed now and was released in the previous frame.
        if (curAction_1 == 0 && preAction_1 == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointOneMoving() {
        // Moving means pressed in both frames with a change in the scaled coordinates; exact float
        // comparison, so any change counts.
        if (isTouching(preAction_1)
                && isTouching(curAction_1)
                && (coordX[0] != preCoordX[0]
                || coordY[0] != preCoordY[0])) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointTwoMoving() {
        if (isTouching(preAction_2)
                && isTouching(curAction_2)
                && (coordX[1] != preCoordX[1]
                || coordY[1] != preCoordY[1])) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointOneLeaving() {
        // Release edge: pressed in the previous frame and released in this one.
        if (isTouching(preAction_1)
                && curAction_1 == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointTwoLeaving() {
        if (isTouching(preAction_2)
                && curAction_2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointOneKeepDown() {
        // Held in both frames with identical coordinates.
        if (curAction_1 == 0
                && preAction_1 == 0
                && coordX[0] == preCoordX[0]
                && coordY[0] == preCoordY[0]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointTwoKeepDown() {
        if (curAction_2 == 0
                && preAction_2 == 0
                && coordX[1] == preCoordX[1]
                && coordY[1] == preCoordY[1]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointOneDownSame() {
        // Held in both frames, whatever the position.
        if (curAction_1 == 0
                && preAction_1 == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPointTwoDownSame() {
        if (curAction_2 == 0
                && preAction_2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the disable flag and resets touch tracking to "both points pressed now, released
     * before". It also fills the shared pointer arrays with zero coordinates, so events built
     * later have no null entries, and then writes an action-3 line at (0,0) to sysfs.
     */
    public void disableOriginalTouch() {


        isNeedDisableTouch = true;
        curAction_1 = 0;
        curAction_2 = 0;
        preAction_1 = 1;
        preAction_2 = 1;
        coordX = new float[]{0, 0};
        coordY = new float[]{0, 0};
        preCoordX = new float[]{0, 0};
        preCoordY = new float[]{0, 0};
        isNeedReportTwoPoint = false;
        isTwoPointLeaveFirstOne = false;
        isTwoPointLeaveSecondOne = false;
        for (int x = 0; x < MAX_POINT_NUM; x++) {

            pCoordsArray[x] = new MotionEvent.PointerCoords();
            pCoordsArray[x].pressure = 1;
            pCoordsArray[x].size = 1;
            pCoordsArray[x].x = coordX[x];
            pCoordsArray[x].y = coordY[x];

            pPropsArray[x] = new MotionEvent.PointerProperties();
            //pointerID
            pPropsArray[x].id = x;
            //接触工具类型
            pPropsArray[x].toolType = 1;
        }


        // Runs synchronously, so the caller waits for the sysfs write.
        startThread2(3, coordX[0], coordY[0]);

    }


    /**
     * Sets the disable flag, reloads the cursor bounds, recentres the cursor, clears the step
     * history and fills the mouse arrays with the centred position before writing an action-3
     * line.
     */
    public void disableOriginalMouse() {

        isNeedDisableMouse = true;

        maxWidth = (int) contextNow.getResources().getDimension(R.dimen.dp1024);
        maxHeight = (int) contextNow.getResources().getDimension(R.dimen.dp600);

        actualX = maxWidth / 2;
        actualY = maxHeight / 2;
        curMouseX = 0;
        curMouseY = 0;
        moveDirect = 0;
        curActionMouse = 0;
        preActionMouse = 1;
        preMouseX = 0;
        preMouseY = 0;
        pCoordsMouse[0] = new MotionEvent.PointerCoords();
        pCoordsMouse[0].pressure = 1;
        pCoordsMouse[0].size = 1;
        pCoordsMouse[0].x = actualX;
        pCoordsMouse[0].y = actualY;
        pPropsMouse[0] = new MotionEvent.PointerProperties();
        //pointerID
        pPropsMouse[0].id = 0;
        //接触工具类型
        pPropsMouse[0].toolType = 1;


        // curMouseX/curMouseY were just reset, so this line is written at (0,0), not at the
        // centred cursor.
        startThread2(3, curMouseX, curMouseY);


    }

    public void enableOriginalTouch() {
        isNeedDisableTouch = false;
    }

    public void enableOriginalMouse() {
        isNeedDisableMouse = false;
    }

    public int getCurMouseDirect() {
        return moveDirect;
    }

    public int getCurMouseX() {
        return actualX;
    }

    public int getCurMouseY() {
        return actualY;
    }

    /**
     * Touch is reset before mouse, which produces two sysfs writes in that order.
     */
    public void disableTouchAndMouse() {

        disableOriginalTouch();
        disableOriginalMouse();

    }

    public void enableTouchAndMouse() {

        enableOriginalTouch();
        enableOriginalMouse();

    }

    /**
     * Mouse frame layout as read here: buf[2] bits 6-7 hold the direction, bit 5 holds the button
     * (clear means released), and buf[3]/buf[4] hold the x/y step. The frame must have at least 5
     * bytes. Events are injected through Instrumentation on the executor.
     */
    public void processMouseInfo(byte[] buf) {

        if (isNeedDisableMouse) {
            return;
        }
        // Both branches give the unsigned byte value (buf[i] & 0xFF); for example, byte -1 becomes
        // 255 and byte 5 stays 5.
        mcuIntArray = new int[buf.length];
        for (int i = 0; i < buf.length; i++) {
            if ((buf[i] & 0x80) == 0) {
                mcuIntArray[i] = buf[i];
            } else {
                mcuIntArray[i] = (buf[i] & 0xFF);
            }
        }

        moveDirect = Util.getIntFromByteWithBit(buf[2], 6, 2);
        curActionMouse = (!Util.getIntByteWithBit(buf[2], 5)) ? 1 : 0;
        curMouseX = mcuIntArray[3];
        curMouseY = mcuIntArray[4];

        // Must come before moveMouse, which divides the remaining distance that this call
        // computes.
        getMouseMaxEnd(moveDirect);

        // The cursor moves only when the step differs from the previous frame's step by more than
        // 2 on some axis, so the same step repeated over frames leaves it still.
        if (isMouseInMoveRange()) {
            moveMouse(moveDirect, curMouseX, curMouseY);
        }

        ratio_x = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_x", 1);
        ratio_y = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_y", 1);
        originalxy_x = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_x", 0);
        originalxy_y = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_y", 0);
        // Cursor pixels are mapped through the same calibration as touch points, and the cast
        // truncates toward zero.
        int scaledX = (int) ((actualX * ratio_x) + originalxy_x);
        int scaledY = (int) ((actualY * ratio_y) + originalxy_y);

        pCoordsMouse[0] = new MotionEvent.PointerCoords();
        pCoordsMouse[0].pressure = 1;
        pCoordsMouse[0].size = 1;
        pCoordsMouse[0].x = scaledX;
        pCoordsMouse[0].y = scaledY;
        pPropsMouse[0] = new MotionEvent.PointerProperties();
        //pointerID
        pPropsMouse[0].id = 0;
        //接触工具类型
        pPropsMouse[0].toolType = 1;

        Log.e(QZ_MOUSE_LOG, "[鼠标][mouseDirect]=" + moveDirect);
        Log.e(QZ_MOUSE_LOG, "[鼠标][curMouseX]=" + curMouseX);
        Log.e(QZ_MOUSE_LOG, "[鼠标][curMouseY]=" + curMouseY);
        Log.e(QZ_MOUSE_LOG, "[鼠标][actualX]=" + actualX);
        Log.e(QZ_MOUSE_LOG, "[鼠标][actualY]=" + actualY);
        Log.e(QZ_MOUSE_LOG, "[鼠标][preMouseX]=" + preMouseX);
        Log.e(QZ_MOUSE_LOG, "[鼠标][preMouseY]=" + preMouseY);
        Log.e(QZ_MOUSE_LOG, "[鼠标][curActionMouse]=" + curActionMouse);
        Log.e(QZ_MOUSE_LOG, "[鼠标][preActionMouse]=" + preActionMouse);

        // Edge detection: a release sends UP, a press sends DOWN, and a held button with a changed
        // step sends MOVE. A changed step while released is only logged.
        if (curActionMouse == 1 && preActionMouse == 0) {
            Log.e(QZ_MOUSE_LOG, "[鼠标][UP]");
            startThread(getMouseMotionEvent(MotionEvent.ACTION_UP));
        } else if (curActionMouse == 0 && preActionMouse == 1) {
            Log.e(QZ_MOUSE_LOG, "[鼠标][DOWN]");
            startThread(getMouseMotionEvent(MotionEvent.ACTION_DOWN));
        } else if (curActionMouse == 0 && preActionMouse == 0 &&
                (curMouseX != preMouseX || curMouseY != preMouseY) && isMouseInMoveRange()) {
            Log.e(QZ_MOUSE_LOG, "[鼠标][DOWN][MOVE]");
            startThread(getMouseMotionEvent(MotionEvent.ACTION_MOVE));
        } else if (curActionMouse == 1 && (curMouseX != preMouseX || curMouseY != preMouseY) && isMouseInMoveRange()) {
            Log.e(QZ_MOUSE_LOG, "[鼠标][ONLY][MOVE]");
        }

        // Previous values are updated after dispatch, so the next frame is classified against this
        // one.
        preActionMouse = curActionMouse;
        preMouseX = curMouseX;
        preMouseY = curMouseY;

    }


    /**
     * Same parsing and cursor math as processMouseInfo, but it writes sysfs lines under the
     * instance lock instead of injecting events.
     */
    public void processMouseInfoExtra(byte[] buf) {
        synchronized (this){
            if (isNeedDisableMouse) {
                return;
            }
            mcuIntArray = new int[buf.length];
            for (int i = 0; i < buf.length; i++) {
                if ((buf[i] & 0x80) == 0) {
                    mcuIntArray[i] = buf[i];
                } else {
                    mcuIntArray[i] = (buf[i] & 0xFF);
                }

                // Logged once per byte of the frame.
                Log.e("[鼠标]","mcuIntArray!-!-!-!-!-!-!-!");
            }

            moveDirect = Util.getIntFromByteWithBit(buf[2], 6, 2);
            curActionMouse = (!Util.getIntByteWithBit(buf[2], 5)) ? 1 : 0;
            curMouseX = mcuIntArray[3];
            curMouseY = mcuIntArray[4];

            getMouseMaxEnd(moveDirect);

            if (isMouseInMoveRange()) {
                moveMouse(moveDirect, curMouseX, curMouseY);
            }

            ratio_x = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_x", 1);
            ratio_y = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_y", 1);
            originalxy_x = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_x", 0);
            originalxy_y = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_y", 0);
            int scaledX = (int) ((actualX * ratio_x) + originalxy_x);
            int scaledY = (int) ((actualY * ratio_y) + originalxy_y);

            pCoordsMouse[0] = new MotionEvent.PointerCoords();
            pCoordsMouse[0].pressure = 1;
            pCoordsMouse[0].size = 1;
            pCoordsMouse[0].x = scaledX;
            pCoordsMouse[0].y = scaledY;
            pPropsMouse[0] = new MotionEvent.PointerProperties();
            //pointerID
            pPropsMouse[0].id = 0;
            //接触工具类型
            pPropsMouse[0].toolType = 1;

            Log.e(QZ_MOUSE_LOG, "[鼠标][mouseDirect]=" + moveDirect);
            Log.e(QZ_MOUSE_LOG, "[鼠标][curMouseX]=" + curMouseX);
            Log.e(QZ_MOUSE_LOG, "[鼠标][curMouseY]=" + curMouseY);
            Log.e(QZ_MOUSE_LOG, "[鼠标][actualX]=" + actualX);
            Log.e(QZ_MOUSE_LOG, "[鼠标][actualY]=" + actualY);
            Log.e(QZ_MOUSE_LOG, "[鼠标][preMouseX]=" + preMouseX);
            Log.e(QZ_MOUSE_LOG, "[鼠标][preMouseY]=" + preMouseY);
            Log.e(QZ_MOUSE_LOG, "[鼠标][curActionMouse]=" + curActionMouse);
            Log.e(QZ_MOUSE_LOG, "[鼠标][preActionMouse]=" + preActionMouse);

            // Every released frame writes action 1, not only the release edge, so the later
            // released-and-moving branch is never reached.
            if (curActionMouse == 1) {
                Log.e(QZ_MOUSE_LOG, "[鼠标][UP]");
                startThread2(1, scaledX, scaledY);
            } else if (curActionMouse == 0 && preActionMouse == 1) {
                Log.e(QZ_MOUSE_LOG, "[鼠标][DOWN]");
                startThread2(0, scaledX, scaledY);
            } else if (preActionMouse != 1 &&
                    (curMouseX != preMouseX || curMouseY != preMouseY) && isMouseInMoveRange()) {
                Log.e(QZ_MOUSE_LOG, "[鼠标][DOWN][MOVE]");
                startThread2(0, scaledX, scaledY);
            } else if (curActionMouse == 1 && (curMouseX != preMouseX || curMouseY != preMouseY) && isMouseInMoveRange()) {
                Log.e(QZ_MOUSE_LOG, "[鼠标][ONLY][MOVE]");
            }

            preActionMouse = curActionMouse;
            preMouseX = curMouseX;
            preMouseY = curMouseY;
            Log.e("[鼠标]","DRAW POINTER INININ!-!-!-!-!-!-!-!");
            Log.e("[鼠标]","DRAW POINTER OUTOUT!-!-!-!-!-!-!-!");

        }

    }

    /**
     * Touch frame layout: buf[2] bits 0/1 hold the point states, and buf[3..10] hold x1, y1, x2,
     * y2 as big-endian 16-bit values, so the frame needs at least 11 bytes. The branches cover
     * entering two-point mode, continuing it, and single-point handling for point one.
     */
    @Override
    public void processTouchInfo(byte[] buf) {

        if (isNeedDisableTouch) {
            return;
        }
        getCurrentAction_1(buf);
        getCurrentAction_2(buf);
        byte xl1, xh1, yl1, yh1;
        byte xl2, xh2, yl2, yh2;
        xh1 = buf[3];
        xl1 = buf[4];
        yh1 = buf[5];
        yl1 = buf[6];
        xh2 = buf[7];
        xl2 = buf[8];
        yh2 = buf[9];
        yl2 = buf[10];
        // High byte times 256 plus low byte; for example, 0x01 and 0x2C give 256 + 44 = 300.
        int obd1 = new Integer(xh1 & 0xFF) * 256;
        x1 = (obd1 + new Integer(xl1 & 0xFF));
        int obd2 = new Integer(yh1 & 0xFF) * 256;
        y1 = (obd2 + new Integer(yl1 & 0xFF));
        int obd3 = new Integer(xh2 & 0xFF) * 256;
        x2 = (obd3 + new Integer(xl2 & 0xFF));
        int obd4 = new Integer(yh2 & 0xFF) * 256;
        y2 = (obd4 + new Integer(yl2 & 0xFF));

        // Calibration is reread on every frame, so settings changes apply to the next frame
        // without a restart.
        ratio_x = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_x", 1);
        ratio_y = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_y", 1);
        originalxy_x = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_x", 0);
        originalxy_y = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_y", 0);
        coordX[0] = (x1 * ratio_x + originalxy_x);
        coordY[0] = (y1 * ratio_y + originalxy_y);
        coordX[1] = (x2 * ratio_x + originalxy_x);
        coordY[1] = (y2 * ratio_y + originalxy_y);


        // Fixed pointer ids 0 and 1 and toolType 1 (finger); both slots are always filled, even
        // when only one pointer is reported.
        for (int x = 0; x < MAX_POINT_NUM; x++) {
            pCoordsArray[x] = new MotionEvent.PointerCoords();
            pCoordsArray[x].pressure = 1;
            pCoordsArray[x].size = 1;
            pCoordsArray[x].x = coordX[x];
            pCoordsArray[x].y = coordY[x];
            pPropsArray[x] = new MotionEvent.PointerProperties();
            //pointerID
            pPropsArray[x].id = x;
            //接触工具类型
            pPropsArray[x].toolType = 1;
        }

        Log.e(QZ_TOUCH_LOG, "[当前点X1]=" + coordX[0]);
        Log.e(QZ_TOUCH_LOG, "[当前点Y1]=" + coordY[0]);
        Log.e(QZ_TOUCH_LOG, "[当前点X2]=" + coordX[1]);
        Log.e(QZ_TOUCH_LOG, "[当前点Y2]=" + coordY[1]);
        Log.e(QZ_TOUCH_LOG, "[上次点X1]=" + preCoordX[0]);
        Log.e(QZ_TOUCH_LOG, "[上次点Y1]=" + preCoordY[0]);
        Log.e(QZ_TOUCH_LOG, "[上次点X2]=" + preCoordX[1]);
        Log.e(QZ_TOUCH_LOG, "[上次点Y2]=" + preCoordY[1]);
        Log.e(QZ_TOUCH_LOG, "[当前点状态P1]=" + curAction_1);
        Log.e(QZ_TOUCH_LOG, "[当前点状态P2]=" + curAction_2);
        Log.e(QZ_TOUCH_LOG, "[上次点状态P1]=" + preAction_1);
        Log.e(QZ_TOUCH_LOG, "[上次点状态P2]]=" + preAction_2);

        // Both points pressed starts two-point mode: a one-pointer DOWN for pointer 0, then 261
        // (pointer 1 down) with two pointers. The previous states are forced to pressed, so the
        // next frame compares against a held gesture.
        if (this.curAction_1 == 0 && this.curAction_2 == 0 && !isNeedReportTwoPoint) {
            Log.e(QZ_TOUCH_LOG, "[两点按下][开始]2_POINT-----START");
            Log.e(QZ_TOUCH_LOG, "[两点按下][当前状态P1]=" + curAction_1);
            Log.e(QZ_TOUCH_LOG, "[两点按下][当前状态P2]=" + curAction_2);
            isNeedReportTwoPoint = true;
            startThread(getMoionEvent(1, 0));
            startThread(getMoionEvent(2, 261));
            this.preAction_1 = 0;
            this.preAction_2 = 0;
            preCoordX = Arrays.copyOf(coordX, 2);
            preCoordY = Arrays.copyOf(coordY, 2);

        } else if (isNeedReportTwoPoint) {
            // Each two-point frame picks the first matching case: one pointer lifts, pointers
            // move, a lifted pointer returns, or the last pointer lifts.
            Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测]");
            Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][当前状态P1] curAction_1=" + this.curAction_1);
            Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][当前状态P2] curAction_2=" + this.curAction_2);
            Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][上次状态P1] preAction_1=" + this.preAction_1);
            Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][上次状态P2] preAction_2=" + this.preAction_2);
            //双点按下
            if (this.isPointOneDownSame() && this.isPointTwoLeaving()) {

                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1:KEEP DOWN 点2:LEVAVE]");
                // 6 | 256 is POINTER_UP for pointer index 1.
                startThread(getMoionEvent(2, 6 | 256));
                isTwoPointLeaveSecondOne = true;
                isNeedReportTwoPoint = true;

            } else if (this.isPointTwoDownSame() && this.isPointOneLeaving()) {
                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1:LEAVE 点2:KEEP DOWN]");
                // Plain 6 is POINTER_UP for pointer index 0.
                startThread(getMoionEvent(2, 6));
                isTwoPointLeaveFirstOne = true;
                isNeedReportTwoPoint = true;
            } else if ((this.isPointTwoKeepDown() && this.isPointOneMoving()) || (this.isPointOneKeepDown() && this.isPointTwoMoving()) || (this.isPointOneMoving() && this.isPointTwoMoving())) {

                // MOVE with both pointers, sending the coordinates of both slots.
                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1:点2:MOVE]");
                startThread(getMoionEvent(2, 2));
                isNeedReportTwoPoint = true;

            } else if (this.isPointTwoDownSame() && isTwoPointLeaveFirstOne && this.curAction_1 == 0) {

                // 5 is POINTER_DOWN for index 0, sent when point one comes back while point two is
                // still held.
                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1:LEAVE AND DOWN AGAIN 点2:KEEP DOWN] ");
                startThread(getMoionEvent(2, 5));
                isNeedReportTwoPoint = true;

            } else if (this.isPointOneDownSame() && isTwoPointLeaveSecondOne && this.curAction_2 == 0) {
                Log.e("QZ_TOUCH", "[两点按下][继续监测] [点1:KEEP DOWN 点2:LEAVE AND DOWN AGAIN]");
                startThread(getMoionEvent(2, 261));
                isNeedReportTwoPoint = true;
            } else if ((this.isTwoPointLeaveFirstOne && this.isPointTwoLeaving()) || (this.isTwoPointLeaveSecondOne && this.isPointOneLeaving())) {
                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1:LEAVE 点2:LEAVE]");
                // The final lift is sent as a one-pointer UP, and two-point mode ends; the
                // first-lift flags are not cleared here.
                startThread(getMoionEvent(1, 1));
                isNeedReportTwoPoint = false;
            } else if (this.isPointTwoLeaving() && this.isPointOneLeaving()) {
                Log.e(QZ_TOUCH_LOG, "[两点按下][继续监测][点1: 点2:BOTH LEAVE]");
                startThread(getMoionEvent(1, 1));
                isNeedReportTwoPoint = false;

            }
            // Both previous states are updated, so the edge checks in the next frame see this
            // frame's states.
            this.preAction_1 = this.curAction_1;
            this.preAction_2 = this.curAction_2;


        } else {
            //单点触摸
            if (curAction_1 == 1) {
                // Every frame with point one released sends UP, whether or not it was pressed
                // before.
                Log.e(QZ_TOUCH_LOG, "[单点][UP]");
                startThread(getMoionEvent(1, 1));
            } else if (isPointOneTouching()) {
                Log.e(QZ_TOUCH_LOG, "[单点][DOWN]");
                // In learning mode, the raw unscaled point is sent as an ordered broadcast with
                // float extras "x" and "y" before DOWN is queued.
                if (isInLearningPage) {
                    Intent newIntent = new Intent();
                    newIntent.setAction("xxert");
                    newIntent.putExtra("x", x1);
                    newIntent.putExtra("y", y1);
                    contextNow.sendOrderedBroadcast(newIntent, null);
                }
                startThread(getMoionEvent(1, 0));
            } else if (isPointOneMoving()) {
                Log.e(QZ_TOUCH_LOG, "[单点][MOVE]");
                startThread(getMoionEvent(1, 2));
            }
            // Only point one's previous state is updated in single-point mode.
            this.preAction_1 = this.curAction_1;
        }

        // Copies, not references, so writing coordX in the next frame leaves the previous frame's
        // values intact.
        preCoordX = Arrays.copyOf(coordX, 2);
        preCoordY = Arrays.copyOf(coordY, 2);

    }


    /**
     * Parses and scales frames like processTouchInfo but tracks only point one and writes sysfs
     * lines on the caller's thread. A release writes action 0 and then 1 at the current point, a
     * press writes 0, and a held point writes 0 on every frame even without motion.
     */
    public void processTouchInfoExtra(byte[] buf) {

    if (isNeedDisableTouch) {
        return;
    }
    getCurrentAction_1(buf);
    getCurrentAction_2(buf);
    byte xl1, xh1, yl1, yh1;
    byte xl2, xh2, yl2, yh2;
    xh1 = buf[3];
    xl1 = buf[4];
    yh1 = buf[5];
    yl1 = buf[6];
    xh2 = buf[7];
    xl2 = buf[8];
    yh2 = buf[9];
    yl2 = buf[10];
    int obd1 = new Integer(xh1 & 0xFF) * 256;
    x1 = (obd1 + new Integer(xl1 & 0xFF));
    int obd2 = new Integer(yh1 & 0xFF) * 256;
    y1 = (obd2 + new Integer(yl1 & 0xFF));
    int obd3 = new Integer(xh2 & 0xFF) * 256;
    x2 = (obd3 + new Integer(xl2 & 0xFF));
    int obd4 = new Integer(yh2 & 0xFF) * 256;
    y2 = (obd4 + new Integer(yl2 & 0xFF));

    ratio_x = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_x", 1);
    ratio_y = Settings.System.getFloat(contextNow.getContentResolver(), "ratio_y", 1);
    originalxy_x = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_x", 0);
    originalxy_y = Settings.System.getInt(contextNow.getContentResolver(), "originalxy_y", 0);
    coordX[0] = (x1 * ratio_x + originalxy_x);
    coordY[0] = (y1 * ratio_y + originalxy_y);
    coordX[1] = (x2 * ratio_x + originalxy_x);
    coordY[1] = (y2 * ratio_y + originalxy_y);


    for (int x = 0; x < MAX_POINT_NUM; x++) {
        pCoordsArray[x] = new MotionEvent.PointerCoords();
        pCoordsArray[x].pressure = 1;
        pCoordsArray[x].size = 1;
        pCoordsArray[x].x = coordX[x];
        pCoordsArray[x].y = coordY[x];

        pPropsArray[x] = new MotionEvent.PointerProperties();
        //pointerID
        pPropsArray[x].id = x;
        //接触工具类型
        pPropsArray[x].toolType = 1;
    }

        Log.e(QZ_TOUCH_LOG, "[当前点X1]=" + coordX[0]);
        Log.e(QZ_TOUCH_LOG, "[当前点Y1]=" + coordY[0]);
        Log.e(QZ_TOUCH_LOG, "[当前点X2]=" + coordX[1]);
        Log.e(QZ_TOUCH_LOG, "[当前点Y2]=" + coordY[1]);
        Log.e(QZ_TOUCH_LOG, "[上次点X1]=" + preCoordX[0]);
        Log.e(QZ_TOUCH_LOG, "[上次点Y1]=" + preCoordY[0]);
        Log.e(QZ_TOUCH_LOG, "[上次点X2]=" + preCoordX[1]);
        Log.e(QZ_TOUCH_LOG, "[上次点Y2]=" + preCoordY[1]);
        Log.e(QZ_TOUCH_LOG, "[当前点状态P1]=" + curAction_1);
        Log.e(QZ_TOUCH_LOG, "[当前点状态P2]=" + curAction_2);
        Log.e(QZ_TOUCH_LOG, "[上次点状态P1]=" + preAction_1);
        Log.e(QZ_TOUCH_LOG, "[上次点状态P2]]=" + preAction_2);


//单点触摸
        if (curAction_1 == 1) {
            Log.e(QZ_TOUCH_LOG, "[单点][UP]");
            startThread2(0, coordX[0], coordY[0]);
            startThread2(1, coordX[0], coordY[0]);
        } else if (isPointOneTouching()) {
            startThread2(0, coordX[0], coordY[0]);
            Log.e(QZ_TOUCH_LOG, "[单点][DOWN]");
            if (isInLearningPage) {
                Intent newIntent = new Intent();
                newIntent.setAction("xxert");
                newIntent.putExtra("x", x1);
                newIntent.putExtra("y", y1);
                contextNow.sendOrderedBroadcast(newIntent, null);
            }
        } else if (preAction_1 != 1) {

            // Any frame with point one pressed before, and neither released now nor a new press,
            // writes action 0 at the current point.
            Log.e(QZ_TOUCH_LOG, "[单点][MOVE]");
            startThread2(0,coordX[0],coordY[0]);
        }
        this.preAction_1 = this.curAction_1;

        preCoordX = Arrays.copyOf(coordX, 2);
        preCoordY = Arrays.copyOf(coordY, 2);

}

    /**
     * Starts a thread that never ends and feeds QzTestData.testMouseArray into processMouseInfo
     * once a second. The index runs from 0 to 10 and resets once it passes 10, so the array needs
     * at least 11 frames. An interrupt is only printed, and the loop goes on.
     */
    public void startTest() {
        Thread myThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        sleep(1000);
                        if (QzTestData.testCount > 10) {
                            QzTestData.testCount = 0;
                        }
                        Log.e(QZ_MOUSE_LOG, "[鼠标][testCount]=" + QzTestData.testCount);
                        processMouseInfo(QzTestData.testMouseArray[QzTestData.testCount]);
                        QzTestData.testCount++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myThread.start();
    }

}
