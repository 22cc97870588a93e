package com.solvatro.midware.service;

import com.solvatro.stubs.PacedSystemClock;
import com.solvatro.stubs.ShadowKeepingServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.TreeSet;

/**
 * The start (README): the head unit boots under Robolectric and runs for -Dstart.seconds (default 30),
 * printing each binder service as it is registered, while frames fed to the stand-in MCU's FIFO
 * (-Dsolvatro.mcu.fifo) reach the program and the frames it sends are logged (-Dsolvatro.mcu.log).
 * Run it with: mvn -B test -Dtest=CarServerStart -Dstart.seconds=120
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedSystemClock.class)
public class CarServerStart {
    @Test
    public void run() {
        long seconds = Long.getLong("start.seconds", 30);
        System.out.println("start: CarServer up, starting RunService");
        HeadUnit.start();
        System.out.println("start: agree overlay shown; clicking agree");
        HeadUnit.agree();
        Set<String> printed = new TreeSet<>();
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            HeadUnit.run(200);
            for (String name : new TreeSet<>(ShadowKeepingServiceManager.names())) {
                if (printed.add(name)) {
                    System.out.println("start: registered " + name);
                }
            }
        }
        System.out.println("start: " + printed.size() + " services registered: " + printed);
    }
}
