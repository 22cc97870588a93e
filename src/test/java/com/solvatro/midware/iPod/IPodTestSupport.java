package com.solvatro.midware.iPod;

import android.content.Context;
import android.os.SystemProperties;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midwareproxy.iPod.IPodServiceManager;
import com.solvatro.stubs.Deadline;

import java.nio.file.Path;

/** Brings the iPod service up as RunService does and connects the client proxy other apps use. */
final class IPodTestSupport {
    private IPodTestSupport() {
    }

    /**
     * @param type "carplay" or "ipod": the kind of device the link stand-in reports on plug-in
     */
    static IPodServiceManager start(Context context, Path link, String type) {
        System.setProperty("solvatro.ipod.link", link.toString());
        System.setProperty("solvatro.ipod.link.type", type);
        System.setProperty("solvatro.ipod.link.usbpos", "3");
        SystemProperties.set("persist.bhd.support.carplay", "1");
        if (CustomerIDConstantDef.canSupportCarplay()) {
            Accessory.getAccessory().init(context);
            Accessory.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_IPOD, context);
        }
        return IPodServiceManager.instance(context);
    }

    /** Waits until the condition holds, up to Deadline.MS. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + Deadline.MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not met in " + Deadline.MS + " ms");
            }
            Thread.sleep(10);
        }
    }
}
