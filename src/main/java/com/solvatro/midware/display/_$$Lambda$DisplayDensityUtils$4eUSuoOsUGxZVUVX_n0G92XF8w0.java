package com.solvatro.midware.display;

/**
 * Runnable that keeps displayId and density from construction and passes them to
 * DisplayDensityUtils._lambda$clearForcedDisplayDensity$0 when run.
 */
public final class _$$Lambda$DisplayDensityUtils$4eUSuoOsUGxZVUVX_n0G92XF8w0 implements java.lang.Runnable {
    public final int displayId;

    public final int density;

    public _$$Lambda$DisplayDensityUtils$4eUSuoOsUGxZVUVX_n0G92XF8w0(int displayId, int density) {
        this.displayId = displayId;
        this.density = density;
    }

    @Override
    public final void run() {
        DisplayDensityUtils._lambda$clearForcedDisplayDensity$0(this.displayId, this.density);
    }
}
