package com.solvatro.midware.iPod;

import android.content.Context;
import android.os.ServiceManager;
import android.os.SystemProperties;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midwareproxy.iPod.aidl.IIPodService;

import java.nio.file.Path;

/** Brings the iPod service up as RunService does and looks its binder up by name, as other apps do. */
final class IPodTestSupport {
    private IPodTestSupport() {
    }

    /**
     * @param type "carplay" or "ipod": the kind of device the link stand-in reports on plug-in
     */
    static IIPodService start(Context context, Path link, String type) {
        System.setProperty("solvatro.ipod.link", link.toString());
        System.setProperty("solvatro.ipod.link.type", type);
        System.setProperty("solvatro.ipod.link.usbpos", "3");
        SystemProperties.set("persist.bhd.support.carplay", "1");
        if (CustomerIDConstantDef.canSupportCarplay()) {
            Accessory.getAccessory().init(context);
            Accessory.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_IPOD, context);
        }
        return IIPodService.Stub.asInterface(ServiceManager.getService(ServiceConstants.SERVICE_NAME_IPOD));
    }

    static void await(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            Thread.sleep(10);
        }
    }
}
