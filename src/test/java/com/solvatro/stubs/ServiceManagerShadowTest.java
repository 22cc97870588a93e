package com.solvatro.stubs;

import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerShadowTest {
    @Test
    public void addedBinderIsFound() {
        Binder b = new Binder();
        ServiceManager.addService("x.y", b);
        assertSame(b, ServiceManager.getService("x.y"));
    }
}
