package com.solvatro.midwareproxy.utils;

/**
 * Callback of FocusLoopManager: whether the caller runs its own focus logic (then no next-focus
 * ids are set), and the action run on each key press on a looped view.
 */
public interface ItfcFocusLoop {
    boolean isSelfFocusLogic();

    void keyActionFunc();
}
