package com.solvatro.midware.speechrecognition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.solvatro.midware.audio.AudioRig;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;
import com.solvatro.midware.constant.channelManagerDef.SEAT_TYPE;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.speechrecognition.aidl.ISpeechSettingsAIDL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The speech app's calls on SpeechMangerService (ISpeechSettingsAIDL), bound as another app binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechJobsTest {

    private static List<String> keys(Application app) {
        List<String> out = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.solvatro.android.MCU_KEY_IND_ACTION".equals(sent.getAction())) {
                out.add(sent.getStringExtra("SOURCE_ID") + " " + sent.getStringExtra("key_value"));
            }
        }
        return out;
    }

    @Test
    public void volumeAirConditionAppsTracksAndStationsDoWhatTheyName() throws Exception {
        Application app = (Application) AudioRig.start();
        SourceSwitchManager sources = AudioRig.sourceSwitch();
        SourceSwitchService.getSourceSwitchService().startDefaultApp(false);
        MiscService.addServiceToServiceManager(ServiceConstants.SERVICE_NAME_MISC, app);
        AudioRig.idle();
        SpeechMangerService service = Robolectric.buildService(SpeechMangerService.class).create().get();
        AudioRig.idle();   // its bind to the canbus app completes
        ISpeechSettingsAIDL speech = ISpeechSettingsAIDL.Stub.asInterface(service.onBind(new Intent()));

        // volume: the MCU's volume keys (0x0C AF 00 up, AF 01 down, B0 n set)
        long mark = AudioRig.mark(AudioRig.MCU_LOG);
        speech.volumeUp();
        speech.volumeDown();
        speech.volumeTo(20);
        speech.volumeTo(41);   // out of range: nothing
        assertEquals(List.of("5A A5 04 0C AF 00 41", "5A A5 04 0C AF 01 40", "5A A5 04 0C B0 14 2C"),
                AudioRig.mcuFrames(mark, 0x0C, 3));

        // the air condition goes to the canbus app
        speech.setAcTemperatureUp();
        speech.setAcWindDown();
        assertEquals("[actionControl[air_temperature_up], actionControl[air_wind_decrease]]",
                AudioRig.canbus.canbus.calls.toString());

        speech.openApp("com.solvatro.music", "com.solvatro.music.MainActivity");
        assertEquals(new ComponentName("com.solvatro.music", "com.solvatro.music.MainActivity"),
                shadowOf(app).getNextStartedActivity().getComponent());

        // next/previous go as key events to the playing source: tracks for music, seek for the radio
        sources.audioChannelRequest(MEDIA_SOURCE_ID.MUSIC, SEAT_TYPE.front_seat, null);
        AudioRig.idle();
        shadowOf(app).clearBroadcastIntents();
        speech.nextTrack();
        speech.previousTrack();
        sources.audioChannelRequest(MEDIA_SOURCE_ID.FM, SEAT_TYPE.front_seat, null);
        AudioRig.idle();
        speech.nextStation();
        // no call going on: answering sends nothing
        speech.btAnswer();
        assertEquals(List.of("MUSIC NEXT", "MUSIC PREV", "FM DOWN"), keys(app));
    }

    /** An air condition command that comes before the bind to the canbus app has connected. */
    @Test
    public void airConditionBeforeTheCanbusAppIsBoundReturns() throws Exception {
        AudioRig.start();
        SpeechMangerService service = Robolectric.buildService(SpeechMangerService.class).get();
        ISpeechSettingsAIDL speech = ISpeechSettingsAIDL.Stub.asInterface(service.onBind(new Intent()));
        service.onCreate();
        speech.setAcTemperatureUp();
        AudioRig.idle();   // the bind connects
        speech.setAcWindDown();
        assertEquals("[actionControl[air_wind_decrease]]", AudioRig.canbus.canbus.calls.toString());
    }
}
