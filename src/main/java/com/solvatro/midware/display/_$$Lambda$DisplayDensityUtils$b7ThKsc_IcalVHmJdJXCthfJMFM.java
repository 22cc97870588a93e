package com.solvatro.midware.display;

public final class _$$Lambda$DisplayDensityUtils$b7ThKsc_IcalVHmJdJXCthfJMFM implements java.lang.Runnable {
    public final int density;

    public final int displayId;

    public final int scale;

    public _$$Lambda$DisplayDensityUtils$b7ThKsc_IcalVHmJdJXCthfJMFM(int displayId, int density, int scale) {
        this.displayId = displayId;
        this.density = density;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // Arguments follow constructor order (displayId, density, scale), not field declaration
        // order; swapping two ints would still compile.
        DisplayDensityUtils._lambda$setForcedDisplayDensity$1(this.displayId, this.density, this.scale);
    }
}
