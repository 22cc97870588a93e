package com.solvatro.midware.upgrade;

import java.io.File;

/**
 * A Runnable that holds UpgradeService and four arguments, so the IR upgrade body can be handed to
 * another thread. run() passes the fields back in constructor order.
 */
public final class _$$Lambda$UpgradeService$xixCg2J1jVPPxQVWuA81kuo7p6w implements Runnable {
    public final UpgradeService f$0;
    public final File f$1;
    public final boolean f$2;
    public final int f$3;
    public final boolean f$4;

    public _$$Lambda$UpgradeService$xixCg2J1jVPPxQVWuA81kuo7p6w(UpgradeService upgradeService, File file, boolean z, int i, boolean z2) {
        this.f$0 = upgradeService;
        this.f$1 = file;
        this.f$2 = z;
        this.f$3 = i;
        this.f$4 = z2;
    }

    @Override
    public final void run() {
        this.f$0._lambda$startUpgradeIR$0$UpgradeService(this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
