package com.solvatro.midware.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.UserHandle;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import com.solvatro.stubs.Deadline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The forced density (RunService sets 240 on display 0) reaches the window manager for the current
 * user, and clearing it does too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayDensityUtilsTest {
    private final LinkedBlockingQueue<List<Object>> calls = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(WindowManagerGlobal.class, "sWindowManagerService", null);
    }

    @Test
    public void densityIsForcedAndClearedThroughTheWindowManager() throws Exception {
        IWindowManager wm = (IWindowManager) Proxy.newProxyInstance(IWindowManager.class.getClassLoader(),
                new Class<?>[]{IWindowManager.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        for (Object arg : args) {
                            call.add(arg);
                        }
                    }
                    calls.add(call);
                    return null;
                });
        ReflectionHelpers.setStaticField(WindowManagerGlobal.class, "sWindowManagerService", wm);
        int user = UserHandle.myUserId();

        DisplayDensityUtils.setForcedDisplayDensity(0, 240);
        List<Object> set = calls.poll(Deadline.MS, TimeUnit.MILLISECONDS);
        assertArrayEquals(new Object[]{"setForcedDisplayDensityForUser", 0, 240, user}, set.toArray());

        DisplayDensityUtils.clearForcedDisplayDensity(0);
        List<Object> clear = calls.poll(Deadline.MS, TimeUnit.MILLISECONDS);
        assertArrayEquals(new Object[]{"clearForcedDisplayDensityForUser", 0, user}, clear.toArray());
        assertTrue(calls.isEmpty());
    }
}
