package com.solvatro.midware.procotol;

/**
 * Holds one manager. Each run() calls that manager's
 * _lambda$new$0$MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager on the running thread.
 */
public final class _$$Lambda$MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager$TwesgfjxQ1h40QPW7_r8c93J__4 implements Runnable {
    public final MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager f$0;

    public _$$Lambda$MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager$TwesgfjxQ1h40QPW7_r8c93J__4(MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager manager) {
        this.f$0 = manager;
    }

    public final void run() {
        this.f$0._lambda$new$0$MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager();
    }
}
