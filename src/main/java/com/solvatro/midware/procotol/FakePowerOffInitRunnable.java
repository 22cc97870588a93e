package com.solvatro.midware.procotol;

/**
 * Holds one manager. Each run() calls that manager's
 * runInitTask on the running thread.
 */
public final class FakePowerOffInitRunnable implements Runnable {
    public final MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager manager;

    public FakePowerOffInitRunnable(MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager manager) {
        this.manager = manager;
    }

    public final void run() {
        this.manager.runInitTask();
    }
}
