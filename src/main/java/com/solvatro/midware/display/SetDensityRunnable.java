package com.solvatro.midware.display;

public final class SetDensityRunnable implements java.lang.Runnable {
    public final int density;

    public final int displayId;

    public final int userId;

    public SetDensityRunnable(int displayId, int density, int userId) {
        this.displayId = displayId;
        this.density = density;
        this.userId = userId;
    }

    @Override
    public final void run() {
        // Arguments follow constructor order (displayId, density, userId), not field declaration
        // order; swapping two ints would still compile.
        DisplayDensityUtils.setForcedDisplayDensityForUser(this.displayId, this.density, this.userId);
    }
}
