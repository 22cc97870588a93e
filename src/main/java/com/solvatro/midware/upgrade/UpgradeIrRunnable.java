package com.solvatro.midware.upgrade;

import java.io.File;

/**
 * A Runnable that holds UpgradeService and four arguments, so the IR upgrade body can be handed to
 * another thread. run() passes the fields back in constructor order.
 */
public final class UpgradeIrRunnable implements Runnable {
    public final UpgradeService service;
    public final File file;
    public final boolean f$2;
    public final int f$3;
    public final boolean f$4;

    public UpgradeIrRunnable(UpgradeService upgradeService, File file, boolean z, int i, boolean z2) {
        this.service = upgradeService;
        this.file = file;
        this.f$2 = z;
        this.f$3 = i;
        this.f$4 = z2;
    }

    @Override
    public final void run() {
        this.service.upgradeIR(this.file, this.f$2, this.f$3, this.f$4);
    }
}
