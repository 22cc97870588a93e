package com.solvatro.midware.utility;

import java.util.HashMap;

/**
 * Runnable that captures the three arguments and forwards them unchanged to the PrintService
 * handler when run.
 */
public final class _$$Lambda$PrintService$cwKcCIcNSnb1m_l0hVJgTsQd2KM implements Runnable {
    public final PrintService printService;
    public final String str;
    public final int value;
    public final HashMap hashMap;

    public _$$Lambda$PrintService$cwKcCIcNSnb1m_l0hVJgTsQd2KM(PrintService printService, String str, int i, HashMap hashMap) {
        this.printService = printService;
        this.str = str;
        this.value = i;
        this.hashMap = hashMap;
    }

    public final void run() {
        this.printService._lambda$startThreads$0$PrintService(this.str, this.value, this.hashMap);
    }
}
