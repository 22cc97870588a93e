/*
 * Contract for reading touch data from raw byte frames: processTouchInfo takes a frame, the
 * getCurrentAction methods derive an action from one, and the boolean queries report first- and
 * second-point state.
 */
package com.solvatro.midwareproxy.canbus.orginalScreen;

public interface OringinalCarScreenDispatchTouchPointItf {
    int getCurrentAction_1(byte[] bArr);

    int getCurrentAction_2(byte[] bArr);

    boolean isCurrentTouchIdle();

    boolean isPointOneDownSame();

    boolean isPointOneKeepDown();

    boolean isPointOneLeaving();

    boolean isPointOneMoving();

    boolean isPointOneTouching();

    boolean isPointTwoDownSame();

    boolean isPointTwoKeepDown();

    boolean isPointTwoLeaving();

    boolean isPointTwoMoving();

    boolean isTouching(int i);

    void processTouchInfo(byte[] bArr);
}
