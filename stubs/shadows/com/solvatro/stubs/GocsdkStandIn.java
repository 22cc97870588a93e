/*
 * Makes the program's bind to the GOC Bluetooth module service (package com.goodocom.gocsdk, action
 * com.goodocom.gocsdk.service.GocsdkService) reach the stand-in GocsdkService. On a head unit that
 * service is another app's; Robolectric starts no other app and no service on bindService, so the
 * stand-in is created here and its binder registered for that intent (ShadowApplication), as the
 * platform would hand it over.
 */
package com.solvatro.stubs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.goodocom.gocsdk.service.GocsdkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public final class GocsdkStandIn {
    public static final String PACKAGE = "com.goodocom.gocsdk";
    public static final String ACTION = "com.goodocom.gocsdk.service.GocsdkService";

    private GocsdkStandIn() {
    }

    /**
     * Creates the stand-in module service and lets the program's bind reach it.
     */
    public static GocsdkService install() {
        GocsdkService service = Robolectric.setupService(GocsdkService.class);
        Intent intent = new Intent().setPackage(PACKAGE).setAction(ACTION);
        IBinder binder = service.onBind(intent);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, GocsdkService.class.getName()), binder);
        return service;
    }
}
