package com.solvatro.stubs;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Each test class runs in a JVM of its own (pom: reuseForks=false) whose stand-in files (factory
 * configuration, touch-key table, the MCU stand-in's FIFO and log) lie in the fork's folder under
 * target/. Forks of the same number reuse that folder, so it is emptied when the JVM starts: no test
 * class sees a configuration an earlier one wrote.
 */
public class FreshForkListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        String config = System.getProperty("solvatro.factory.config");
        if (config == null) {
            return;
        }
        File dir = new File(config).getAbsoluteFile().getParentFile();
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
