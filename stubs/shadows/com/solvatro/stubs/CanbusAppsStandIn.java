/*
 * Makes the program's binds to the canbus apps' services reach their stand-ins (stubs/java):
 * com.solvatro.canbus/.CanbusMsgService, com.solvatro.canbusairinfo/.CanbusAirService,
 * com.solvatro.canbuscarinfo/.CanbusCarInfoService and com.solvatro.misc/.park.CanbusRadarService.
 * On a head unit these are other apps; Robolectric starts no other app and no service on bindService,
 * so each stand-in is created here and its binder registered (ShadowApplication) for the intent the
 * listeners bind with (an explicit component, BIND_AUTO_CREATE), as the platform would hand it over:
 * the bind then reports onServiceConnected on the main looper.
 */
package com.solvatro.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.solvatro.canbus.CanbusMsgService;
import com.solvatro.canbusairinfo.CanbusAirService;
import com.solvatro.canbuscarinfo.CanbusCarInfoService;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.misc.park.CanbusRadarService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class CanbusAppsStandIn {
    public final CanbusMsgService canbus;
    public final CanbusAirService air;
    public final CanbusCarInfoService carInfo;
    public final CanbusRadarService radar;

    private CanbusAppsStandIn() {
        canbus = register(CanbusMsgService.class, SolvatroComponentName.CanBusService);
        air = register(CanbusAirService.class, SolvatroComponentName.CanBusAirInfoCanbusAirService);
        carInfo = register(CanbusCarInfoService.class, SolvatroComponentName.CanbusCarInfoService);
        radar = register(CanbusRadarService.class, SolvatroComponentName.CanbusRadarService);
    }

    /** Creates the four stand-in services and lets the program's binds reach them. */
    public static CanbusAppsStandIn install() {
        return new CanbusAppsStandIn();
    }

    private static <T extends Service> T register(Class<T> serviceClass, ComponentName component) {
        T service = Robolectric.setupService(serviceClass);
        Intent intent = new Intent().setComponent(component);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        return service;
    }
}
