package com.solvatro.midwareproxy.hardware;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemProperties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;

/**
 * The platform is chosen once, from ro.product.model and ro.build.version.sdk, when
 * Hardware_Platform is loaded; each case loads a fresh copy of the class after setting them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Hardware_PlatformTest {
    private final String model = SystemProperties.get("ro.product.model");
    private final String sdk = SystemProperties.get("ro.build.version.sdk");

    @After
    public void restoreProperties() {
        // Robolectric reads the SDK level back from the property
        SystemProperties.set("ro.product.model", model);
        SystemProperties.set("ro.build.version.sdk", sdk);
    }

    /** Loads Hardware_Platform anew (so its static choice runs again); all else comes from the parent. */
    private static Class<?> platformFor(String model, String sdk) throws Exception {
        SystemProperties.set("ro.product.model", model);
        SystemProperties.set("ro.build.version.sdk", sdk);
        final String name = Hardware_Platform.class.getName();
        ClassLoader parent = Hardware_PlatformTest.class.getClassLoader();
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = getParent().getResourceAsStream(className.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(className, bytes, 0, bytes.length);
                    } catch (Exception e) {
                        throw new ClassNotFoundException(className, e);
                    }
                }
            }
        };
        Object platform = Class.forName(name, true, loader).getMethod("getInstance").invoke(null);
        return platform.getClass();
    }

    @Test
    public void modelAndSdkChooseThePlatform() throws Exception {
        assertEquals(T3N_MR1_HardwarePlatform.class, platformFor("T3", "25"));
        assertEquals(T3O_MR1_HardwarePlatform.class, platformFor("T3", "27"));
        assertEquals(T3Q_MR1_HardwarePlatform.class, platformFor("T3", "29"));
        assertEquals(T8O_MR1_HardwarePlatform.class, platformFor("T8", "27"));
        assertEquals(RK3399O_MR1_HardwarePlatform.class, platformFor("rk3399", "27"));
        assertEquals(RK3399P_HardwarePlatform.class, platformFor("rk3399", "28"));
    }

    @Test
    public void otherModelsAndSdksFallBackToT3N() throws Exception {
        // a T8 on P, an upper-case RK3399 (contains is case-sensitive), this host's SDK 35
        assertEquals(T3N_MR1_HardwarePlatform.class, platformFor("T8", "28"));
        assertEquals(T3N_MR1_HardwarePlatform.class, platformFor("RK3399", "28"));
        assertEquals(T3N_MR1_HardwarePlatform.class, platformFor("T3", "35"));
    }
}
