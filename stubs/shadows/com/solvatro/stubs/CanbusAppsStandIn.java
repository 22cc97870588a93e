/*
 * Makes the program's binds to the canbus apps' services reach their stand-ins (stubs/java):
 * com.solvatro.canbus/.CanbusMsgService, com.solvatro.canbusairinfo/.CanbusAirService,
 * com.solvatro.canbuscarinfo/.CanbusCarInfoService and com.solvatro.misc/.park.CanbusRadarService.
 * On a head unit these are other apps; Robolectric starts no other app and no service on bindService,
 * so each stand-in is created here and its binder registered (ShadowApplication) for the intent the
 * listeners bind with (an explicit component, BIND_AUTO_CREATE), as the platform would hand it over:
 * the bind then reports onServiceConnected on the main looper. The stand-ins are made once per
 * Robolectric sandbox and registered again for each test's application, because the program keeps
 * a bound interface in static fields (MyCanbusInferface) across tests; install() empties what they
 * recorded before.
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

    private static CanbusAppsStandIn sInstance;

    private CanbusAppsStandIn() {
        canbus = Robolectric.setupService(CanbusMsgService.class);
        air = Robolectric.setupService(CanbusAirService.class);
        carInfo = Robolectric.setupService(CanbusCarInfoService.class);
        radar = Robolectric.setupService(CanbusRadarService.class);
    }

    /** Lets the program's binds reach the four stand-in services, with nothing recorded yet. */
    public static synchronized CanbusAppsStandIn install() {
        if (sInstance == null) {
            sInstance = new CanbusAppsStandIn();
        }
        sInstance.canbus.calls.clear();
        sInstance.air.frames.clear();
        sInstance.carInfo.frames.clear();
        sInstance.radar.frames.clear();
        register(sInstance.canbus, SolvatroComponentName.CanBusService);
        register(sInstance.air, SolvatroComponentName.CanBusAirInfoCanbusAirService);
        register(sInstance.carInfo, SolvatroComponentName.CanbusCarInfoService);
        register(sInstance.radar, SolvatroComponentName.CanbusRadarService);
        return sInstance;
    }

    private static void register(Service service, ComponentName component) {
        Intent intent = new Intent().setComponent(component);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
    }
}
