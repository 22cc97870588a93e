package com.solvatro.midware.utility;

import java.util.HashMap;

/**
 * Runnable that captures the three arguments and forwards them unchanged to the PrintService
 * handler when run.
 */
public final class LogCommandRunnable implements Runnable {
    public final PrintService printService;
    public final String command;
    public final int index;
    public final HashMap processes;

    public LogCommandRunnable(PrintService printService, String command, int index, HashMap processes) {
        this.printService = printService;
        this.command = command;
        this.index = index;
        this.processes = processes;
    }

    public final void run() {
        this.printService.runLogCommand(this.command, this.index, this.processes);
    }
}
