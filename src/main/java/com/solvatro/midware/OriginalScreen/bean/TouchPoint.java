package com.solvatro.midware.OriginalScreen.bean;

/**
 * One touch to inject through the touch device node: the action type DispatchProtocal passes (0 or
 * 1) and the screen position.
 */
public class TouchPoint {
    private int type;
    private float x;
    private float y;

    public TouchPoint(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public int getActionType() {
        return type;
    }

    /**
     * The position as the node takes it: whole pixels, "x,y".
     */
    public String toTouchString() {
        return (int) x + "," + (int) y;
    }
}
