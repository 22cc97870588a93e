/*
 * Stand-in for Android's service manager (android.os.ServiceManager): on a head unit it keeps every binder the
 * program adds, so that other apps and the program's own client proxies find them by name. Robolectric's shadow
 * drops added binders; this one keeps them for the run, reading them first and falling back to Robolectric's.
 */
package com.solvatro.stubs;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowKeepingServiceManager extends ShadowServiceManager {
    private static final Map<String, IBinder> added = new ConcurrentHashMap<>();

    @Implementation
    protected static void addService(String name, IBinder service) {
        added.put(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder binder = added.get(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        IBinder binder = added.get(name);
        return binder != null ? binder : ShadowServiceManager.checkService(name);
    }

    /** The names of the binders added so far, in no order. */
    public static java.util.Set<String> names() {
        return added.keySet();
    }

    @Resetter
    public static void reset() {
        added.clear();
        ShadowServiceManager.reset();
    }
}
