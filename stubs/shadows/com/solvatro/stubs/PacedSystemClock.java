/*
 * Robolectric's paused clock (ShadowPausedSystemClock) with a switch, for a test (@Config shadows)
 * of code whose threads count time by SystemClock.sleep (the DAB driver's tick thread, its work
 * loop, its command exchange). Under the paused clock such a sleep takes no time and moves the
 * clock on by its length, so a loop of sleep(1) races the clock ahead and counts its ticks down
 * at once; and the clock moves by the sum of every thread's sleeps.
 *
 * Off (the default) it is Robolectric's clock unchanged. pace(p) makes a sleep on a thread other
 * than the main one take its length divided by p in real time, and moves the clock only up to
 * where that sleep ends (the time when it began plus its length): the clock follows the sleeper
 * furthest ahead, as on a device, p times faster. A thread given to stop() ends the next time it
 * sleeps (ThreadDeath), so a loop that never returns can be ended after a test. step() runs the
 * main looper in step with the paced threads. The DAB test paces 10 times; the start (HeadUnit)
 * paces 1, so the program's threads see real time.
 */
package com.solvatro.stubs;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import static org.robolectric.Shadows.shadowOf;

@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class PacedSystemClock extends ShadowPausedSystemClock {
    private static volatile int pace;
    private static final Set<Thread> STOPPED = ConcurrentHashMap.newKeySet();

    /** Sleeps off the main thread take millis / divisor of real time; 0 turns pacing off. */
    public static void pace(int divisor) {
        pace = Math.max(divisor, 0);
    }

    /** The thread ends the next time it sleeps. */
    public static void stop(Thread thread) {
        STOPPED.add(thread);
    }

    /**
     * Lets ms of real time pass, moves the clock on to ms times the pace (at least 1) past where it
     * stood, unless the paced threads have moved it that far already, and runs the main looper's
     * messages due by then.
     */
    public static void step(long ms) throws InterruptedException {
        long target = SystemClock.uptimeMillis() + ms * Math.max(pace, 1);
        Thread.sleep(ms);
        long now = SystemClock.uptimeMillis();
        if (now < target) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(target - now));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Implementation
    protected static void sleep(long millis) {
        Thread current = Thread.currentThread();
        if (STOPPED.remove(current)) {
            throw new ThreadDeath();
        }
        int p = pace;
        Looper main = Looper.getMainLooper();
        if (p <= 0 || millis <= 0 || (main != null && main.getThread() == current)) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = ShadowPausedSystemClock.uptimeMillis() + millis;
        LockSupport.parkNanos(millis * 1_000_000L / p);
        if (STOPPED.remove(current)) {
            throw new ThreadDeath();
        }
        long now = ShadowPausedSystemClock.uptimeMillis();
        if (now < end) {
            ShadowPausedSystemClock.sleep(end - now);
        }
    }

    @Resetter
    public static void reset() {
        ShadowPausedSystemClock.reset();
    }
}
