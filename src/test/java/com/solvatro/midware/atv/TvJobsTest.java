package com.solvatro.midware.atv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.ServiceManager;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.dtv.DtvService;
import com.solvatro.midwareproxy.binder.callback.IAtvCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IAtvInterface;
import com.solvatro.midwareproxy.dtv.DTVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The analog TV binder solvatro.atv and the digital TV one, solvatro.dtv (DTVManager), over the MCU. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvJobsTest {

    static class Heard extends IAtvCallBackInterface.Stub {
        final List<String> events = new CopyOnWriteArrayList<>();   // told on the program's thread
        @Override public void reportChannelStatus(int current, int total, int searchType, int system) {
            events.add("status " + current + "/" + total + " " + searchType + " " + system);
        }
        @Override public void reportChannelFrequncy(float frequency) { events.add("frequency " + frequency); }
        @Override public void reportChannelList(float frequency) { events.add("list " + frequency); }
        @Override public void reportParkingState(boolean parking) { events.add("parking " + parking); }
    }

    @Test
    public void atvSearchAndGotoGoToTheMcuAndItsChannelReportsComeBack() throws Exception {
        AudioRig.start();
        ReflectionHelpers.setStaticField(AtvService.class, "mAtvService", null);
        AtvService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_ATV);
        IAtvInterface atv = IAtvInterface.Stub.asInterface(ServiceManager.getService(ServiceConstants.SERVICE_NAME_ATV));
        Heard heard = new Heard();
        atv.registerCallBack(heard);

        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        atv.goto_channel(5);
        // MCU key 0x0C: T_TV_GOTO_CHANNEL (0x3C) with the channel
        assertEquals(List.of("5A A5 07 0C 3C 05 00 00 00 AC"), AudioRig.mcuFrames(mark, 0x0C));
        mark = AudioRig.mark(AudioRig.MCU_LOG);
        atv.search_all();
        assertEquals(List.of("5A A5 07 0C 30 00 00 00 00 BD"), AudioRig.mcuFrames(mark, 0x0C));

        // MCU TV info 0xAE: channel status (kind 0), then the frequency (kind 1: 0x0210 + 25/100)
        AudioRig.mcuSends(0xAE, 0x00, 0x05, 0x0C, 0x01, 0x02);
        AudioRig.mcuSends(0xAE, 0x01, 0x02, 0x10, 0x19);
        AudioRig.run(() -> heard.events.size() >= 2);
        assertEquals(List.of("status 5/12 1 2", "frequency 528.25"), heard.events);
    }

    @Test
    public void dtvTouchPositionsGoToTheMcuScaled() throws Exception {
        AudioRig.start();
        ReflectionHelpers.setStaticField(DtvService.class, "mDvrService", null);
        ReflectionHelpers.setStaticField(DTVManager.class, "mDTVManager", null);
        DtvService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_DTV);
        DTVManager dtv = DTVManager.getDTVManager();
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        dtv.sendPosition(400, 240);
        // touch position 0xAE, scaled to 0..255 on the 1024x600 screen: 400 -> 99, 240 -> 102
        assertEquals(List.of("5A A5 05 0C AE 63 66 78"), AudioRig.mcuFrames(mark, 0x0C));
    }
}
