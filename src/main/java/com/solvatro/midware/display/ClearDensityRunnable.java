package com.solvatro.midware.display;

/**
 * Runnable that keeps displayId and userId from construction and passes them to
 * DisplayDensityUtils.clearForcedDisplayDensityForUser when run.
 */
public final class ClearDensityRunnable implements java.lang.Runnable {
    public final int displayId;

    public final int userId;

    public ClearDensityRunnable(int displayId, int userId) {
        this.displayId = displayId;
        this.userId = userId;
    }

    @Override
    public final void run() {
        DisplayDensityUtils.clearForcedDisplayDensityForUser(this.displayId, this.userId);
    }
}
