package com.solvatro.stubs;

/**
 * The one deadline up to which a test waits for what the program's own threads do (MCU frames in or
 * out, reports to callbacks, broadcasts, settings, log records, stand-in state), the same in every rig
 * and door: a wait goes on as soon as its condition holds, so the deadline only counts on a machine that
 * is slow or busy (Arm, 2 cores), or when the job is broken.
 */
public final class Deadline {
    public static final long MS = 20_000;

    private Deadline() {
    }
}
