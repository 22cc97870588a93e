package com.solvatro.stubs;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Each test class runs in a JVM of its own (pom: reuseForks=false) whose stand-in files (factory
 * configuration, touch-key table, the MCU stand-in's FIFO and log) lie in the fork's folder under
 * target/ (solvatro.fork.dir). Forks of the same number reuse that folder, so it is emptied when the
 * JVM starts: no test class sees a configuration an earlier one wrote. A run that names its own files
 * elsewhere (-Dsolvatro.factory.config=..., as the start does) keeps them.
 */
public class FreshForkListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        String fork = System.getProperty("solvatro.fork.dir");
        if (fork == null) {
            return;
        }
        File dir = new File(fork);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
